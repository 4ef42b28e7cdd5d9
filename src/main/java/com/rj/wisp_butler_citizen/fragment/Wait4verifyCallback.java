/*
 * Handles replies to GridFragmentWait4verify's case-list request. A successful reply first
 * completes a pending reload by clearing the adapter. It is then parsed as a GridVerifyCases list
 * and the cases are appended. If that parse throws, the reply is read as a ResultMsg that either
 * ends paging or shows the server's message. On error the page counter moves back so the same page
 * is requested again. Both paths hide the progress bar, stop the refresh spinner and reset the
 * list footer.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.GridVerifyCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class Wait4verifyCallback implements ResultCallback {
    final GridFragmentWait4verify wait4verify;

    Wait4verifyCallback(GridFragmentWait4verify wait4verify) {
        this.wait4verify = wait4verify;
    }

    @Override
    public void onSuccess(String data) {
        if (wait4verify.reload) {
            wait4verify.reload = false;
            wait4verify.adapter.clearCases();
            // Turns load-more back on, since a no-more-cases reply in an earlier cycle may have
            // turned it off.
            wait4verify.listView.setHasMore(true);
        }
        wait4verify.progressBar.setVisibility(View.GONE);
        wait4verify.swipeContainer.setRefreshing(false);
        GridVerifyCases verifyCases = null;
        try {
            verifyCases = JSON.parseObject(data, GridVerifyCases.class);
        } catch (Exception e) {
            try {
                ResultMsg msg = JSON.parseObject(data, ResultMsg.class);
                // This is reached only when the reply is not a case list. A ResultMsg with success
                // "true" and any msg other than "null" falls through, adding no cases and only
                // resetting the footer.
                if (msg.getSuccess().equals("true") && msg.getMsg().equals("null")) {//后台返回 {"success":"true","msg":"null"}
                    //没有更多案件
                    wait4verify.listView.setHasMore(false);
                    wait4verify.listView.resetFooter();
                    return;
                } else if (msg.getSuccess().equals("false")) { //后台返回错误消息
                    ToastUtil.showSingleToast(wait4verify.getActivity(), msg.getMsg());
                    wait4verify.listView.resetFooter();
                    return;
                }
            } catch (Exception err) {
                err.printStackTrace();
                wait4verify.listView.resetFooter();
                return;
            }
        }
        if (verifyCases != null && verifyCases.getSuccess().equals("true") && verifyCases.getMsg() != null) {
            wait4verify.adapter.addCases(verifyCases.getMsg());
        }
        wait4verify.listView.resetFooter();
    }

    @Override
    public void onError(String error, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (wait4verify.reload) {
            wait4verify.page = -1;
        }
        // The failed next page is asked for again by the next load-more.
        if (wait4verify.page >= 0) wait4verify.page--;
        wait4verify.listView.resetFooter();
        wait4verify.progressBar.setVisibility(View.GONE);
        wait4verify.swipeContainer.setRefreshing(false);
        ToastUtil.showSingleToast(wait4verify.getActivity(), message);
    }
}
