/*
 * Handles each page of cases loaded for Wait4HandleActivity. It works with HandleRefreshTask,
 * which sets page 0 and reloadPending, and with HandleLoadMoreListener, which raises page before
 * each load. A success reply is parsed as a case list and its rows are appended. A reply that is
 * not a case list is read as a result message, which means either the end of the list or a
 * failure. The footer is reset on every path that returns.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.HandleCheckCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class HandleCaseCallback implements ResultCallback {
    final Wait4HandleActivity activity;

    HandleCaseCallback(Wait4HandleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (this.activity.reloadPending) {
            // Setting -1 skips the decrement below, so a following load-more raises page back to
            // 0.
            this.activity.page = -1;
        }
        // The failed next page is asked for again by the next load-more.
        if (this.activity.page >= 0) this.activity.page--;

        this.activity.listView.resetFooter();
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.refreshLayout.setRefreshing(false);
        ToastUtil.showSingleToast(this.activity.getBaseContext(), message);
    }

    @Override
    public void onSuccess(String response) {
        // Rows are cleared here, when a reply arrives, not when the reload starts. has-more is
        // turned back on because an earlier end-of-list reply may have turned it off.
        if (this.activity.reloadPending) {
            this.activity.reloadPending = false;
            this.activity.adapter.clear();
            this.activity.listView.setHasMore(true);
        }

        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.refreshLayout.setRefreshing(false);

        HandleCheckCases cases;
        try {
            cases = JSON.parseObject(response, HandleCheckCases.class);
        } catch (Exception parseError) {
            // Not a case list: read it as a plain result message
            try {
                ResultMsg resultMsg = JSON.parseObject(response, ResultMsg.class);
                // A true result whose msg is the text "null" marks the end of the list. No more
                // rows are offered, and page keeps its raised value.
                if (resultMsg.getSuccess().equals("true") && resultMsg.getMsg().equals("null")) {
                    this.activity.listView.setHasMore(false);
                    this.activity.listView.resetFooter();
                    return;
                }

                // A false result undoes the page raise, as onError does. When isLogin is also
                // "false", the user is logged out before the toast.
                if (resultMsg.getSuccess().equals("false")) {
                    if ("false".equals(resultMsg.getIsLogin())) {
                        CommonUtils.logout(this.activity, resultMsg.getMsg(), true);
                    }

                    ToastUtil.showSingleToast(this.activity.getBaseContext(), resultMsg.getMsg());
                    this.activity.listView.resetFooter();
                    if (this.activity.page >= 0) this.activity.page--;
                    return;
                }

                cases = null;
            } catch (Exception e) {
                // If neither parse succeeds, the footer is still reset and page stays raised.
                e.printStackTrace();
                this.activity.listView.resetFooter();
                return;
            }
        }

        // Rows are added only when success is "true" and msg is not null. A case list with no
        // success field throws here.
        if (cases != null && cases.getSuccess().equals("true") && cases.getMsg() != null) {
            this.activity.adapter.addCases(cases.getMsg());
        }

        this.activity.listView.resetFooter();
    }
}
