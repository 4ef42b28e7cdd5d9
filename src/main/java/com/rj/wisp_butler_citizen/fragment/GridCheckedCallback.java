package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.adapter.GridCheckAdapter;
import com.rj.wisp_butler_citizen.bean.GridCheckCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

/**
 * Handles checked-case list replies, for both a refresh and a next-page load.
 */
class GridCheckedCallback implements ResultCallback {
    final GridFragmentChecked checked;

    GridCheckedCallback(GridFragmentChecked checked) {
        this.checked = checked;
    }

    /**
     * Parses one reply and adds its cases. Every return here is followed by resetFooter in
     * onSuccess.
     */
    private void handleResponse(String data) {
        GridCheckCases checkedCases = null;
        try {
            checkedCases = JSON.parseObject(data, GridCheckCases.class);
        } catch(Exception e) {
            // Not a case list: a status reply either ends paging or, on failure, shows its
            // message.
            try {
              ResultMsg msg = JSON.parseObject(data, ResultMsg.class);
                if(msg.getSuccess().equals("true") && msg.getMsg().equals("null")) {//后台返回 {"success":"true","msg":"null"}
                    //没有更多案件
                    checked.listView.setHasMore(false);
                    checked.listView.resetFooter();
                    return;
                } else if(msg.getSuccess().equals("false")) { //后台返回错误消息
                    ToastUtil.showSingleToast(checked.getActivity(), msg.getMsg());
                    return;
                }
            } catch (Exception err) {
                err.printStackTrace();
                return;
            }
        }
        if(checkedCases != null && checkedCases.getSuccess().equals("true") && checkedCases.getMsg() != null) {
            ((GridCheckAdapter) checked.adapter).addCases(checkedCases.getMsg());
        }
    }
    @Override
    public void onSuccess(String data) {
        // A pending reload empties the list and re-enables paging before parsing, so this reply
        // replaces the old rows.
        if (checked.reload) {
            checked.reload = false;
            ((GridCheckAdapter) checked.adapter).clearCases();
            checked.listView.setHasMore(true);
        }
        checked.progressBar.setVisibility(View.GONE);
        checked.swipeContainer.setRefreshing(false);
        handleResponse(data);
        checked.listView.resetFooter();
    }

    @Override
    public void onError(String error, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (checked.reload) {
            checked.page = -1;
        }
        // The failed next page is asked for again by the next load-more.
        if (checked.page >= 0) checked.page--;
        checked.listView.resetFooter();
        checked.progressBar.setVisibility(View.GONE);
        checked.swipeContainer.setRefreshing(false);
        ToastUtil.showSingleToast(checked.getActivity(), message);
    }
}
