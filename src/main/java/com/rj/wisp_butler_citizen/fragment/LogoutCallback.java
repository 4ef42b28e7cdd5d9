/*
 * Handles the server reply to logging out from the Mine screen. The loading dialog is dismissed
 * first, on both success and error. A success resets the screen to logged out, but only while
 * MainActivity is on top. The reset toasts the result, clears the stored auto-login and person,
 * sets the user type to 1, hides the role sections and buttons, asks the owner's listener to
 * refresh, resets the push alias and clears the unread badge. A failure reply only toasts the
 * server's content.
 */
package com.rj.wisp_butler_citizen.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.task.ResultCallback;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.helper.CommonUtils;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

class LogoutCallback implements ResultCallback {

    final MineFragment owner;

    LogoutCallback(MineFragment obj) {
        owner = obj;
    }

    @Override
    public void onSuccess(String result) {
        if (this.owner.loadingDialog != null
                && this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
        ResultContent resultContent = JSON.parseObject(result,
                ResultContent.class);
        if (resultContent.getSuccess().equals("true")) {
            // When another activity is on top, a successful logout changes nothing here, not even
            // the stored login state or person.
            if (CommonUtils
                    .isTopActivity("com.rj.wisp_butler_citizen.activity.MainActivity")) {
                ToastUtil.showSingleToast(this.owner.getActivity(),
                        resultContent.getContent());
                this.owner.ivLogin.setImageResource(R.drawable.mine_unlogin);
                UserPrefs.saveAutoLogin(this.owner.getActivity(), false);
                UserPrefs.clearPerson(this.owner.getActivity());
                AppFlags.userType = 1;
                this.owner.tvUsername.setText(ButlerApplication.getInstance()
                        .getResources().getString(R.string.hintlogin));

                // Each role-specific section and info row is hidden, so none of them stays visible
                // after logout.
                this.owner.layoutCitizen.setVisibility(View.GONE);
                this.owner.layoutGrid.setVisibility(View.GONE);
                this.owner.layoutHandle.setVisibility(View.GONE);
                this.owner.layoutPointRow.setVisibility(View.GONE);
                this.owner.layoutPersonInfoRow.setVisibility(View.GONE);
                // The listener is optional; without one, no refresh is requested.
                if (this.owner.listener != null) {
                    this.owner.listener.onRefresh();
                }
                this.owner.setJPushAlias();
                this.owner.btnLogout.setVisibility(View.GONE);
                this.owner.btnSet.setVisibility(View.GONE);
                // The badge lives in the activity's layout, so it is looked up only while the
                // fragment is attached. The stored count is zeroed only when the badge was
                // visible.
                View iv = null;
                if (this.owner.getActivity() != null) {
                    iv = this.owner.getActivity().findViewById(
                            R.id.tv_msg_number);
                }
                if (iv != null) if (iv.getVisibility() == View.VISIBLE) {
                    iv.setVisibility(View.GONE);
                    UserPrefs.saveNewMsgCount(this.owner.getActivity(), 0);
                }
            }
        } else {
            ToastUtil.showSingleToast(this.owner.getActivity(),
                    resultContent.getContent());
        }
    }

    @Override
    public void onError(String result, String hintMsg) {
        if (this.owner.loadingDialog != null
                && this.owner.loadingDialog.isShowing()) {
            this.owner.loadingDialog.dismiss();
        }
        ToastUtil.showSingleToast(this.owner.getActivity(), hintMsg);
    }

}
