/*
 * Updates a user's profile with the name, phone, email and wxh from RequestLauncher.startQuery's
 * four-String overload. The reply is reported through ResultCallback.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

class UpdateUserInfoTask extends BaseTask {
    private final String first;
    private final String second;
    private final String third;
    private final String fourth;
	private final ResultCallback callback;
	UpdateUserInfoTask(Context context,ResultCallback tag,ResultCallback callback,String first,String second,String third,String fourth) {
        super(context,tag);
        this.callback=callback;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
    }

    @Override
    protected String computeResult() {
    	return BulterHttpUtil.updateUserInfo(first, second, third, fourth);
    }
    @Override
    protected void onResult(String result) {
    	if (callback != null){
    		// An "error:" anywhere in the reply triggers the network-error path with an empty
    		// code, and a null callback drops the reply.
    		if(result.contains("error:")){
    			callback.onError("","网络异常");
    		}else{
    			callback.onSuccess(result);
    		}
    	}
    }

}
