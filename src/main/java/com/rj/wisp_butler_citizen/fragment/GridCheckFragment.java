/*
 * Screen with two tabs, waiting for check and checked, over a ViewPager. bindViews builds one
 * CheckedTextView in tabLayout and one indicator strip in tabIndicator for each title, so child i
 * in both rows matches pager page i; selectTab relies on that. onCreateView then runs setupPager,
 * which creates the two page fragments. It hands this fragment to the pager adapter and to the
 * page-change listener, and each tab's click listener also receives it.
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
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rj.wisp_butler_citizen.R;

public class GridCheckFragment extends Fragment {
	private TextView titleView;
	private ViewPager viewPager;
	
	LinearLayout tabLayout;
	private LinearLayout tabIndicator;
	
	private GridCheckPagerAdapter pagerAdapter;
	
	Fragment[] fragments = null;
	
	View currentTab = null;
	
	private void bindViews(View rootView) {
		titleView = (TextView) rootView.findViewById(R.id.title);
		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
		
		tabLayout = (LinearLayout)rootView.findViewById(R.id.tab_layout);
		tabIndicator = (LinearLayout)rootView.findViewById(R.id.tab_indicator);
		int[] titles = getTabTitles();
		for (int i = 0; i < titles.length; i++) {
			CheckedTextView tabView = new CheckedTextView(getActivity());
			TextView indView = new TextView(getActivity());
			indView.setBackgroundColor(getResources().getColor(R.color.color_green));
			// Each tab and each indicator takes weight 1, so they share the row equally.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 1;
			
			tabView.setGravity(Gravity.CENTER);
			tabView.setText(titles[i]);
			tabView.setTextColor(getResources().getColorStateList(R.drawable.tab_font_selector));
			tabLayout.addView(tabView, lp);
			tabIndicator.addView(indView, lp);
			// The first tab starts out selected, so the title array must not be empty.
			if (i == 0) {
				currentTab = tabView;
			}
			tabView.setOnClickListener(new GridCheckClickListener(this));
		}
		selectTab(currentTab, true);
		
		titleView.setText(getResources().getString(R.string.title_check));
	}
	
	/**
	 * Clears every tab and indicator, then checks v and colours its indicator. Passing changePager
	 * as false updates only the strip and leaves the pager where it is.
	 */
	final void selectTab(View v, boolean changePager) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			((CheckedTextView)tabLayout.getChildAt(i)).setChecked(false);
			((TextView)tabIndicator.getChildAt(i)).setBackgroundColor(Color.TRANSPARENT);
		}
		// v must be a child of tabLayout, because its index there picks the indicator.
		tabIndicator.getChildAt(tabLayout.indexOfChild(v)).setBackgroundColor(getResources().getColor(R.color.color_green));
		((CheckedTextView)v).setChecked(true);
		if (changePager) {
			Log.i("wanan", "idx=" + tabLayout.indexOfChild(v));
			viewPager.setCurrentItem(tabLayout.indexOfChild(v));
		} 
	}
	
	/**
	 * The order must match getTabTitles: page 0 is waiting for check and page 1 is checked.
	 */
	private Fragment[] createFragments() {
		return new Fragment[]{new GridFragmentWait4check(), new GridFragmentChecked()
		};
	}
	
	private int[] getTabTitles() {
		return new int[]{R.string.wait4check, R.string.check};
	}
	
	private void setupPager() {
		fragments = createFragments();
		// A limit of 3 is above the two pages, so neither page is torn down when it goes off
		// screen.
		viewPager.setOffscreenPageLimit(3);
		// The child manager is used because the pages live inside this fragment.
		pagerAdapter = new GridCheckPagerAdapter(this, getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GridCheckPageChangeListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.grid_layout_check_fragment,
				container, false);
		bindViews(rootView);
		setupPager();
		Log.i("wanan", "VerifiedFragment onCreateView");
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("wanan", "HomePageFragment onDestroy");
	}
}
