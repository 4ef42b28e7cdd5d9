/*
 * Handles replies to FragmentWait4submit's case-list request. A successful reply finishes a
 * pending reload by emptying the adapter, then is parsed as a CitizensCases list. On the first
 * page, the cases that CaseManager loads from the device are merged in, and the combined list is
 * sorted by report time before it is appended. A reply that is not a case list is read as a
 * ResultMsg, which ends paging or shows the server's message. Errors move the page counter back
 * and show the message.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.bean.CitizensCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.cases.CaseManager;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

import java.util.ArrayList;

class Wait4submitCasesCallback implements ResultCallback {
    final FragmentWait4submit wait4submit;

    Wait4submitCasesCallback(FragmentWait4submit wait4submit) {
        this.wait4submit = wait4submit;
    }

    @Override
    public void onSuccess(String data) {
        if (wait4submit.reloadPending) {
            wait4submit.reloadPending = false;
            wait4submit.adapter.clear();
            wait4submit.listView.setHasMore(true);
        }
        wait4submit.progressBar.setVisibility(View.GONE);
        wait4submit.refreshLayout.setRefreshing(false);
        CitizensCases wait4submitCases = null;
        try {
            //按案件列表格式解析
            wait4submitCases = JSON.parseObject(data, CitizensCases.class);
        } catch (Exception e) {
            try {
                ResultMsg msg = JSON.parseObject(data,ResultMsg.class);
                if(msg.getSuccess().equals("true") && msg.getMsg().equals("null")) {//后台返回 {"success":"true","msg":"null"}
                    //没有更多案件
                    wait4submit.listView.setHasMore(false);
                    wait4submit.listView.resetFooter();
                    return;
                } else if(msg.getSuccess().equals("false")) { //后台返回错误消息
                    ToastUtil.showSingleToast(wait4submit.getActivity(), msg.getMsg());
                    wait4submit.listView.resetFooter();
                    return;
                }
            }catch(Exception err) {
                err.printStackTrace();
                wait4submit.listView.resetFooter();
                return;
            }
        }

        if (wait4submitCases != null && wait4submitCases.getSuccess().equals("true") && wait4submitCases.getMsg() != null) {
            ArrayList<Case> cases = wait4submitCases.getMsg();
            ArrayList<Case> wait4submitedCases;
            // Local cases are merged only for page 0, so each load cycle adds them once and not
            // again on later pages. If the server answers page 0 with a no-more-cases ResultMsg
            // instead of a list, this step is never reached and no local cases appear.
            if (wait4submit.page == 0) {//加载本地未上报的案件
               wait4submitedCases = CaseManager.getInstance().loadCases(wait4submit.getActivity());
               if(wait4submitedCases != null && wait4submitedCases.size() > 0) {
                   // The local cases are added to the list object the server reply returned, and
                   // the sort orders server and local cases together.
                   cases.addAll(wait4submitedCases);
                   CaseManager.getInstance().sortByReportTime(cases);
               }
            }
            wait4submit.adapter.addCases(cases);
        }
        wait4submit.listView.resetFooter();
    }

    @Override
    public void onError(String error, String message) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (wait4submit.reloadPending) {
            wait4submit.page = -1;
        }

        // The failed next page is asked for again by the next load-more.
        if (wait4submit.page >= 0) wait4submit.page--;
        wait4submit.listView.resetFooter();
        wait4submit.progressBar.setVisibility(View.GONE);
        wait4submit.refreshLayout.setRefreshing(false);
        ToastUtil.showSingleToast(wait4submit.getActivity(), message);
    }
}
