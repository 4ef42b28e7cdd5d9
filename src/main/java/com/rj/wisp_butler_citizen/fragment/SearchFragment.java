/*
 * Takes a keyword and an optional date range, checks them, and opens Search_ResultActivity with
 * the keyword, the dates and a numeric search type. Five radio buttons either fill the two date
 * fields with compact yyyyMMdd dates or clear them, and the chosen radio is highlighted.
 * startSearch parses those fields back and sends them as yyyy-MM-dd. A TextWatcher on all three
 * fields toggles the search buttons, but only while no radio is checked. initViews ends by
 * clicking the "all" radio, so the screen starts with empty dates and an enabled search button.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.activity.Search_ResultActivity;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SearchFragment extends Fragment implements TextWatcher,
		View.OnClickListener {

	private LinearLayout searchLayout;
	private EditText edtKeyword, edtStartTime, edtEndTime;
	private Button btnSearch, btnSearchVerify, btnSearchCheck;
	private RadioButton radioDay, radio1Week, radio1Month, radio3Month,
			radioAll;
	/**
	 * Both formatters are created lazily. compactDateFormat is used only for parsing, while
	 * formatCompactDate builds a new formatter on each call.
	 */
	SimpleDateFormat compactDateFormat = null,
			dashDateFormat = null;

	private String formatCompactDate(Calendar c) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(c.getTime());
	}

	private String formatDashDate(Date date) {
		if (dashDateFormat == null)
			dashDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dashDateFormat.format(date).toString();
	}

	/**
	 * Returns null when the text cannot be parsed, and startSearch reports that as a format error.
	 * SimpleDateFormat is lenient by default, so out-of-range digits roll over instead of failing;
	 * for example, month 13 becomes January of the next year.
	 */
	private Date parseCompactDate(String date) {
		if (compactDateFormat == null) {
			compactDateFormat = new SimpleDateFormat("yyyyMMdd");
		}
		Date newDate = null;
		try {
			newDate = compactDateFormat.parse(date);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return newDate;
	}

	private void resetRadioColors() {
		radioDay.setTextColor(Color.parseColor("#929292"));
		radio1Week.setTextColor(Color.parseColor("#929292"));
		radio1Month.setTextColor(Color.parseColor("#929292"));
		radio3Month.setTextColor(Color.parseColor("#929292"));
		radioAll.setTextColor(Color.parseColor("#929292"));
	}

	/**
	 * With "all" checked, the date fields are sent exactly as typed and are not checked. Otherwise
	 * each date needs at least 8 characters, must parse, and the end date must not be earlier than
	 * the start. Equal dates pass, because Date.before is false for them, which is what the
	 * "today" range produces. Valid dates are then converted to dash form.
	 */
	private void startSearch(int type) {
		String keyword = this.edtKeyword.getText().toString().trim();
		String startTime = this.edtStartTime.getText().toString().trim();
		String endTime = this.edtEndTime.getText().toString().trim();
		if (!radioAll.isChecked()) {
			if (startTime.length() < 8) {
				ToastUtil.showSingleToast(getActivity(), "开始时间不能少于8位！");
				return;
			}
			if (endTime.length() < 8) {
				ToastUtil.showSingleToast(getActivity(), "结束时间不能少于8位！");
				return;
			}
			Date startDate = this.parseCompactDate(startTime);
			Date endDate = this.parseCompactDate(endTime);
			if (startDate == null || endDate == null) {
				ToastUtil.showSingleToast(getActivity(), "时间格式不正确！");
				return;
			}
			if (endDate.before(startDate)) {
				ToastUtil.showSingleToast(getActivity(), "结束时间不能早于开始时间！");
				return;
			}
			startTime = formatDashDate(startDate);
			endTime = formatDashDate(endDate);

		}
		Intent intent = new Intent(getActivity(), Search_ResultActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		bundle.putString("startTime", startTime);
		bundle.putString("endTime", endTime);
		bundle.putInt("type", type);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void initViews(View view) {
		searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
		edtKeyword = (EditText) view.findViewById(R.id.search_edt_search_problem);
		radioDay = (RadioButton) view.findViewById(R.id.radio_day);
		radio1Week = (RadioButton) view.findViewById(R.id.radio_1week);
		radio1Month = (RadioButton) view.findViewById(R.id.radio_1month);
		radio3Month = (RadioButton) view.findViewById(R.id.radio_3month);
		radioAll = (RadioButton) view.findViewById(R.id.radio_all);
		edtStartTime = (EditText) view.findViewById(R.id.search_edt_time_start);
		edtEndTime = (EditText) view.findViewById(R.id.search_edt_time_end);
		btnSearch = (Button) view.findViewById(R.id.search_btn);
		btnSearchVerify = (Button) view.findViewById(R.id.search_btn_verify);
		btnSearchCheck = (Button) view.findViewById(R.id.search_btn_check);

		radioDay.setOnClickListener(this);
		radio1Week.setOnClickListener(this);
		radio1Month.setOnClickListener(this);
		radio3Month.setOnClickListener(this);
		radioAll.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnSearchVerify.setOnClickListener(this);
		btnSearchCheck.setOnClickListener(this);
		this.btnSearch.setEnabled(false);
		this.edtKeyword.addTextChangedListener(this);
		this.edtStartTime.addTextChangedListener(this);
		this.edtEndTime.addTextChangedListener(this);

		// performClick checks the radio before onClick runs, so the text changes from
		// clearTimeRange return early in afterTextChanged. This also overrides the
		// setEnabled(false) a few lines above.
		radioAll.performClick();
	}

	/**
	 * Changes background, enabled state and text colour together, so the button's look matches its
	 * state; enableButton reverses all three.
	 */
	private void disableButton(Button btn) {
		btn.setBackgroundResource(R.drawable.common_btn_selector_disable);
		btn.setEnabled(false);
		btn.setTextColor(Color.parseColor("#dddddd"));
	}

	private void setTodayRange() {
		this.edtStartTime.setText(todayCompactDate());
		this.edtEndTime.setText(todayCompactDate());
		this.enableSearchButton();
	}

	private void enableButton(Button btn) {
		btn.setBackgroundResource(R.drawable.common_btn_selector_enable);
		btn.setEnabled(true);
		btn.setTextColor(Color.parseColor("#ffffff"));
	}

	/**
	 * The start date is seven days back and the end date is today. clear() runs after the start
	 * text has already been set, so it does not change it.
	 */
	private void setWeekRange() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -7);
		this.edtStartTime.setText(formatCompactDate(c));
		c.clear();
		this.edtEndTime.setText(todayCompactDate());
		this.enableSearchButton();
	}

	/**
	 * Calendar.add clamps the day of month. For example, going back one month from a 31st into a
	 * 30-day month lands on the 30th. setQuarterRange works the same way with three months.
	 */
	private void setMonthRange() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		this.edtStartTime.setText(formatCompactDate(c));
		c.clear();
		this.edtEndTime.setText(todayCompactDate());
		this.enableSearchButton();
	}

	private void setQuarterRange() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -3);
		this.edtStartTime.setText(formatCompactDate(c));
		c.clear();
		this.edtEndTime.setText(todayCompactDate());
		this.enableSearchButton();
	}

	private void clearTimeRange() {
		this.edtStartTime.setText("");
		this.edtEndTime.setText("");
		this.enableSearchButton();
	}

	/**
	 * Enables only the main search button. The verify and check buttons, once afterTextChanged has
	 * disabled them, are never enabled again in this class.
	 */
	private void enableSearchButton() {
		this.enableButton(btnSearch);
	}

	private String todayCompactDate() {
		return formatCompactDate(Calendar.getInstance());
	}

	/**
	 * Tapping the background layout hides the keyboard. Each radio first resets all radio colours
	 * and then whitens only itself. Verify and check searches run only when UserPrefs.checkLogin
	 * returns false, and the main button always searches.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchLayout:
			hideInput(v);
			break;
		case R.id.radio_day:
			resetRadioColors();
			((RadioButton) v).setTextColor(getResources().getColor(
					android.R.color.white));
			setTodayRange();
			break;
		case R.id.radio_1week:
			resetRadioColors();
			((RadioButton) v).setTextColor(getResources().getColor(
					android.R.color.white));
			setWeekRange();
			break;
		case R.id.radio_1month:
			resetRadioColors();
			((RadioButton) v).setTextColor(getResources().getColor(
					android.R.color.white));
			setMonthRange();
			break;
		case R.id.radio_3month:
			resetRadioColors();
			((RadioButton) v).setTextColor(getResources().getColor(
					android.R.color.white));
			setQuarterRange();
			break;
		case R.id.radio_all:
			resetRadioColors();
			((RadioButton) v).setTextColor(getResources().getColor(
					android.R.color.white));
			clearTimeRange();
			break;
		case R.id.search_btn:
			hideInput(btnSearch);
			startSearch(9);
			break;
		case R.id.search_btn_verify:
			hideInput(btnSearchVerify);
			if (!UserPrefs.checkLogin(getActivity()))
				startSearch(2);
			break;
		case R.id.search_btn_check:
			hideInput(btnSearchCheck);
			if (!UserPrefs.checkLogin(getActivity()))
				startSearch(4);
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Does nothing while any radio is checked. With no radio checked, the buttons are disabled
	 * when the keyword is empty and at least one date is empty; for example, an empty keyword with
	 * a start date but no end date disables them. User type 2 disables the verify and check
	 * buttons, and every other type disables the main button. Any other input enables the main
	 * button.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (radioDay.isChecked() || radio1Week.isChecked()
				|| radio1Month.isChecked() || radio3Month.isChecked()
				|| radioAll.isChecked()) {
			return;
		}
		String keyword = this.edtKeyword.getText().toString().trim();
		String startTime = this.edtStartTime.getText().toString().trim();
		String endTime = this.edtEndTime.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)
				&& (TextUtils.isEmpty(startTime) || TextUtils
						.isEmpty(endTime))) {
			//网格的时候，按钮不同
			if (AppFlags.userType == 2) {
				disableButton(btnSearchVerify);
				disableButton(btnSearchCheck);
			} else {
				disableButton(btnSearch);
			}
		} else {
			enableSearchButton();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_search_fragment,
				container, false);
		initViews(view);
		return view;
	}

	/**
	 * Hands the view and the host activity to CommonUtils to close the soft keyboard.
	 */
	public void hideInput(View view) {
		CommonUtils.hideInput(view, getActivity());
	}

}
