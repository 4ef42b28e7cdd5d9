/*
 * Handles each server reply for one page of FragmentAll's citizen case list, writing straight into
 * the owner's adapter, list view, progress bar and refresh layout. A reply to a pending reload
 * first empties the adapter and turns load-more back on, so the new first page replaces the old
 * rows instead of being appended. The body is parsed as a case list. A body that fails to parse is
 * read again as a plain result message.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.CitizensCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class AllCitizensCallback implements ResultCallback {

    final FragmentAll owner;

    AllCitizensCallback(FragmentAll obj) {
        owner = obj;
    }

    @Override
    public void onSuccess(String result) {
        // Clearing waits until a reply arrives, so the old rows stay on screen while the reload is
        // in flight.
        if (this.owner.reloadPending) {
            this.owner.reloadPending = false;
            this.owner.adapter.clear();
            this.owner.listView.setHasMore(true);
        }
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.refreshLayout.setRefreshing(false);
        // This stays null when parsing throws, so a message reply that falls through adds no rows
        // at the end.
        CitizensCases cases = null;
        try {
            cases = JSON.parseObject(result, CitizensCases.class);
        } catch (Exception e) {
            // not a case list: read it as a plain result message
            try {
                ResultMsg resultMsg = JSON.parseObject(result, ResultMsg.class);
                // A success whose msg is the text "null" means there are no more pages, so
                // load-more is switched off until a later reload turns it on again.
                if (resultMsg.getSuccess().equals("true")
                        && resultMsg.getMsg().equals("null")) {
                    this.owner.listView.setHasMore(false);
                    this.owner.listView.resetFooter();
                    return;
                } else if (resultMsg.getSuccess().equals("false")) {
                    ToastUtil.showSingleToast(this.owner.getActivity(),
                            resultMsg.getMsg());
                    this.owner.listView.resetFooter();
                    return;
                }
            } catch (Exception exception) {
                // A body that parses as neither shape is only logged.
                exception.printStackTrace();
                this.owner.listView.resetFooter();
                return;
            }
        }
        // Rows are added only when success is "true" and msg is present. Any other case list adds
        // nothing.
        if (cases != null && cases.getSuccess().equals("true")
                && cases.getMsg() != null) {
            this.owner.adapter.addCases(cases.getMsg());
        }
        this.owner.listView.resetFooter();
    }

    @Override
    public void onError(String result, String hintMsg) {
        // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
        // and replaces them.
        if (this.owner.reloadPending)
            this.owner.page = -1;
        // The failed next page is asked for again by the next load-more.
        if (this.owner.page >= 0) this.owner.page--;
        // Example: a failed next page 3 leaves page at 2. A failed reload leaves page at -1,
        // because the decrement is skipped below 0.
        this.owner.listView.resetFooter();
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.refreshLayout.setRefreshing(false);
        ToastUtil.showSingleToast(this.owner.getActivity(), hintMsg);
    }
}
