/*
 * Handles each page of handled cases. A pending reload clears the list first; the reply is then
 * parsed as HandleCheckCases and its rows appended. A reply that does not parse as a case list is
 * read as ResultMsg, which can mark the end of the data, log out a logged-out user or roll back
 * pageIndex.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.HandleCheckCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class HandledCasesCallback implements ResultCallback {

    final HandledActivity activity;

    HandledCasesCallback(HandledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        // Old rows stay on screen until a reply arrives, and they are cleared even when this reply
        // turns out empty or refused.
        if (activity.needsReload) {
            activity.needsReload = false;
            activity.listAdapter.clear();
            activity.listView.setHasMore(true);
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);

        HandleCheckCases handleCheckCases = null;
        try {
            handleCheckCases = JSON.parseObject(content, HandleCheckCases.class);
        } catch (Exception e) {
            // 不是案件列表时按 ResultMsg 解析
            try {
                ResultMsg resultMsg = JSON.parseObject(content, ResultMsg.class);
                // success "true" with msg "null" means no more pages: hasMore is turned off and no
                // rows are added.
                if (resultMsg.getSuccess().equals("true") && resultMsg.getMsg().equals("null")) {
                    activity.listView.setHasMore(false);
                    activity.listView.resetFooter();
                    return;
                } else if (resultMsg.getSuccess().equals("false")) {
                    // A logged-out reply logs out, then still toasts and rolls back like any other
                    // refusal.
                    if ("false".equals(resultMsg.getIsLogin())) {
                        CommonUtils.logout(activity, resultMsg.getMsg(), true);
                    }
                    ToastUtil.showSingleToast(activity.getBaseContext(), resultMsg.getMsg());
                    activity.listView.resetFooter();
                    // The refused page is rolled back so the next load-more asks for it again; 0
                    // goes to -1, and -1 stays.
                    if (activity.pageIndex >= 0) activity.pageIndex--;
                    return;
                }
            } catch (Exception e1) {
                // A reply that neither type can parse only resets the footer; pageIndex is kept.
                e1.printStackTrace();
                activity.listView.resetFooter();
                return;
            }
        }

        // A ResultMsg reply with any other success value lands here with handleCheckCases null and
        // adds nothing; success must not be null.
        if (handleCheckCases != null && handleCheckCases.getSuccess().equals("true") &&
                handleCheckCases.getMsg() != null) {
            activity.listAdapter.addCases(handleCheckCases.getMsg());
        }
        activity.listView.resetFooter();
    }

    @Override
    public void onError(String code, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (activity.needsReload) {
            activity.pageIndex = -1;
        }
        // The failed next page is asked for again by the next load-more.
        if (activity.pageIndex >= 0) activity.pageIndex--;
        activity.listView.resetFooter();
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);

        ToastUtil.showSingleToast(activity.getBaseContext(), message);
    }
}
