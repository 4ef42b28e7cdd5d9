/*
 * Serves the home pager's pages straight from the owner's fragments array. The count is the array
 * length, and each position returns the fragment stored at that index. With no array yet, the
 * pager sees zero pages.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HomePagerAdapter extends FragmentPagerAdapter {

    final HomePageFragment owner;

    public HomePagerAdapter(HomePageFragment homePageFragment, FragmentManager fm) {
        super(fm);
        owner = homePageFragment;
    }

    @Override
    public int getCount() {
        return this.owner.fragments != null ? this.owner.fragments.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return this.owner.fragments != null ? this.owner.fragments[position] : null;
    }

}
