/*
 * Reacts to the head photo upload on the personal info screen. It shows a progress dialog at
 * start; when the upload finishes, it hides the dialog and reports the outcome in a toast. When
 * the reply parses and its success field is the string "true", the avatar view is reloaded from
 * the local image file. The person info for the logged-in phone is then fetched again. A failed
 * request hides the dialog and shows a fixed failure toast.
 */
package com.rj.wisp_butler_citizen.activity;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rj.core.http.HttpCallback;
import com.rj.wisp_butler_citizen.bean.ResultContent;
import com.rj.wisp_butler_citizen.helper.LoginHelper;
import com.rj.wisp_butler_citizen.helper.ToastUtil;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import java.io.File;

/**
 * Callback for uploading the head photo
 */
class ImageUploadCallback implements HttpCallback {
	final Mine_PersonInfoActivity activity;

	ImageUploadCallback(Mine_PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showUploadDialog();
	}

	@Override
	public void onProgress(int progress) {

	}

	@Override
	public void onSuccess(String response) {
		activity.dismissUploadDialog();
		ResultContent content = JSON.parseObject(response, ResultContent.class);
		if (content != null) {
			ToastUtil.showSingleToast(activity.getApplicationContext(), content.getContent());

			// show the uploaded head photo
			if (content.getSuccess().equals("true")) {
				try {
					// The local file is shown, not a server copy. A failure here is only logged,
					// so the info fetch below still runs.
					Uri imageUri = Uri.fromFile(new File(activity.imageFileName)); // re-fetch
					// head photo
					ImageLoader.getInstance().displayImage(imageUri.toString(),
							activity.avatarImage, activity.imageOptions);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// fetch person info:
				String userPhone = UserPrefs.getLoggedPhone(activity.getBaseContext());
				LoginHelper.fetchPersonInfo(activity.getBaseContext(), userPhone);
			}

		}
	}

	@Override
	public void onFailure() {
		activity.dismissUploadDialog();
		ToastUtil.showSingleToast(activity.getBaseContext(), "上传失败");
	}
}
