/*
 * Result callback for GridVerify2Activity's case list. On success it first clears the adapter if a
 * reload is pending, then hides the progress indicators. It parses the reply as GridVerifyCases
 * and appends the rows. A reply that cannot be read that way is read as a ResultMsg, to detect the
 * end of the data or a server error. Errors and rejected pages lower pageIndex so the same page is
 * asked for again.
 */
package com.rj.wisp_butler_citizen.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.bean.GridVerifyCases;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class GridVerifyCallback implements ResultCallback {
  final GridVerify2Activity activity;

  GridVerifyCallback(GridVerify2Activity activity){
    this.activity=activity;
  }

  @Override
  public void onSuccess(String result) {
    // Rows are cleared only once a reply arrives, so a refresh keeps the old rows visible until
    // new data replaces them; hasMore is restored because a fresh list may have further pages
    // again.
    if (activity.needsReload) {
      activity.needsReload = false;
      activity.adapter.clearCases();
      activity.listView.setHasMore(true);
    }
    activity.progressBar.setVisibility(View.GONE);
    activity.swipeRefresh.setRefreshing(false);
    GridVerifyCases cases = null;
    try{
      // A reply that does not fit the GridVerifyCases shape throws here, which sends control to
      // the ResultMsg fallback.
      cases = JSON.parseObject(result, GridVerifyCases.class);
    }catch(Exception e){
      try{
        ResultMsg msg = JSON.parseObject(result, ResultMsg.class);
        // Success "true" with the literal msg "null" means there are no more rows: paging stops
        // and the footer is reset.
        if(msg.getSuccess().equals("true") && msg.getMsg().equals("null")){
          activity.listView.setHasMore(false);
          activity.listView.resetFooter();
          return;
        }else if(msg.getSuccess().equals("false")){
          if("false".equals(msg.getIsLogin())){
            CommonUtils.logout(activity,msg.getMsg(),true);
          }
          ToastUtil.showShortToast(activity.getBaseContext(), msg.getMsg());
          activity.listView.resetFooter();
          // Example: load-more raised pageIndex from 2 to 3; after this rejection it is 2 again,
          // so the next load-more asks for page 3 once more.
          if (activity.pageIndex >= 0) activity.pageIndex--;
          return;
        }
      }catch(Exception e2){
        // Neither shape parsed: the footer is reset and nothing is added.
        e2.printStackTrace();
        activity.listView.resetFooter();
        return;
      }
    }
    // cases is still null when the fallback read a ResultMsg that matched neither branch; such
    // replies add no rows.
    if(cases != null && cases.getSuccess().equals(
        "true")){
      if(cases.getMsg() != null)
        activity.adapter.addCases(cases.getMsg());
    }

    // Every path out of onSuccess resets the footer, including the early returns above.
    activity.listView.resetFooter();
  }

  @Override
  public void onError(String code, String msg) {
    // A failed reload keeps the rows shown and stays pending: the next load asks for page 0 again
    // and replaces them.
    if (activity.needsReload) {
      // Example: a refresh set pageIndex to 0; here it becomes -1 and the decrement below is
      // skipped, so the next load-more raises it back to 0.
      activity.pageIndex = -1;
    }
    // The failed next page is asked for again by the next load-more.
    if (activity.pageIndex >= 0) activity.pageIndex--;
    activity.listView.resetFooter();
    activity.progressBar.setVisibility(View.GONE);
    activity.swipeRefresh.setRefreshing(false);
    // The error text from the request layer is shown as given.
    ToastUtil.showShortToast(activity.getBaseContext(), msg);
  }
}
