package com.rj.wisp_butler_citizen.imageview;

/**
 * Told by UrlPagerAdapter which page became the current one.
 */
public interface PageChangeListener {
    void onPageSelected(int position);
}
