/*
 * Handles replies to FragmentRecent's case-list request. A successful reply first completes a
 * pending reload by emptying the adapter. It is then parsed as a CitizensCases list whose cases
 * are appended. If that parse throws, the reply is read as a ResultMsg that either ends paging or
 * shows the server's message. A failed request moves the page counter back so the same page is
 * fetched again. Both paths hide the progress bar, stop the pull-to-refresh spinner and reset the
 * footer.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.CitizensCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class RecentCasesCallback implements ResultCallback {
    final FragmentRecent recent;

    RecentCasesCallback(FragmentRecent recent) {
        this.recent = recent;
    }

    @Override
    public void onSuccess(String data) {
        // The rows are cleared before the reply is examined, so a reload answered by a
        // no-more-cases or error reply leaves the list empty.
        if (recent.reloadPending) {
            recent.reloadPending = false;
            recent.adapter.clear();
            recent.listView.setHasMore(true);
        }
        recent.progressBar.setVisibility(View.GONE);
        recent.refreshLayout.setRefreshing(false);
        CitizensCases recentCases = null;
        try {
            //按案件列表格式解析
            recentCases = JSON.parseObject(data, CitizensCases.class);
        } catch (Exception e) {
            try {
                ResultMsg msg = JSON.parseObject(data,ResultMsg.class);
                if(msg.getSuccess().equals("true") && msg.getMsg().equals("null")) {//后台返回 {"success":"true","msg":"null"}
                    //没有更多案件
                    recent.listView.setHasMore(false);
                    recent.listView.resetFooter();
                    return;
                } else if(msg.getSuccess().equals("false")) { //后台返回错误消息
                    ToastUtil.showSingleToast(recent.getActivity(), msg.getMsg());
                    recent.listView.resetFooter();
                    return;
                }
            }catch(Exception err) {
                err.printStackTrace();
                recent.listView.resetFooter();
                return;
            }
        }
        // A case list whose success is not "true", or whose cases are null, adds nothing.
        if (recentCases != null && recentCases.getSuccess().equals("true") && recentCases.getMsg() != null) {
            recent.adapter.addCases(recentCases.getMsg());
        }
        recent.listView.resetFooter();
    }

    @Override
    public void onError(String error, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (recent.reloadPending) {
            recent.page = -1;
        }
        // The failed next page is asked for again by the next load-more.
        if (recent.page >= 0) recent.page--;
        recent.listView.resetFooter();
        recent.progressBar.setVisibility(View.GONE);
        recent.refreshLayout.setRefreshing(false);
        ToastUtil.showSingleToast(recent.getActivity(), message);
    }
}
