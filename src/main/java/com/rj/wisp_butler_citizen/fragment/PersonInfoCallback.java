/*
 * Shows the logged-in user's details on the Mine screen from the server reply. The loading dialog
 * is dismissed on both reply and error. On success the logout button appears, and the profile JSON
 * inside msg is parsed and passed to showPersonInfo. A failure that carries a message toasts it.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.PersonInfo;
import com.rj.wisp_butler_citizen.bean.ResultMsg;
import com.rj.wisp_butler_citizen.helper.ToastUtil;

class PersonInfoCallback implements ResultCallback {

    final MineFragment owner;

    PersonInfoCallback(MineFragment obj) {
        owner = obj;
    }

    @Override
    public void onSuccess(String result) {
        if (this.owner.loadingDialog != null
                && this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
        ResultMsg personMsg = JSON.parseObject(result, ResultMsg.class);
        if (personMsg.getSuccess().equals("true")
                && personMsg.getMsg() != null) {
            // The logout button is made visible before the profile is parsed.
            this.owner.btnLogout.setVisibility(View.VISIBLE);
            PersonInfo person = JSON.parseObject(personMsg.getMsg(),
                    PersonInfo.class);
            this.owner.showPersonInfo(person);
        } else if (personMsg.getSuccess().equals("false")
                && personMsg.getMsg() != null) {
            ToastUtil.showSingleToast(this.owner.getActivity(),
                    personMsg.getMsg());
        } else {
            // This is reached for a reply with no msg, or with a success value other than "true"
            // or "false". It toasts a fixed notice that the personal information could not be
            // read.
            ToastUtil.showSingleToast(this.owner.getActivity(), "获取个人信息有误！");
        }
    }

    @Override
    public void onError(String result, String hintMsg) {
        // Errors toast the hint first and then dismiss the dialog.
        ToastUtil.showSingleToast(this.owner.getActivity(), hintMsg);
        if (this.owner.loadingDialog != null
                && this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
    }

}
