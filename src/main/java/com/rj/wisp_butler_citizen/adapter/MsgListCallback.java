/*
 * Handles the reply to a message-list request made for MsgViewPagerAdapter, and dismisses that
 * owner's loading dialog on both paths. A reply is parsed twice. The first pass, as ResultMsg,
 * reads the success flag and the error text. The second pass, as NewsInfos, gets the messages,
 * which then replace the contents of the owner's list adapter.
 */
package com.rj.wisp_butler_citizen.adapter;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.NewsInfos;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

/**
 * MsgListCallback 消息列表请求的回调
 */
class MsgListCallback implements ResultCallback {
    final MsgViewPagerAdapter owner;

    MsgListCallback(MsgViewPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {

        if(owner.loadingDialog!=null&&owner.loadingDialog.isShowing()){
            owner.loadingDialog.dismiss();
        }

        ResultMsg resultMsg = JSON.parseObject(result, ResultMsg.class);

        // A "false" flag shows the server's message and leaves the list as it was.
        if (resultMsg.getSuccess().equals("false")) {
            ToastUtil.showSingleToast(owner.context, resultMsg.getMsg());
        } else {
            NewsInfos newsInfos = JSON.parseObject(result, NewsInfos.class);
            if(newsInfos.getSuccess().equals("true")&&!newsInfos.getMsg().equals("null")){
                owner.listAdapter.setNews(newsInfos.getMsg());
                owner.listAdapter.notifyDataSetChanged();
            }else if(newsInfos.getSuccess().equals("true")&&newsInfos.getMsg().equals("null")){
                owner.listAdapter.setNews(null);
            }else if(newsInfos.getSuccess().equals("false")){
                ToastUtil.showSingleToast(owner.context, "消息获取错误！");
            }
        }
    }

    @Override
    public void onError(String errroCode, String errorMsg) {
        ToastUtil.showSingleToast(owner.context, errorMsg);

        if(owner.loadingDialog!=null&&owner.loadingDialog.isShowing()){
            owner.loadingDialog.dismiss();
        }
    }
}
