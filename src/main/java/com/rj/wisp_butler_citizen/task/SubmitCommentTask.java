/*
 * Posts a comment on an issue with the three strings from RequestLauncher.startUpdate. The
 * server's reply goes to the callback.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

/***
 * 三个字符串请求
 */
class SubmitCommentTask extends BaseTask {
    private final String first;
    private final String second;
    private final String third;
	private final ResultCallback callback;
	SubmitCommentTask(Context context,ResultCallback tag,ResultCallback callback,String first,String second,String third) {
        super(context,tag);
        this.callback=callback;
		this.first = first;
		this.second = second;
		this.third = third;
    }

    /**
     * Phone number, issue id and comment text go to submitComment in that order.
     */
    @Override
    protected String computeResult() {
    	return BulterHttpUtil.submitComment(first, second, third);
    }
    @Override
    protected void onResult(String result) {
    	if (callback != null){
    		// This is a substring test on the whole reply: "error:" anywhere means a network error
    		// with an empty code, and anything else is success.
    		if(result.contains("error:")){
    			callback.onError("","网络异常");
    		}else{
    			callback.onSuccess(result);
    		}
    	}
    }

}
