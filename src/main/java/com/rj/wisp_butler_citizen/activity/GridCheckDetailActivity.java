/*
 * Shows one grid check case passed in the "CheckCase" extra and, while that case is unchecked,
 * lets the user attach photos and record a pass or no-pass result. onCreate builds the views, and
 * initViews fills them from the case through fillData before it sets up the photo grid. Only after
 * that is the CameraPresenter created, and it later reports photos through onPathReady and
 * onImagesReady. Each addition to imagePaths here is followed by refreshImageGrid, which rebuilds
 * and resizes the grid and re-runs updateButtons, so the pass and no-pass buttons are enabled once
 * at least one photo is held. submitCheck sends the result along with the trimmed feedback and
 * every photo path.
 */
package com.rj.wisp_butler_citizen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rj.http.BulterHttpUtil;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.adapter.StepProcessListAdapter;
import com.rj.wisp_butler_citizen.bean.CheckCase;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ImageOptionsFactory;
import com.rj.wisp_butler_citizen.helper.ReportPopupFactory;
import com.rj.wisp_butler_citizen.helper.UserPrefs;
import com.rj.wisp_butler_citizen.view.MarqueeTextView;
import com.rj.wisp_butler_citizen.view.MyListView;
import com.zc.camera.CameraPresenter;
import com.zc.camera.PhotoCallback;
import com.zc.photoalbum.ImageItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 核查案件详情页面
 */
public class GridCheckDetailActivity extends Activity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener, PhotoCallback {
	private Button backButton;
	private TextView titleView;
	private ImageView iconView;
	private TextView nameView;
	private MarqueeTextView timeView;
	private TextView caseTitleView;
	private TextView contentView;
	private LinearLayout imageLayout;
	private TextView placeView;
	private TextView browseView;
	EditText feedbackEdit;
	private ImageButton goButton;
	private LinearLayout checkContainerLayout;
	private Button noPassButton;
	private Button passButton;
	private DisplayImageOptions imageOptions;
	/**
	 * Stays null when the intent carries no case; fillData then leaves the views unfilled.
	 */
	private CheckCase checkCase = null;
	private CameraPresenter cameraHelper;
	private GridView imageGridView;
	private GridCheckImageAdapter imageAdapter;
	/**
	 * Base size in pixels from R.dimen.img_left; each grid column is 9.4 times this value.
	 */
	private float imgLeft;
	private LinearLayout feedbackLayout;
	private boolean isChecked;
	private TextView situationView;
	HorizontalScrollView scrollView;
	LoadingDialog loadingDialog;
	/**
	 * Collects the type-1 normal picture urls found by showCasePics.
	 */
	ArrayList<String> localPics = new ArrayList<String>();
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Local paths of the attached photos in the order they were added; the add cell sits at index
	 * size() in the grid.
	 */
	public ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Index of the case in the caller's list, or -1 when the intent gives none.
	 */
	int pos = -1;
	private LinearLayout processLayout;
	private TextView processView;
	private StepProcessListAdapter processAdapter;
	private MyListView processListView;
	/**
	 * Filled by buildProcessMap with one type per history entry.
	 */
	private int[] itemTypes;
	private String[] noticeItems = { "尚未妥善处理。" };
	private TextView tipView;

	/**
	 * Builds the case history in insertion order (verification, handling, then check if the case
	 * is checked), keyed by each step's time string, and sets itemTypes to {2, 3} or {2, 3, 4} to
	 * match. Boolean.parseBoolean returns true only for "true" in any letter case, so a null flag
	 * counts as unchecked.
	 */
	private LinkedHashMap<String, String> buildProcessMap(CheckCase checkCase) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(checkCase.getVerifyTime(),
				"核实结果:" + checkCase.getCaseVerifySituation());
		// A later put with an equal time string replaces the value but keeps the earlier key's
		// position.
		map.put(checkCase.getHandleTime(),
				"处理结果:" + checkCase.getCaseResolveSituation());
		boolean checked = Boolean.parseBoolean(checkCase.getIsChecked());
		if (checked) {
			map.put(checkCase.getCheckTime(),
					"核查结果:" + checkCase.getCaseCheckSituation());
			itemTypes = new int[] { 2, 3, 4 };
		} else {
			itemTypes = new int[] { 2, 3 };
		}
		return map;
	}

	private void disableButton(Button button) {
		button.setBackgroundResource(R.drawable.common_btn_selector_disable);
		button.setEnabled(false);
		button.setTextColor(Color.parseColor("#dddddd"));
	}

	/**
	 * Sends the logged phone, case id, the "check" action, the result and the trimmed feedback
	 * with every collected photo path; the answer goes to GridCheckDetailUploadCallback.
	 */
	private void submitCheck(boolean passed) {
		BulterHttpUtil.checkAndHandleIssue(
				UserPrefs.getLoggedPhone(getBaseContext()), checkCase.getId(),
				"check", passed, feedbackEdit.getText().toString().trim(), "4",
				"", imagePaths, new GridCheckDetailUploadCallback(this));
	}

	/**
	 * Reads the case and its list position from the intent and fills each view from the case;
	 * nothing is filled when the extra is absent.
	 */
	private void fillData() {
		checkCase = (CheckCase) getIntent().getSerializableExtra("CheckCase");
		pos = getIntent().getIntExtra("pos", -1);
		if (checkCase != null) {
			ImageLoader.getInstance().displayImage(checkCase.getCaserImgUrl(), iconView,
					imageOptions);
			nameView.setText(checkCase.getCaserName());
			timeView.setText(checkCase.getCaseReportTime());
			caseTitleView.setText(checkCase.getCaseTitle());
			contentView.setText(checkCase.getCaseDes());
			placeView.setText(checkCase.getCaseLocation());
			browseView.setText(checkCase.getCaseBrowse());
			isChecked = Boolean.parseBoolean(checkCase.getIsChecked());
			showCasePics();
			feedbackEdit.setHint(getString(R.string.uncheck_detail_input));
			titleView.setText(getResources().getString(R.string.title_check));

			if (!TextUtils.isEmpty(checkCase.getCaseResolveSituation())) {
				processView.setText(checkCase.getCaseResolveSituation());
			}
			processLayout.setVisibility(View.VISIBLE);
			processAdapter = new StepProcessListAdapter(this);
			processListView.setAdapter(processAdapter);
			// Java evaluates arguments left to right, so buildProcessMap sets itemTypes before the
			// fourth argument reads that field.
			processAdapter.setData(buildProcessMap(checkCase),
					checkCase.getCasePic(), checkCase.getCaseNormalPic(),
					itemTypes);
			// A checked case hides the feedback and result controls and shows the recorded result;
			// an unchecked case shows the tip view instead.
			if (isChecked) {
				feedbackLayout.setVisibility(View.GONE);
				checkContainerLayout.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(checkCase.getCaseCheckSituation())) {
					situationView.setVisibility(View.VISIBLE);
					final String text = "核查结果: " + checkCase.getCaseCheckSituation();
					SpannableString msp = new SpannableString(text);
					// The span from 0 to 5 covers the five characters "核查结果:", so only the label
					// takes the time colour and the space and result text do not.
					msp.setSpan(new ForegroundColorSpan(getResources().getColor(
							R.color.list_item_time_color)), 0, 5,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					situationView.setText(msp);
				}
			} else {
				tipView.setVisibility(View.VISIBLE);
			}
		}
	}

	private void enableButton(Button button) {
		button.setBackgroundResource(R.drawable.common_btn_selector_enable);
		button.setEnabled(true);
		button.setTextColor(Color.parseColor("#ffffff"));
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		titleView = (TextView) findViewById(R.id.title);
		iconView = (ImageView) findViewById(R.id.check_img_icon);
		nameView = (TextView) findViewById(R.id.check_txt_name);
		timeView = (MarqueeTextView) findViewById(R.id.check_txt_time);
		caseTitleView = (TextView) findViewById(R.id.check_txt_title);
		contentView = (TextView) findViewById(R.id.check_txt_content);
		imageLayout = (LinearLayout) findViewById(R.id.check_image_layout);
		placeView = (TextView) findViewById(R.id.check_txt_place);
		browseView = (TextView) findViewById(R.id.check_txt_skim);
		feedbackEdit = (EditText) findViewById(R.id.check_edt_feedback);
		goButton = (ImageButton) findViewById(R.id.check_imgbtn_go);
		checkContainerLayout = (LinearLayout) findViewById(R.id.checkContainer);
		passButton = (Button) findViewById(R.id.check_btn_comfirm_pass);
		noPassButton = (Button) findViewById(R.id.check_btn_comfirm_nopass);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
		processView = (TextView) findViewById(R.id.detail_current_process);
		situationView = (TextView) findViewById(R.id.situation_tv);
		processLayout = (LinearLayout) findViewById(R.id.detail_process_layout);
		processListView = (MyListView) findViewById(R.id.detail_process_listview);
		tipView = (TextView) findViewById(R.id.common_text);
		tipView.setOnClickListener(this);
		imageOptions = ImageOptionsFactory.getMineOptions();
		backButton.setOnClickListener(this);
		goButton.setOnClickListener(this);
		passButton.setOnClickListener(this);
		noPassButton.setOnClickListener(this);
		feedbackEdit.addTextChangedListener(this);
		feedbackEdit.setOnClickListener(new GridCheckDetailClickListener(this));
		fillData();
		imgLeft = getResources().getDimension(R.dimen.img_left);
		scrollView = (HorizontalScrollView) findViewById(R.id.selectimg_horizontalScrollView);
		imageGridView = (GridView) findViewById(R.id.noScrollgridview);
		imageGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 让GridView中的item点击时不要背景
		refreshImageGrid();
	}

	/**
	 * Lists noticeItems in a dialog, and a choice goes to GridCheckDetailTextCallback.
	 */
	private void showNotice() {
		CommonUtils.showListDialog(this, getString(R.string.string_common),
				Arrays.asList(noticeItems),
				new GridCheckDetailTextCallback(this), null).show();
	}

	/**
	 * Each entry has the form "type|url|url…" and is split on '|', which is escaped because split
	 * takes a regular expression. Only entries of type 1 are used, and entries with no url after
	 * the type are skipped. Normal pictures are only collected into localPics, while case pictures
	 * become thumbnails. A non-numeric type throws NumberFormatException.
	 */
	private void showCasePics() {
		ArrayList<String> casePics = checkCase.getCasePic();
		imageLayout.removeAllViews();
		// The row stays hidden unless at least one thumbnail is added below.
		imageLayout.setVisibility(View.GONE);

		if (checkCase.getCaseNormalPic() != null) {
			for (String url : checkCase.getCaseNormalPic()) {
				String[] picArray = url.split("\\|");
				if (picArray.length > 1) {
					for (int i = 1; i < picArray.length; i++) {
						int type = Integer.valueOf(picArray[0]);
						if (1 == type) {
							localPics.add(picArray[i]);
						}
					}
				}
			}
		}
		if (casePics != null && !casePics.isEmpty()) {
			for (String url : casePics) {
				String[] picArray = url.split("\\|");
				if (picArray.length > 1) {
					for (int i = 1; i < picArray.length; i++) {
						int type = Integer.valueOf(picArray[0]);
						if (1 == type) {
							ImageView imageView = new ImageView(this);
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							ImageLoader.getInstance().displayImage(
									picArray[i],
									imageView,
									ImageOptionsFactory.getBigImageOptions());
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									getResources().getDimensionPixelSize(
											R.dimen.list_img_size),
									getResources().getDimensionPixelSize(
											R.dimen.list_img_size));
							lp.gravity = Gravity.LEFT;
							lp.setMargins(
									0,
									0,
									getResources()
											.getDimensionPixelSize(
													R.dimen.list_img_margin_left),
									0);
							// The tag is the url's index within its own entry, so "1|a.jpg|b.jpg"
							// gives tags 0 and 1; the count starts again for each entry.
							imageView.setTag(i - 1);
							imageView
									.setOnClickListener(new GridCheckDetailImageClickListener(
											this, imageView));
							imageLayout.addView(imageView, lp);
							imageLayout.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	/**
	 * Both pass and no-pass need at least one attached photo.
	 */
	private void updateButtons() {
		if (imagePaths == null || imagePaths.size() <= 0) {
			disableButton(passButton);
			disableButton(noPassButton);
		} else {
			enableButton(passButton);
			enableButton(noPassButton);
		}
	}

	/**
	 * The same drawable is used for all three builder values. RGB_565 takes 2 bytes per pixel, against
	 * 4 for ARGB_8888.
	 */
	public DisplayImageOptions createImageOptions(int resId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(resId)
				.showImageForEmptyUri(resId)
				.showImageOnFail(resId)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType
(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}

	/**
	 * Makes a new adapter on every call and sizes the grid as one row of fixed-width columns.
	 */
	public void refreshImageGrid() {
		imageAdapter = new GridCheckImageAdapter(this, this);
		imageAdapter.setSelectedIndex(0);
		int count = 0;
		// Below six photos one extra column holds the add cell. With 2 photos and imgLeft at 10
		// px, columns are 94 px wide, count is 3 and the width is 282 px. With 3 photos count is
		// 4, so the add cell stays and onItemClick answers a tap on it with the three-picture
		// toast.
		if (imagePaths.size() < 6) {
			count = imagePaths.size() + 1;
		} else {
			count = imagePaths.size();
		}
		ViewGroup.LayoutParams params = imageGridView.getLayoutParams();
		int scrollWidth = params.width = (int) (imgLeft * 9.4f) * count;
		imageGridView.setLayoutParams(params);
		imageGridView.setColumnWidth((int) (imgLeft * 9.4f));
		imageGridView.setStretchMode(GridView.NO_STRETCH);
		imageGridView.setNumColumns(count);
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(this);
		// The pre-draw listener receives the computed grid width.
		scrollView.getViewTreeObserver().addOnPreDrawListener(
				new ScrollOnPreDrawListener(this, scrollWidth));
		updateButtons();
	}

	@Override
	public void onPathReady(String localPath) {
		imagePaths.add(localPath);
		refreshImageGrid();
	}

	@Override
	public void onImagesReady(List<ImageItem> items) {
		if (items != null) {
			// The whole batch is refused if the total would go above three: 2 held plus 2 picked
			// makes 4, so none are added.
			if ((imagePaths.size() + items.size()) > 3) {
				Toast.makeText(getBaseContext(), "图片不能超过3张",
						Toast.LENGTH_LONG).show();
			} else {
				for (ImageItem item : items) {
					imagePaths.add(item.imagePath);
				}
				refreshImageGrid();
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void hideInput(View v) {
		CommonUtils.hideInput(v, getBaseContext());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera and album results reach the PhotoCallback methods only through this forwarding;
		// cameraHelper stays null until the end of onCreate.
		if (cameraHelper != null) {
			cameraHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.common_text:
			showNotice();
			break;
		case R.id.check_imgbtn_go:
			Intent intent = new Intent(this, RouteActivity.class);
			// The case latitude and longitude are passed as the route end point.
			intent.putExtra("endGeolat", checkCase.getLatitude());
			intent.putExtra("endGeolng", checkCase.getLongtitude());
			startActivity(intent);
			break;
		case R.id.check_btn_comfirm_nopass:
			hideInput(noPassButton);
			submitCheck(false);
			break;
		case R.id.check_btn_comfirm_pass:
			hideInput(passButton);
			submitCheck(true);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_layout_wait4check_detail);
		initViews();
		// Created after initViews, so no step of view setup can reach the camera.
		cameraHelper = new CameraPresenter(this);
		cameraHelper.setCallback(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Closes the soft keyboard before any picker popup opens.
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(parent.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		// Only the last cell, the add cell at index imagePaths.size(), responds, and photo cells
		// do nothing here. Picking needs mounted external storage and fewer than three photos.
		if (position == imagePaths.size()) {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				if (imagePaths.size() == 3) {
					Toast.makeText(getApplicationContext(), "每次发布最多三张图片",
							Toast.LENGTH_SHORT).show();
				} else {
					ReportPopupFactory.showReportPopup(this, cameraHelper,
							imageGridView);
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
