/*
 * Opens HandleCheckDetailActivity for a case in the waiting-for-check list. It passes the case and
 * the row position that Wait4CheckAdapter.getView stored in the button's tag.
 */
package com.rj.wisp_butler_citizen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rj.wisp_butler_citizen.activity.HandleCheckDetailActivity;
import com.rj.wisp_butler_citizen.activity.Wait4HandleActivity;
import com.rj.wisp_butler_citizen.bean.HandleCase;

/**
 * Wait4CheckClickListener 工单查看详情按钮的事件监听
 */
class Wait4CheckClickListener implements View.OnClickListener {
    final Wait4CheckAdapter owner;

    private final HandleCase handleCase;

    Wait4CheckClickListener(Wait4CheckAdapter owner, HandleCase handleCase) {
        this.owner = owner;
        this.handleCase = handleCase;
    }

    @Override
    public void onClick(View view) {

        Integer pos = (Integer) view.getTag();
        Intent intent = new Intent(owner.context, HandleCheckDetailActivity.class);
        intent.putExtra("HandleCase", handleCase);
        // owner.context must be an Activity, because the next call casts it to start the screen
        // for a result under Wait4HandleActivity.requestCode.
        intent.putExtra("pos", pos);
        ((Activity) owner.context).startActivityForResult(intent, Wait4HandleActivity.requestCode);
    }
}
