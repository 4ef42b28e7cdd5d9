/*
 * Gives a view pager the pages held in GridVerifiedFragment's fragments array, which is read again
 * on every call.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GridVerifiedPagerAdapter extends FragmentPagerAdapter {
    final GridVerifiedFragment fragment;

    public GridVerifiedPagerAdapter(GridVerifiedFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null array gives zero pages, so the pager shows nothing.
        return fragment.fragments != null ? fragment.fragments.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie within the array's bounds, or indexing throws.
        return fragment.fragments != null ? fragment.fragments[position] : null;
    }
}
