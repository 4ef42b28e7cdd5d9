/*
 * Turns search replies into list rows. A success first finishes a pending reload by clearing the
 * adapter and re-enabling load-more, hides the progress views, then parses the body as a case
 * list. A body that fails to parse is reread as a plain message: a "null" message ends paging, and
 * a "false" one is toasted.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.adapter.CaseListAdapter;
import com.rj.wisp_butler_citizen.bean.CitizensCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class SearchResultCallback implements ResultCallback {
	final Search_ResultActivity activity;

	SearchResultCallback(Search_ResultActivity activity) {
		this.activity = activity;
	}

	/**
	 * Rows are only appended, so a refresh relies on onSuccess having cleared the adapter first.
	 */
	private void parseCases(String result) {
		CitizensCases data = null;
		try {
			data = JSON.parseObject(result, CitizensCases.class);
		} catch (Exception e) {
			parseMessage(result);
		}
		if (data != null && data.getSuccess().equals("true")
				&& data.getMsg() != null) {
			((CaseListAdapter) activity.adapter).addCases(data.getMsg());
		}
	}

	private void parseMessage(String result) {
		try {
			ResultMsg msg = JSON.parseObject(result, ResultMsg.class);
			if (msg.getSuccess().equals("true")) {
				// The end of the results is marked by the literal text "null", not by a JSON null.
				if (msg.getMsg().equals("null")) {
					// no more cases
					activity.listView.setHasMore(false);
					activity.listView.resetFooter();
				}
			} else if (msg.getSuccess().equals("false")) {
				ToastUtil.showSingleToast(activity.getBaseContext(),
						msg.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String result) {
		if (activity.loading) {
			activity.loading = false;
			((CaseListAdapter) activity.adapter).clear();
			activity.reloadAdapter();
			activity.listView.setHasMore(true);
		}
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshLayout.setRefreshing(false);
		parseCases(result);
		activity.listView.resetFooter();
	}

	@Override
	public void onError(String statusCode, String errorMsg) {
// A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
// and replaces them.
if (activity.loading) {
			// With -1 the decrement below is skipped, and a later load-more increments the counter
			// to 0.
			activity.page = -1;
		}
		// The failed next page is asked for again by the next load-more.
		if (activity.page >= 0) activity.page--;
		activity.listView.resetFooter();
		activity.progressBar.setVisibility(View.GONE);
		activity.refreshLayout.setRefreshing(false);
		ToastUtil.showSingleToast(activity.getBaseContext(), errorMsg);
	}
}
