/*
 * Serves the message pager's pages directly from the owner's fragments array. The count is its
 * length, and each position returns the fragment at that index. Before the array exists, the pager
 * has zero pages.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MessagePagerAdapter extends FragmentPagerAdapter {

    final MessageFragment owner;

    public MessagePagerAdapter(MessageFragment messageFragment,
            FragmentManager fm) {
        super(fm);
        owner = messageFragment;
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
