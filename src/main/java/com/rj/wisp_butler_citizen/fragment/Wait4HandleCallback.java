package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.adapter.HandleListAdapter;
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
