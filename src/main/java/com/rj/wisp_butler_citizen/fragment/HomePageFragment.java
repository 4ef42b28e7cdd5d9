/*
 * Shows the home page as a three-page ViewPager under a row of tab headers: all cases, cases in
 * progress and handled cases. onCreateView first runs setupViews, which builds one CheckedTextView
 * header and one indicator strip at the same index per title and highlights the first, then
 * setupViewPager, which fills fragments and attaches the adapter and page listener. Header clicks
 * and the page listener are built around this fragment, and selectTab keeps header, indicator and
 * pager page at the same index.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;

public class HomePageFragment extends Fragment {

	private ViewPager viewPager;
	LinearLayout tabLayout;
	private LinearLayout tabIndicator;
	private HomePagerAdapter pagerAdapter;
	Fragment[] fragments = null;
	
	/**
	 * 选中的按钮
	 */
	View selectedTab = null;
	
	
	private void setupViews(View contentView){

		viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
		tabLayout = (LinearLayout) contentView.findViewById(R.id.tab_layout);
		tabIndicator = (LinearLayout) contentView
				.findViewById(R.id.tab_indicator);
		
		int[] titles = getTabTitles();
		// The header and its strip share one params object with weight 1, so three titles each get
		// a third of the row and strip i sits below header i.
		for (int i = 0; i < titles.length; i++) {
			CheckedTextView tab = new CheckedTextView(getActivity());
			TextView view = new TextView(getActivity());
			// Every strip is green at first; the following selectTab call clears all but index 0.
			view.setBackgroundColor(getResources().getColor(R.color.color_green));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			tab.setGravity(Gravity.CENTER);
			tab.setText(titles[i]);
			tab.setTextColor(getResources().getColorStateList(
					R.drawable.tab_font_selector));
			tabLayout.addView(tab, params);
			tabIndicator.addView(view, params);
			

			if(i==0){
				selectedTab = tab;
			}
			
			tab.setOnClickListener(new HomeClickListener(this));
		}

		// Done before setupViewPager attaches the adapter; index 0 is highlighted, matching the
		// pager's starting page.
		selectTab(selectedTab, true);
		

	}

	/**
	 * 当顶部选项卡被按下的方法,selpage 为true时会在,监听类中在调用本方法时加载
	 * @param tab 被选中的tab头
	 * @param selPage 是否选择页,在点击页和不点击页两种情况下使用
	 */
	final void selectTab(View tab, boolean selPage) {

		// tab must be a child of tabLayout, or indexOfChild returns -1 and getChildAt(-1) is null.
		// All headers and strips are cleared, then only the chosen pair is set.
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			((CheckedTextView) tabLayout.getChildAt(i)).setChecked(false);
			((TextView) tabIndicator.getChildAt(i))
					.setBackgroundColor(Color.TRANSPARENT);
		}

		View view = tabIndicator.getChildAt(tabLayout.indexOfChild(tab));
		view.setBackgroundColor(getResources().getColor(R.color.color_green));

		((CheckedTextView) tab).setChecked(true);

		if (selPage) {
			Log.i("wanan", "idx=" + tabLayout.indexOfChild(tab));
			// The third header, index 2, shows FragmentHistory.
			viewPager.setCurrentItem(tabLayout.indexOfChild(tab));
		}
		
	}

	
	private Fragment[] createFragments() {
		// Order must line up with getTabTitles: tab_quanbu opens FragmentAll, handing opens
		// FragmentRecent, tab_handled opens FragmentHistory.
		return new Fragment[] { 
				new FragmentAll(),
				new FragmentRecent(),
				new FragmentHistory() }
				;
	}

	private int[] getTabTitles() {
		return new int[] { R.string.tab_quanbu, R.string.handing, R.string.tab_handled };

	}

	private void setupViewPager() {
		
		fragments = createFragments();
		// Page 0 and page 2 are two apart, so a limit of 3 keeps all three pages created whichever
		// is shown.
		viewPager.setOffscreenPageLimit(3);
		// fragments is set first, so it is already filled when the adapter is given this fragment.
		pagerAdapter = new HomePagerAdapter(this, getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.layout_homepage_fragment, container, false);
		setupViews(contentView);
		setupViewPager();
		Log.i("wanan", "HomePageFragment onCreateView");
		return contentView;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("wanan", "HomePageFragment onDestroy");
	}

}
