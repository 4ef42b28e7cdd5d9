/*
 * Handles the replies that load GridFragmentWait4check's case list and works directly on that
 * fragment's fields. On success it first clears the rows if a reload is pending, then hides both
 * spinners, parses the reply and resets the footer. A reply is read as a case list or, failing
 * that, as a plain message that either ends paging or is shown as a toast. On error it steps the
 * page counter back so the same page is asked for again.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.adapter.GridCheckAdapter;
import com.rj.wisp_butler_citizen.bean.GridCheckCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class Wait4checkCallback implements ResultCallback {
    final GridFragmentWait4check wait4check;

    Wait4checkCallback(GridFragmentWait4check wait4check) {
        this.wait4check = wait4check;
    }

    /**
     * Parses one reply and adds its cases. Every return here is followed by resetFooter in
     * onSuccess.
     */
    private void handleResponse(String data) {
        // Stays null when the reply is not a case list, so the add at the end is skipped for
        // message replies.
        GridCheckCases checkedCases = null;
        try {
            checkedCases = JSON.parseObject(data, GridCheckCases.class);
        } catch (Exception e) {
            try {
                ResultMsg msg = JSON.parseObject(data, ResultMsg.class);
                // A null success or msg throws here and lands in the catch below, which drops the
                // reply.
                if (msg.getSuccess().equals("true") && msg.getMsg().equals("null")) {//后台返回 {"success":"true","msg":"null"}
                    //没有更多案件
                    wait4check.listView.setHasMore(false);
                    wait4check.listView.resetFooter();
                    return;
                } else if (msg.getSuccess().equals("false")) { //后台返回错误消息
                    ToastUtil.showSingleToast(wait4check.getActivity(), msg.getMsg());
                    return;
                }
            } catch (Exception err) {
                err.printStackTrace();
                return;
            }
        }
        // A case list whose success is not "true", or whose msg is null, adds nothing.
        if (checkedCases != null && checkedCases.getSuccess().equals("true") && checkedCases.getMsg() != null) {
            ((GridCheckAdapter) wait4check.adapter).addCases(checkedCases.getMsg());
        }
    }

    @Override
    public void onSuccess(String data) {
        // A pending reload empties the adapter and allows more pages again before this reply's
        // cases are added.
        if (wait4check.reload) {
            wait4check.reload = false;
            ((GridCheckAdapter) wait4check.adapter).clearCases();
            wait4check.listView.setHasMore(true);
        }
        wait4check.progressBar.setVisibility(View.GONE);
        wait4check.swipeContainer.setRefreshing(false);
        handleResponse(data);
        // Runs after every outcome of handleResponse, including a dropped reply, so the footer
        // always leaves its loading state.
        wait4check.listView.resetFooter();
    }

    @Override
    public void onError(String error, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (wait4check.reload) {
            // For example, with page 3 and a pending reload, page becomes -1 and the decrement
            // below is skipped; without a reload, page 3 becomes 2.
            wait4check.page = -1;
        }
        // The failed next page is asked for again by the next load-more.
        if (wait4check.page >= 0) wait4check.page--;
        wait4check.listView.resetFooter();
        wait4check.progressBar.setVisibility(View.GONE);
        wait4check.swipeContainer.setRefreshing(false);
        ToastUtil.showSingleToast(wait4check.getActivity(), message);
    }
}
