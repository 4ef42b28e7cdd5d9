/*
 * Sets page back to 0 and flags a pending reload before loading, so the fetched first page is
 * treated as a reload.
 */
package com.rj.wisp_butler_citizen.fragment;

class HomeRefreshRunnable implements Runnable {

    final HomePageBaseFragment owner;

    HomeRefreshRunnable(HomePageBaseFragment obj) {
        owner = obj;
    }

    @Override
    public void run() {
        this.owner.page = 0;
        this.owner.reloadPending = true;
        this.owner.loadData();
    }
}
