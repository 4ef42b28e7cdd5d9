/*
 * Sends a logout for one phone number, given through RequestLauncher.startSubmit, and reports the
 * reply through ResultCallback.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

/**
 * 单个字符串请求
 * */
class LogoutTask extends BaseTask {
    private final String first;
	private final ResultCallback callback;
    LogoutTask(Context context,ResultCallback tag, ResultCallback callback,String first) {
        super(context,tag);
        this.callback=callback;
		this.first = first;
    }

    @Override
    protected String computeResult() {
    	return BulterHttpUtil.logout(first);
    }
    @Override
    protected void onResult(String result) {
    	if (callback != null){
    		// Any "error:" substring turns the reply into onError with the network-error message;
    		// other text is delivered as is.
    		if(result.contains("error:")){
    			callback.onError("","网络异常");
    		}else{
    			callback.onSuccess(result);
    		}
    	}
    }
}
