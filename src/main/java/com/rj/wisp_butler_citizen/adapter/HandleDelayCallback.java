/*
 * Handles the server's reply to a deadline-extension request that HandleDelayClickListener starts.
 * Both paths first dismiss the loading dialog that the list adapter shares with that listener. A
 * reply is parsed into ResultContent and its message is shown. When the server grants the
 * extension, the new due and hard deadlines are written into the clicked case, and the adapter
 * redraws that row's end time and light.
 */
package com.rj.wisp_butler_citizen.adapter;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.HandleCase;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class HandleDelayCallback implements ResultCallback {
    final HandleDelayClickListener owner;

    private final Integer pos;

    HandleDelayCallback(HandleDelayClickListener owner, Integer pos) {
        this.owner = owner;
        this.pos = pos;
    }

    @Override
    public void onSuccess(String result) {
        if(owner.owner.loadingDialog!=null&&owner.owner.loadingDialog.isShowing()){
            owner.owner.loadingDialog.dismiss();
        }

        ResultContent resultContent = JSON.parseObject(result, ResultContent.class);

        // A reply that does not parse into an object shows nothing, and by now the dialog is
        // already gone.
        if (resultContent != null) {
            ToastUtil.showSingleToast(owner.owner.context, resultContent.getContent());
            // Success is compared as the exact string "true"; any other value counts as a refusal.
            if (resultContent.getSuccess().equals("true")) {
                HandleCase handleCase = owner.handleCase;
                handleCase.setHandleMustTime(resultContent.getClrqMust());
                handleCase.setHandleMustTimeMax(resultContent.getClrqMustMax());
                owner.owner.notifyDataSetChanged();
            } else {
                // A refusal whose isLogin flag is "false" signs the user out, passing the server's
                // message along.
                if ("false".equals(resultContent.getIsLogin())) {
                    CommonUtils.logout(owner.owner.context, resultContent.getContent(), false);
                }
            }
        }

    }

    @Override
    public void onError(String errroCode, String errorMsg) {
        if(owner.owner.loadingDialog!=null&&owner.owner.loadingDialog.isShowing()){
            owner.owner.loadingDialog.dismiss();
        }
        ToastUtil.showSingleToast(owner.owner.context, errorMsg);
    }
}
