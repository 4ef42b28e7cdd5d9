package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.adapter.GridCheckAdapter;
import com.rj.wisp_butler_citizen.adapter.HandleListAdapter;
import com.rj.wisp_butler_citizen.bean.GridCheckCases;
import com.rj.wisp_butler_citizen.bean.HandleCheckCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

/**
 * Receives one page of waiting cases for HandleFragmentWait4. The owner's adapter must be a
 * HandleListAdapter, or the casts throw.
 */
class Wait4HandleCallback implements ResultCallback {

    final HandleFragmentWait4 owner;

    Wait4HandleCallback(HandleFragmentWait4 obj) {
        owner = obj;
    }

    /**
     * A body that does not parse as HandleCheckCases is read as a ResultMsg. A success with msg
     * "null" ends load-more, a failure toasts msg, and any other message adds nothing.
     */
    private void parseResult(String result) {
        HandleCheckCases handleCases = null;
        try {
            handleCases = JSON.parseObject(result, HandleCheckCases.class);
        } catch (Exception e) {
            // not a case list: read it as a plain result message
            try {
                ResultMsg resultMsg = JSON.parseObject(result, ResultMsg.class);
                if (resultMsg.getSuccess().equals("true")
                        && resultMsg.getMsg().equals("null")) {
                    this.owner.listView.setHasMore(false);
                    this.owner.listView.resetFooter();
                    return;
                } else if (resultMsg.getSuccess().equals("false")) {
                    ToastUtil.showSingleToast(this.owner.getActivity(),
                            resultMsg.getMsg());
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        if (handleCases != null && handleCases.getSuccess().equals("true")
                && handleCases.getMsg() != null) {
            ((HandleListAdapter) this.owner.adapter).addCases(handleCases
                    .getMsg());
        }
        this.owner.listView.resetFooter();
    }

    @Override
    public void onSuccess(String result) {
        // A reload clears the old rows and re-enables load-more before parseResult adds the new
        // page.
        if (this.owner.reload) {
            this.owner.reload = false;
            ((HandleListAdapter) this.owner.adapter).clear();
            this.owner.listView.setHasMore(true);
        }
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.swipeContainer.setRefreshing(false);
        parseResult(result);
        this.owner.listView.resetFooter();
    }

    @Override
    public void onError(String result, String hintMsg) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (this.owner.reload)
            this.owner.page = -1;
        // The failed next page is asked for again by the next load-more.
        if (this.owner.page >= 0) this.owner.page--;
        this.owner.listView.resetFooter();
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.swipeContainer.setRefreshing(false);
        ToastUtil.showSingleToast(this.owner.getActivity(), hintMsg);
    }
}

/**
 * Handles wait-for-check list replies, for both a refresh and a next-page load.
 */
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
        GridCheckCases checkedCases = null;
        try {
            checkedCases = JSON.parseObject(data, GridCheckCases.class);
        } catch (Exception e) {
            // Not a case list: a status reply either ends paging or, on failure, shows its
            // message.
            try {
                ResultMsg msg = JSON.parseObject(data, ResultMsg.class);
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
        if (checkedCases != null && checkedCases.getSuccess().equals("true") && checkedCases.getMsg() != null) {
            ((GridCheckAdapter) wait4check.adapter).addCases(checkedCases.getMsg());
        }
    }

    @Override
    public void onSuccess(String data) {
        // A pending reload empties the list and re-enables paging before parsing, so this reply
        // replaces the old rows.
        if (wait4check.reload) {
            wait4check.reload = false;
            ((GridCheckAdapter) wait4check.adapter).clearCases();
            wait4check.listView.setHasMore(true);
        }
        wait4check.progressBar.setVisibility(View.GONE);
        wait4check.swipeContainer.setRefreshing(false);
        handleResponse(data);
        wait4check.listView.resetFooter();
    }

    @Override
    public void onError(String error, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (wait4check.reload) {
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
