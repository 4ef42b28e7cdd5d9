/*
 * Handles the server reply to a grid-check case list request made by GridCheckActivity, and works
 * directly on that activity's fields. On success it first clears the list if a reload is pending,
 * then stops the progress indicators. It reads the reply as a case list, or else as a result
 * message, and appends the cases to the activity's adapter. On a failure it adjusts the activity's
 * page counter so that the same page is asked for again.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.GridCheckCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.task.ResultCallback;

class GridCheckCallback implements ResultCallback {

    final GridCheckActivity activity;

    GridCheckCallback(GridCheckActivity gridCheckActivity) {
        this.activity = gridCheckActivity;
    }

    @Override
    public void onSuccess(String data) {
        // A pending reload replaces the list only once data arrives, so the old rows stay visible
        // until then. More pages are assumed again from here on.
        if (activity.needRefresh) {
            activity.needRefresh = false;
            activity.adapter.clearCases();
            activity.listView.setHasMore(true);
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        GridCheckCases cases = null;
        try {
            // A parse failure here is expected when the reply is a result message rather than a
            // case list.
            cases = JSON.parseObject(data, GridCheckCases.class);
        } catch (Exception e) {
            try {
                // Not a case list: the server answered with a plain result message
                ResultMsg msg = JSON.parseObject(data, ResultMsg.class);
                // A success reply whose message is the text "null" means the server has no more
                // cases. Paging stops and nothing is appended.
                if (msg.getSuccess().equals("true") && msg.getMsg().equals("null")) {
                    activity.listView.setHasMore(false);
                    activity.listView.resetFooter();
                    return;
                } else if (msg.getSuccess().equals("false")) {
                    if ("false".equals(msg.getIsLogin()))
                        CommonUtils.logout(activity, msg.getMsg(), true);
                    ToastUtil.showSingleToast(activity.getBaseContext(), msg.getMsg());
                    activity.listView.resetFooter();
                    // Rolls the page counter back so that a later load-more asks for the same page
                    // again, for example from 3 back to 2.
                    if (activity.page >= 0) activity.page--;
                    return;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                activity.listView.resetFooter();
                return;
            }
        }
        // A case list that reports failure, or that has no cases, appends nothing. The footer is
        // still reset.
        if (cases != null) {
            if (cases.getSuccess().equals("true")) {
                if (cases.getMsg() != null)
                    activity.adapter.addCases(cases.getMsg());
            }
        }

        activity.listView.resetFooter();
    }

    @Override
    public void onError(String code, String msg) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (activity.needRefresh) {
            activity.page = -1;
        }
        // The failed next page is asked for again by the next load-more.
        if (activity.page >= 0) activity.page--;
        activity.listView.resetFooter();
        activity.progressBar.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        ToastUtil.showSingleToast(activity.getBaseContext(), msg);
    }
}
