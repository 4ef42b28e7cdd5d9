/*
 * Runs a search with a phone, type, keyword, start time, end time and page id, forwarded to
 * BulterHttpUtil.search in that order. The reply is reported through ResultCallback.
 */
package com.rj.wisp_butler_citizen.task;

import android.content.Context;

import com.rj.http.BulterHttpUtil;

/***
 * 五个字符串，一个整形参数的请求
 */
class SearchTask extends BaseTask {
    private final String first;
    private final String second;
    private final String third;
    private final String fourth;
    private final String fifth;
    private final int number;
	private final ResultCallback callback;
	SearchTask(Context context,ResultCallback tag,ResultCallback callback,String first,String second,String third,String fourth,String fifth,int number) {
        super(context,tag);
        this.callback=callback;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.number = number;
    }

    @Override
    protected String computeResult() {
    	return BulterHttpUtil.search(first, second,third,fourth,fifth,number);
    }
    @Override
    protected void onResult(String result) {
    	if (callback != null){
    		// Any reply containing "error:" is turned into onError with an empty code and the
    		// network-error message. Other replies reach onSuccess unchanged, and a null callback
    		// drops the reply.
    		if(result.contains("error:")){
    			callback.onError("","网络异常");
    		}else{
    			callback.onSuccess(result);
    		}
    	}
    }

}
