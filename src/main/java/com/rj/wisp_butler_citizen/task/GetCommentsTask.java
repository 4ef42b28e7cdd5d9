/*
 * Fetches one page of comments for an issue and reports the server's reply through ResultCallback.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

class GetCommentsTask extends BaseTask {
	 private final String first;
	    private final String second;
	    /**
	     * Page id from RequestLauncher.startSubmit, forwarded unchanged as the int argument.
	     */
	    private final int number;
		private final ResultCallback callback;
	    GetCommentsTask(Context context,ResultCallback tag, ResultCallback callback,String first, String second, int number) {
	        super(context,tag);
	        this.callback=callback;
			this.first = first;
			this.second = second;
			this.number = number;
	    }

	    /**
	     * Phone number, issue id and page go to getComments in that order.
	     */
	    @Override
	    protected String computeResult() {
	    	return BulterHttpUtil.getComments(first, second, number);
	    }
	    @Override
	    protected void onResult(String result) {
	    	if (callback != null){
	    		// Any reply holding "error:" is reported as a network error with an empty code.
	    		// Otherwise the full text goes to onSuccess.
	    		if(result.contains("error:")){
	    			callback.onError("","网络异常");
	    		}else{
	    			callback.onSuccess(result);
	    		}
	    	}
	    }
}
