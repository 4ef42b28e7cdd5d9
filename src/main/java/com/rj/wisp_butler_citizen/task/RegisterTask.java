/*
 * Registers a user with six strings held in the order RequestLauncher passes them. The server's
 * reply is reported through ResultCallback.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

/***
 * 六个字符串请求
 * */
class RegisterTask extends BaseTask {
    private final String first;
    private final String second;
    private final String third;
    private final String fourth;
    private final String fifth;
    private final String sixth;
	private final ResultCallback callback;
	RegisterTask(Context context,ResultCallback tag,ResultCallback callback,String first,String second,String third,String fourth,String fifth,String sixth) {
        super(context,tag);
        this.callback=callback;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
    }

    /**
     * register receives user name, password, phone, role id, wxh and auth code, in the order
     * RequestLauncher passes them.
     */
    @Override
    protected String computeResult() {
    	return BulterHttpUtil.register(first, second, third, fourth, fifth, sixth);
    }
    @Override
    protected void onResult(String result) {
    	if (callback != null){
    		// The check is a plain substring search, so a reply that merely mentions "error:" is
    		// also treated as a failure. That failure is reported as onError with an empty code
    		// and the network-error message. When callback is null the reply is discarded.
    		if(result.contains("error:")){
    			callback.onError("","网络异常");
    		}else{
    			callback.onSuccess(result);
    		}
    	}
    }

}
