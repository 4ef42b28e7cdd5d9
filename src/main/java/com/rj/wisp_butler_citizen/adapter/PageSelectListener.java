/*
 * Callback through which MsgViewPagerAdapter reports the index of a newly selected page.
 */
package com.rj.wisp_butler_citizen.adapter;

public interface PageSelectListener {
    public void onItemSelected(int position);
}
