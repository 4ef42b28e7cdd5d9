package com.rj.wisp_butler_citizen.adapter;

import android.view.View;

import com.rj.wisp_butler_citizen.task.RequestLauncher;
import com.rj.wisp_butler_citizen.bean.HandleCase;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

/**
 * HandleDelayClickListener 延期按钮的事件监听
 */
class HandleDelayClickListener implements View.OnClickListener {
    final HandleListAdapter owner;

    final HandleCase handleCase;

    HandleDelayClickListener(HandleListAdapter owner, HandleCase handleCase) {
        this.owner = owner;
        this.handleCase = handleCase;
    }


    @Override
    public void onClick(View view) {

        Integer pos = (Integer) view.getTag();

        // One dialog is created on first use and kept on the adapter, so every row's delay button
        // shares it.
        if(owner.loadingDialog==null) {
            owner.loadingDialog = LoadingDialog.create(owner.context);
        }
        owner.loadingDialog.show();
        // The callback writes the new deadlines to this row's case, wherever it is in the list
        // when the reply arrives.
        RequestLauncher.startFetch(owner.context, new HandleDelayCallback(this, pos), handleCase.getId(), UserPrefs.getLoggedPhone(owner.context), "");
    }
}
