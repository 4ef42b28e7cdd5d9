/*
 * Logs in with the phone and password that RequestLauncher.startAction passes, and hands the
 * server's reply to the callback.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

class LoginTask extends BaseTask {

	private final String first;
    private final String second;
	private final ResultCallback callback;
    LoginTask(Context context,ResultCallback tag, ResultCallback callback,String first, String second) {
        super(context,tag);
        this.callback=callback;
		this.first = first;
		this.second = second;
    }

    @Override
    protected String computeResult() {
    	return BulterHttpUtil.login(first, second);
    }
    @Override
    protected void onResult(String result) {
    	if (callback != null){
    		// Success or failure is decided only by whether the reply text contains "error:"; a
    		// failure gets an empty code.
    		if(result.contains("error:")){
    			callback.onError("","网络异常");
    		}else{
    			callback.onSuccess(result);
    		}
    	}
    }
}
