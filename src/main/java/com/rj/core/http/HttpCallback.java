package com.rj.core.http;

/**
 * 上传回调（HttpPostTask）
 * */
public interface HttpCallback {
	/** 上传开始前，在主线程调用 */
	public void onStart();

	/** 上传进度（百分比） */
	public void onProgress(int percent);

	/** HTTP 200：服务器返回的内容 */
	public void onSuccess(String response);

	/** 网络异常或非200响应 */
	public void onFailure();
}
