/*
 * Starts GridFragmentVerified's list again from page 0 and marks it for reload, so the next
 * successful reply replaces the rows.
 */
package com.rj.wisp_butler_citizen.fragment;

class GridVerifiedRefreshTask implements Runnable {
    final GridFragmentVerified verified;
    GridVerifiedRefreshTask(GridFragmentVerified verified) {
        this.verified = verified;
    }

    @Override
    public void run() {
        verified.page = 0;
        verified.reload = true;
        verified.loadData();
    }
}
