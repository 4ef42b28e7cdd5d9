package com.rj.wisp_butler_citizen.task;

/**
 * 所有的后台异步请求回调 均使用该接口
 * */
public interface ResultCallback {
 /**
  * 成功
  * */
 public void onSuccess(String result);
 /**
  * 失败
  * @param code 错误代码
  * @param msg 错误信息
  * */
 public void onError(String  code,String msg);
}
