/*
 * Runs the general query for a phone, type and page id from RequestLauncher.startQuery. The reply
 * goes to the callback.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

/**
 * 两个字符串，一个整形参数的请求
 * */
class QueryTask extends BaseTask {
    private final String first;
    private final String second;
    private final int number;
	private final ResultCallback callback;
    QueryTask(Context context,ResultCallback tag, ResultCallback callback,String first, String second, int number) {
        super(context,tag);
        this.callback=callback;
		this.first = first;
		this.second = second;
		this.number = number;
    }

    @Override
    protected String computeResult() {
    	// The arguments go to BulterHttpUtil.query in stored order; QueryIssueListTask takes the
    	// same three values to a different method.
    	return BulterHttpUtil.query(first, second, number);
    }
    @Override
    protected void onResult(String result) {
    	if (callback != null){
    		// A reply containing "error:" becomes onError with an empty code, and anything else
    		// becomes onSuccess.
    		if(result.contains("error:")){
    			callback.onError("","网络异常");
    		}else{
    			callback.onSuccess(result);
    		}
    	}
    }
}
