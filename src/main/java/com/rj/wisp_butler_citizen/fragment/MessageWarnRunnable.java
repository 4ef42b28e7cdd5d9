/*
 * Wraps a call to the warn fragment's loadData so that the load can be posted or scheduled as a
 * Runnable.
 */
package com.rj.wisp_butler_citizen.fragment;

class MessageWarnRunnable implements Runnable {

    final MessageFragmentWarn owner;

    MessageWarnRunnable(MessageFragmentWarn obj) {
        owner = obj;
    }

    @Override
    public void run() {
        this.owner.loadData();
    }

}
