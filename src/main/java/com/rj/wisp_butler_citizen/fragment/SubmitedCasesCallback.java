/*
 * Handles replies to FragmentSubmited's case-list request. A successful reply first completes a
 * pending reload by emptying the adapter and turning load-more back on. It is then parsed as a
 * CitizensCases list whose cases are appended. If that parse throws, the reply is read as a
 * ResultMsg that either ends paging or shows the server's message. A failed request moves the page
 * counter back and shows the message. Both paths hide the progress bar, stop the refresh spinner
 * and reset the footer.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.CitizensCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class SubmitedCasesCallback implements ResultCallback {
    final FragmentSubmited submited;

    SubmitedCasesCallback(FragmentSubmited submited) {
        this.submited = submited;
    }

    @Override
    public void onSuccess(String data) {
        if (submited.reloadPending) {
            submited.reloadPending = false;
            submited.adapter.clear();
            submited.listView.setHasMore(true);
        }
        submited.progressBar.setVisibility(View.GONE);
        submited.refreshLayout.setRefreshing(false);

        CitizensCases submitedCases = null;
        try {
            //按案件列表格式解析
            submitedCases = JSON.parseObject(data, CitizensCases.class);
        } catch (Exception e) {
            try {
                ResultMsg msg = JSON.parseObject(data,ResultMsg.class);
                // A null success, or a null msg when success is "true", throws here. The catch
                // below then logs the error and only resets the footer.
                if(msg.getSuccess().equals("true") && msg.getMsg().equals("null")) {//后台返回 {"success":"true","msg":"null"}
                    //没有更多案件
                    submited.listView.setHasMore(false);
                    submited.listView.resetFooter();
                    return;
                } else if(msg.getSuccess().equals("false")) { //后台返回错误消息
                    ToastUtil.showSingleToast(submited.getActivity(), msg.getMsg());
                    submited.listView.resetFooter();
                    return;
                }
            }catch(Exception err) {
                err.printStackTrace();
                submited.listView.resetFooter();
                return;
            }
        }
        // Cases are appended after the rows already shown; only a pending reload clears those rows
        // first.
        if (submitedCases != null && submitedCases.getSuccess().equals("true") && submitedCases.getMsg() != null) {
            submited.adapter.addCases(submitedCases.getMsg());
        }
        submited.listView.resetFooter();
    }

    @Override
    public void onError(String error, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (submited.reloadPending) {
            submited.page = -1;
        }
        // The failed next page is asked for again by the next load-more.
        if (submited.page >= 0) submited.page--;
        submited.listView.resetFooter();
        submited.progressBar.setVisibility(View.GONE);
        submited.refreshLayout.setRefreshing(false);
        ToastUtil.showSingleToast(submited.getActivity(), message);
    }
}
