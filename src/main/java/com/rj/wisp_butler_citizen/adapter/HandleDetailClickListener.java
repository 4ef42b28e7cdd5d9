/*
 * Opens HandleCheckDetailActivity for one case in the handling list when the row's detail button
 * is tapped. It passes the case and the row position that HandleListAdapter.getView stored in the
 * button's tag.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rj.wisp_butler_citizen.activity.HandleCheckDetailActivity;
import com.rj.wisp_butler_citizen.activity.Wait4HandleActivity;
import com.rj.wisp_butler_citizen.bean.HandleCase;

/**
 * HandleDetailClickListener 工单查看详情按钮的事件监听
 */
class HandleDetailClickListener implements View.OnClickListener {
    final HandleListAdapter owner;

    private final HandleCase handleCase;

    HandleDetailClickListener(HandleListAdapter owner, HandleCase handleCase) {
        this.owner = owner;
        this.handleCase = handleCase;
    }

    @Override
    public void onClick(View view) {

        Integer pos = (Integer) view.getTag();

        Intent intent = new Intent(owner.context, HandleCheckDetailActivity.class);
        intent.putExtra("HandleCase", handleCase);
        // The result comes back under Wait4HandleActivity.requestCode, and owner.context must be
        // an Activity because the next call casts it.
        intent.putExtra("pos", pos);
        ((Activity) owner.context).startActivityForResult(intent, Wait4HandleActivity.requestCode);
    }
}
