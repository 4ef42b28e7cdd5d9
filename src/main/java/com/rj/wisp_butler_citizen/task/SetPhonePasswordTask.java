/*
 * Sets a new password for a phone number using an auth code. The three values arrive from
 * RequestLauncher.startQuery's three-String overload.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

/***
 * 三个字符串请求
 * */
class SetPhonePasswordTask extends BaseTask {
    private final String first;
    private final String second;
    private final String third;
	private final ResultCallback callback;
	SetPhonePasswordTask(Context context,ResultCallback tag,ResultCallback callback,String first,String second,String third) {
        super(context,tag);
        this.callback=callback;
		this.first = first;
		this.second = second;
		this.third = third;
    }

    /**
     * Phone number, new password and auth code go to setPhonePassword in that order.
     */
    @Override
    protected String computeResult() {
    	return BulterHttpUtil.setPhonePassword(first, second, third);
    }
    @Override
    protected void onResult(String result) {
    	// Without a callback the reply is simply dropped.
    	if (callback != null){
    		// For example, "error:denied" leads to onError("", "网络异常"), while a reply without
    		// "error:" is passed to onSuccess whole.
    		if(result.contains("error:")){
    			callback.onError("","网络异常");
    		}else{
    			callback.onSuccess(result);
    		}
    	}
    }

}
