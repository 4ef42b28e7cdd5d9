/*
 * Starts GridFragmentWait4verify's list again from page 0 and sets reload, so the next successful
 * reply clears the old rows before adding new ones.
 */
package com.rj.wisp_butler_citizen.fragment;

class Wait4verifyRefreshTask implements Runnable {
    final GridFragmentWait4verify wait4verify;

    Wait4verifyRefreshTask(GridFragmentWait4verify wait4verify) {
        this.wait4verify = wait4verify;
    }

    @Override
    public void run() {
        wait4verify.page = 0;
        wait4verify.reload = true;
        wait4verify.loadData();
    }
}
