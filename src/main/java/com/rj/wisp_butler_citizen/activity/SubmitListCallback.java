/*
 * Fills the submitted-cases list from server replies and merges in local drafts. A success first
 * finishes a pending reload, hides the progress views and parses a case list. If that fails, the
 * body is reread as a message: an end marker or a failure shows the drafts and stops paging, and a
 * not-logged-in failure also logs the user out. An error clears the list and shows only the
 * drafts.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.Case;
import com.rj.wisp_butler_citizen.bean.CitizensCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.cases.CaseManager;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

import java.util.ArrayList;

class SubmitListCallback implements ResultCallback {
	final SubmitActivity activity;

	SubmitListCallback(SubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		if (activity.reloadPending) {
			activity.reloadPending = false;
			activity.adapter.clear();
			activity.listView.setHasMore(true);
		}
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshLayout.setRefreshing(false);
		CitizensCases data = null;
		try {
			data = JSON.parseObject(result, CitizensCases.class);
		} catch (Exception e) {
			// if failed with parsing into citizencases --> parse as message
			try {
				ResultMsg msg = JSON.parseObject(result, ResultMsg.class);
				if (msg.getSuccess().equals("true")) {
					if (msg.getMsg().equals("null")) { // no more cases
						// End of list: drafts are shown and loading more stops; the return skips
						// the later resetFooter.
						activity.loadDrafts();
						activity.listView.setHasMore(false);
						activity.listView.resetFooter();
						return;
					}
				} else if (msg.getSuccess().equals("false")) {
					if ("false".equals(msg.getIsLogin())) {
						CommonUtils.logout(activity, msg.getMsg(), true);
					}
					ToastUtil.showSingleToast(activity.getBaseContext(),
							msg.getMsg());
					activity.loadDrafts();
					activity.listView.setHasMore(false);
					activity.listView.resetFooter();
					return;
				}
			} catch (Exception e1) { // not a message
				e1.printStackTrace();
				// A body that parses as neither shape is logged and ends the loading.
				activity.listView.resetFooter();
				return;
			}
		}
		// A parsed list whose success is not "true", or whose msg is null, adds no rows but still
		// resets the footer.
		if (data != null && data.getSuccess().equals("true")
				&& data.getMsg() != null) {
			ArrayList<Case> cases = data.getMsg();
			// Drafts join only the first page of the wait4submit list. The merged list is then
			// sorted by report time, so the drafts interleave with server cases.
			if (activity.page == 0
					&& activity.request.equals("wait4submit")) {
				// append draft to wait4submit list
				ArrayList<Case> drafts = CaseManager.getInstance().loadCases(
						activity.getBaseContext());
				if (drafts != null && drafts.size() > 0) {
					cases.addAll(drafts);
					CaseManager.getInstance().sortByReportTime(cases);
				}
			}
			activity.adapter.addCases(cases);
		}
		activity.listView.resetFooter();
	}

	@Override
	public void onError(String statusCode, String errorMsg) {
		// Cleared here because the list is emptied below anyway; a later success must not clear it
		// a second time.
		if (activity.reloadPending) {
			activity.reloadPending = false;
		}
		// display drafts
		if (activity.adapter != null) {
			// Server rows are dropped, so only locally stored drafts remain visible.
			activity.adapter.clear();
		}
		activity.loadDrafts();
		activity.listView.resetFooter();
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshLayout.setRefreshing(false);
		ToastUtil.showSingleToast(activity.getBaseContext(), errorMsg);
	}
}
