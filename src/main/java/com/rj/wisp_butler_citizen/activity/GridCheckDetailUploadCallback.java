/*
 * HTTP callback for the detail screen's upload. It shows the activity's loading dialog while the
 * request runs and dismisses it when the request ends. A reply is parsed into a ResultContent and
 * its content is toasted. Success "true" hands the item's position back to GridCheckActivity and
 * closes the screen, while isLogin "false" logs the user out. A failure shows a long "upload
 * failed" toast.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.rj.core.http.HttpCallback;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.dialog.LoadingDialog;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class GridCheckDetailUploadCallback implements HttpCallback {
  final GridCheckDetailActivity activity;

  GridCheckDetailUploadCallback(GridCheckDetailActivity activity){
    this.activity=activity;
  }

  @Override
  public void onStart() {
    // The dialog is created lazily and stored on the activity, so later uploads reuse the same
    // instance.
    if (activity.loadingDialog == null) {
      activity.loadingDialog = LoadingDialog.create(activity);
    }
    activity.loadingDialog.show();
  }

  @Override
  public void onSuccess(String pResult) {
    // isShowing is checked so a dialog that is already closed is not dismissed a second time.
    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
      activity.loadingDialog.dismiss();
    }
    ResultContent result = JSON.parseObject(pResult, ResultContent.class);
    if (result != null) {
      ToastUtil.showShortToast(activity.getApplicationContext(),
          result.getContent());
      if (result.getSuccess().equals("true")) {
        // The "pos" extra tells the caller which list row this upload belonged to.
        activity.setResult(GridCheckActivity.RESULT_CODE, new Intent().putExtra("pos", activity.pos));
        activity.finish();
      } else if ("false".equals(result.getIsLogin())) {
        CommonUtils.logout(activity, result.getContent(), false);
      }
    }
  }

  @Override
  public void onFailure() {
    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
      activity.loadingDialog.dismiss();
    }
    ToastUtil.showToastWithDuration(
        activity.getApplicationContext(), "上传失败", Toast.LENGTH_LONG);
  }

  /**
   * Upload progress is not shown.
   */
  @Override
  public void onProgress(int pProgress) {

  }
}
