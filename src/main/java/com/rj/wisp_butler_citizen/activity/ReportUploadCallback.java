/*
 * Tracks one report upload for Case_ReportActivity. Progress is shown when the request starts and
 * hidden on success or failure. A success reply is parsed as a ResultContent and its content is
 * toasted. When success is "true", any draft the report came from is deleted, and the screen
 * closes with SubmitActivity's result code and the list position. When isLogin is "false", the
 * user is logged out. Transfer progress is ignored.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.rj.core.http.HttpCallback;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.cases.CaseManager;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class ReportUploadCallback implements HttpCallback {
    final Case_ReportActivity activity;

    ReportUploadCallback(Case_ReportActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showProgress();
    }

    @Override
    public void onSuccess(String response) {
        this.activity.hideProgress();
        ResultContent result = JSON.parseObject(response, ResultContent.class);
        // A reply that parses to null does nothing more, but progress has already been hidden.
        if (result != null) {
            ToastUtil.showSingleToast(this.activity.getApplicationContext(), result.getContent());
            if (result.getSuccess().equals("true")) {
                // Unlike the draft save, this checks the case's own isDraft flag rather than
                // fromDraft.
                if (this.activity.draftCase != null && this.activity.draftCase.isDraft()) {
                    CaseManager.getInstance().deleteDraft(this.activity.draftCase.getDbId());
                }

                this.activity.setResult(SubmitActivity.resultCode, (new Intent()).putExtra("pos", this.activity.position));
                this.activity.finish();
            } else if ("false".equals(result.getIsLogin())) {
                CommonUtils.logout(this.activity, result.getContent(), false);
            }
        }

    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFailure() {
        this.activity.hideProgress();
        ToastUtil.showToastWithDuration(this.activity.getApplicationContext(), "上传失败", Toast.LENGTH_LONG);
    }
}
