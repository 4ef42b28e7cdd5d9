/*
 * Hosts the message screen: a two-page ViewPager, page 0 for warnings and page 1 for news, with a
 * RadioGroup of two buttons as its tabs. Radio changes go to a MessageCheckListener and page
 * changes to a MessagePageChangeListener, both built around this fragment, and updateTabState
 * syncs the radio and clear button to a page index. The clear button runs clearMessages, which
 * shows a toast when the user has no warning messages and otherwise a confirmation dialog whose
 * listener holds this fragment. refreshMessages empties the warning list and deletes the user's
 * stored WarnMessage rows.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.database.WarnMessage;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import java.util.List;

/**
 * 消息页面,可清空已保存的消息 <br>  封装了{@link MessageFragmentNews}和{@link MessageFragmentWarn}
 *
 */
public class MessageFragment extends Fragment implements View.OnClickListener {

	/*viewpager与pageradapter*/
	private MessagePagerAdapter pagerAdapter;
	/**
	 * Page 0 is MessageFragmentWarn (warnings), page 1 is MessageFragmentNews. The clear button
	 * is shown only on page 0.
	 */
	ViewPager viewPager;
	
	/**
	 * 标题,清空,按钮等
	 */
	private TextView titleView;
	private Button backButton;
	Button clearButton;
	/**
	 * 两种消息选项卡
	 */
	private RadioButton stateRadio;
	private RadioButton warnRadio;
	private RadioGroup radioGroup;
	
	
	Fragment[] fragments = null;
	/**
	 * Kept apart from the fragments array so refreshMessages can empty its list directly.
	 */
	private MessageFragmentWarn warnFragment = null;

	private void setupViewPager() {
		fragments = createFragments();

		// With two pages, a limit of 1 keeps the hidden page created.
		viewPager.setOffscreenPageLimit(1);
		pagerAdapter = new MessagePagerAdapter(this, getChildFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new MessagePageChangeListener(this));
		// Starts on the warnings page, so the clear button is made visible, as updateTabState(0)
		// would do.
		viewPager.setCurrentItem(0);
		clearButton.setVisibility(View.VISIBLE);

	}
	
	/**
	 * 在两种消息选项卡之间进行切换时调用
	 * @param position
	 */
	final void updateTabState(int position){
		// Any index other than 0 or 1 leaves the radios and the clear button unchanged.
		switch (position) {
		case 0:
			warnRadio.setChecked(true);
			clearButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			stateRadio.setChecked(true);
			clearButton.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}
	}

	private void bindViews(View view) {
		backButton=(Button) view.findViewById(R.id.btn_back);
		// GONE rather than INVISIBLE, so the hidden back button takes no space in the title bar.
		backButton.setVisibility(View.GONE);
		
		// The title bar's right button is reused as the clear button; onClick matches it by
		// R.id.right.
		clearButton=(Button) view.findViewById(R.id.right);
		clearButton.setText("清空");
		clearButton.setOnClickListener(this);
		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(getString(R.string.menu_message));
		

		stateRadio = (RadioButton) view.findViewById(R.id.msg_state);
		warnRadio = (RadioButton) view.findViewById(R.id.msg_warn);
		viewPager = (ViewPager) view.findViewById(R.id.msg_viewpager);
		radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(new MessageCheckListener(this));
	}

	/**
	 * 创建了两个页面.分别对应"警告"和"动态"
	 * @return
	 */
	private Fragment[] createFragments() {
		warnFragment = new MessageFragmentWarn();
		return new Fragment[] { 
				warnFragment, 
				new MessageFragmentNews() 
		};
	}

	/**
	 * 提示用户是否删除消息
	 */
	private void clearMessages() {
		// loadByPhone is called before getAll, the same order refreshMessages and
		// MessageFragmentWarn.loadData use for the logged-in user.
		String phone=UserPrefs.getLoggedPhone(getActivity());
		WarnMessage.loadByPhone(phone);
		List<WarnMessage> list = WarnMessage.getAll();
		// An empty list shows a toast and opens no dialog.
		if(list.isEmpty()){
			ToastUtil.showSingleToast(getActivity(), "消息已清空！");
		}else{
			CommonUtils.showWarnDialog(getActivity(), ButlerApplication.getInstance().getString(R.string.string_delete_message), false, new MessageDialogListener(this))
			;
		}
		
	}

	/**
	 * 删除当前用户的全部消息,并清空列表
	 */
	final void refreshMessages(){
		String phone=UserPrefs.getLoggedPhone(getActivity());
		WarnMessage.loadByPhone(phone);
		// The list to delete is captured here, before loadAll is called below.
		List<WarnMessage> list = WarnMessage.getAll();
		if(warnFragment!=null){
			// The warning page's rows are cleared at once, before the stored records are deleted.
			warnFragment.refreshAdapter();
		}
		
		WarnMessage.loadAll();
		// Each captured message is found again by its record id and deleted; messages not in the
		// captured list are left alone.
		for (WarnMessage msg : list) {
			WarnMessage.findById(msg.getRecordId()).delete();
		}
		
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Only the clear button is handled; any other id is ignored.
		switch (id) {
		case R.id.right:
			clearMessages();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.layout_msg_fragment,
				container, false);

		bindViews(contentView);
		setupViewPager();

		Log.i("wanan", "MessageFragment onCreateView");
		return contentView;
	}

}
