/*
 * Shows a full-screen popup anchored at the bottom with camera, album and cancel buttons, and
 * returns it. The camera and album listeners receive both the popup and the CameraPresenter so
 * they can act on the choice. Cancel only dismisses the popup.
 */
package com.rj.wisp_butler_citizen.helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rj.wisp_butler_citizen.R;
import com.zc.camera.CameraPresenter;

public class ReportPopupFactory
{
	public static PopupWindow showReportPopup(Context context,CameraPresenter presenter,View mainView)
	{
		PopupWindow reportPopupWindow = new PopupWindow();
		View view = View.inflate(context, R.layout.report_select_popupwindows, null);
		Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_ins);
		view.startAnimation(loadAnimation);
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		reportPopupWindow.setWidth(LayoutParams.FILL_PARENT);
		reportPopupWindow.setHeight(LayoutParams.FILL_PARENT);
		// A background drawable is set so that outside touches and the back key can dismiss the
		// focusable popup.
		reportPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		reportPopupWindow.setFocusable(true);
		reportPopupWindow.setOutsideTouchable(true);
		reportPopupWindow.setContentView(view);
		// The popup is shown before the button listeners are attached; all of this runs on the
		// calling UI thread, so no tap can be handled in between.
		reportPopupWindow.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);

		reportPopupWindow.update();

		Button bt_camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt_photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt_cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);

		bt_camera.setOnClickListener(new CameraClickListener(reportPopupWindow, presenter));
		bt_photo.setOnClickListener(new AlbumClickListener(reportPopupWindow, presenter));
	
		bt_cancel.setOnClickListener(new PopupDismissListener(reportPopupWindow));

		return reportPopupWindow;
	}
	
}
