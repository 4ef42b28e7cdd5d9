/*
 * Serves the receive screen's pager from the owner's fragments array. The count is the array
 * length, and each position returns the fragment at that index. While the array is null, the pager
 * reports zero pages.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RecievePagerAdapter extends FragmentPagerAdapter {

    final HandleRecieveFragment owner;

    public RecievePagerAdapter(HandleRecieveFragment handleRecieveFragment,
            FragmentManager fm) {
        super(fm);
        owner = handleRecieveFragment;
    }

    @Override
    public int getCount() {
        return this.owner.fragments != null ? this.owner.fragments.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return this.owner.fragments != null ? this.owner.fragments[position]
                : null;
    }

}
