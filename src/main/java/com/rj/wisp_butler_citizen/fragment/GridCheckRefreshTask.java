/*
 * Starts GridCheckBaseFragment's list again from page 0 and marks it for reload, so the next
 * successful reply replaces the rows.
 */
package com.rj.wisp_butler_citizen.fragment;

class GridCheckRefreshTask implements Runnable {
    final GridCheckBaseFragment fragment;

    GridCheckRefreshTask(GridCheckBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.page = 0;
        fragment.reload = true;
        fragment.loadData();
    }
}
