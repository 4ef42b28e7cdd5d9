package com.rj.wisp_butler_citizen.fragment;

import android.support.v4.view.ViewPager;

class MessagePageChangeListener implements ViewPager.OnPageChangeListener {
    final MessageFragment owner;

    MessagePageChangeListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio tabs and the clear button in step with a swipe.
        owner.updateTabState(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
