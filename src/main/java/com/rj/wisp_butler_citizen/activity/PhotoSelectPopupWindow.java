/*
 * Full-screen popup with three choices for the personal info photo: take one with the camera, pick
 * one from the gallery, or cancel. The constructor builds, animates and shows the window at once.
 * It then wires each button to a listener that holds this popup, reaches the activity through it,
 * and dismisses the popup after acting.
 */
package com.rj.wisp_butler_citizen.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;

import com.rj.wisp_butler_citizen.R;

/**
 * PopupWindow for taking a photo or selecting one from the gallery
 * */
public class PhotoSelectPopupWindow extends PopupWindow {
	final Mine_PersonInfoActivity activity;

	public PhotoSelectPopupWindow(Mine_PersonInfoActivity activity, Context context, View view) {
		this.activity = activity;
		View contentView = View.inflate(context,
				R.layout.report_select_popupwindows, null);
		contentView.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.fade_ins));

		// set popup
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(contentView);
		// Shown inside the constructor, so creating an instance is enough to display it; view only
		// supplies the window the popup is attached to.
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
		update();

		// button clicks:
		Button CameraButton = (Button) contentView
				.findViewById(R.id.item_popupwindows_camera);
		Button PhotoButton = (Button) contentView
				.findViewById(R.id.item_popupwindows_Photo);
		Button CancelButton = (Button) contentView
				.findViewById(R.id.item_popupwindows_cancel);

		// click to take photo
		CameraButton.setOnClickListener(new CameraClickListener(this));
		// click to select photo from gallery
		PhotoButton.setOnClickListener(new PhotoClickListener(this));
		// click to cancel popup
		CancelButton.setOnClickListener(new CancelClickListener(this));
	}
}
