package com.rj.wisp_butler_citizen.fragment;

import android.support.v4.view.ViewPager;

class GridCheckPageChangeListener implements ViewPager.OnPageChangeListener {
    final GridCheckFragment owner;

    GridCheckPageChangeListener(GridCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe moves the tab strip only; the pager is already on this page.
        owner.selectTab(owner.tabLayout.getChildAt(position), false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
