/*
 * Handles replies to GridFragmentVerified's case-list request. On success it first finishes any
 * pending reload by clearing the rows. It then parses the reply as a GridVerifyCases list and
 * appends the cases. A reply that does not parse as a list is read as a ResultMsg instead, which
 * either marks the list as having no more cases or shows the server's message. On error it moves
 * the page counter back and shows the message. Both paths hide the progress bar, stop the refresh
 * spinner and reset the list footer.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.GridVerifyCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class GridVerifiedCallback implements ResultCallback {
    final GridFragmentVerified verified;

    GridVerifiedCallback(GridFragmentVerified verified) {
        this.verified = verified;
    }

    @Override
    public void onSuccess(String data) {
        if (verified.reload) {
            verified.reload = false;
            verified.adapter.clearCases();
            // Turns load-more back on, since an earlier no-more-cases reply may have turned it
            // off.
            verified.listView.setHasMore(true);
        }
        verified.progressBar.setVisibility(View.GONE);
        verified.swipeContainer.setRefreshing(false);
        GridVerifyCases verifyCases = null;
        try {
            verifyCases = JSON.parseObject(data, GridVerifyCases.class);
        } catch (Exception e) {
            // This runs only when the reply is not a case list. Any other ResultMsg falls through
            // to the final check, which adds nothing because verifyCases is still null.
            try {
                ResultMsg msg = JSON.parseObject(data, ResultMsg.class);
                if (msg.getSuccess().equals("true") && msg.getMsg().equals("null")) {//后台返回 {"success":"true","msg":"null"}
                    //没有更多案件
                    verified.listView.setHasMore(false);
                    verified.listView.resetFooter();
                    return;
                } else if (msg.getSuccess().equals("false")) { //后台返回错误消息
                    ToastUtil.showSingleToast(verified.getActivity(), msg.getMsg());
                    verified.listView.resetFooter();
                    return;
                }
            } catch (Exception err) {
                err.printStackTrace();
                verified.listView.resetFooter();
                return;
            }
        }
        if (verifyCases != null && verifyCases.getSuccess().equals("true") && verifyCases.getMsg() != null) {
            verified.adapter.addCases(verifyCases.getMsg());
        }
        verified.listView.resetFooter();
    }

    @Override
    public void onError(String error, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (verified.reload) {
            verified.page = -1;
        }
        // The failed next page is asked for again by the next load-more.
        if (verified.page >= 0) verified.page--;
        verified.listView.resetFooter();
        verified.progressBar.setVisibility(View.GONE);
        verified.swipeContainer.setRefreshing(false);
        ToastUtil.showSingleToast(verified.getActivity(), message);
    }
}
