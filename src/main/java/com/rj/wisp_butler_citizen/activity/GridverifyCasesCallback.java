/*
 * Handles each page of grid-verify cases. A pending reload clears the list first; the reply is
 * then parsed as GridVerifyCases and its rows appended. A reply that does not parse as a case list
 * is read as ResultMsg, which can mark the end of the data or roll back pageIndex.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.GridVerifyCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class GridverifyCasesCallback implements ResultCallback {

    final GridverifyActivity activity;

    GridverifyCasesCallback(GridverifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        // Old rows stay on screen until a reply arrives, and they are cleared even when this reply
        // turns out empty or refused.
        if (activity.needsReload) {
            activity.needsReload = false;
            activity.adapter.clearCases();
            activity.listView.setHasMore(true);
        }

        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefresh.setRefreshing(false);

        GridVerifyCases cases = null;
        try {
            cases = JSON.parseObject(content, GridVerifyCases.class);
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

        // A ResultMsg reply with any other success value lands here with cases null and adds
        // nothing; success must not be null.
        if (cases != null && cases.getSuccess().equals("true") &&
                cases.getMsg() != null) {
            activity.adapter.addCases(cases.getMsg());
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
        activity.swipeRefresh.setRefreshing(false);

        ToastUtil.showSingleToast(activity.getBaseContext(), message);
    }
}
