package com.rj.wisp_butler_citizen.fragment;

class MessageRightRunnable implements Runnable {

    final MessageFragmentRight owner;

    MessageRightRunnable(MessageFragmentRight obj) {
        owner = obj;
    }

    @Override
    public void run() {
        // Reloads through loadData without touching any page counter or reload flag.
        this.owner.loadData();
    }

}
