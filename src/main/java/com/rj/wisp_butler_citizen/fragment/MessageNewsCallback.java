package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.adapter.NewsListAdapter;
import com.rj.wisp_butler_citizen.bean.NewsInfos;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

/**
 * Receives one page of news for MessageFragmentNews. The owner's adapter must be a
 * NewsListAdapter, or the casts throw.
 */
class MessageNewsCallback implements ResultCallback {

    final MessageFragmentNews owner;

    MessageNewsCallback(MessageFragmentNews obj) {
        owner = obj;
    }

    /**
     * A body that does not parse as NewsInfos is read as a ResultMsg. A success with msg "null"
     * ends load-more, a failure toasts msg, and anything else adds nothing. After a normal page,
     * resetFooter is left to onSuccess.
     */
    private void parseResult(String result) {
        NewsInfos infos = null;
        try {
            infos = JSON.parseObject(result, NewsInfos.class);
        } catch (Exception e) {
            // not a news list: read it as a plain result message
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
        if (infos != null && infos.getSuccess().equals("true")
                && infos.getMsg() != null) {
            NewsListAdapter adapter = (NewsListAdapter) this.owner.adapter;
            adapter.addNews(infos.getMsg());
        }
    }

    @Override
    public void onSuccess(String result) {
        // A reload clears the old news and re-enables load-more before the new page is parsed.
        if (this.owner.reload) {
            this.owner.reload = false;
            ((NewsListAdapter) this.owner.adapter).clear();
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
