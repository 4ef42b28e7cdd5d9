/*
 * Requests a page of news for a phone number, using the phone and int page id from
 * RequestLauncher.startQuery. The reply goes to the callback.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

/**
 * 一个字符串，一个整形参数的请求
 * */
class GetNewsTask extends BaseTask {
    private final String first;
    private final int number;
	private final ResultCallback callback;
    GetNewsTask(Context context,ResultCallback tag, ResultCallback callback,String first, int number) {
        super(context,tag);
        this.callback=callback;
		this.first = first;
		this.number = number;
    }

    @Override
    protected String computeResult() {
    	return BulterHttpUtil.getNews(first, number);
    }
    @Override
    protected void onResult(String result) {
    	if (callback != null){
    		// The reply is tested for the substring "error:", which maps it to onError("",
    		// "网络异常"); other replies pass through untouched.
    		if(result.contains("error:")){
    			callback.onError("","网络异常");
    		}else{
    			callback.onSuccess(result);
    		}
    	}
    }
}
