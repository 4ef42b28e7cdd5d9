/*
 * Receives JPush broadcasts and handles each one by its action. When a notification arrives, it
 * stamps the current time into receivedTime. If a phone number is stored as logged in, it then
 * saves the alert as a WarnMessage, bumps the unread counter and sends a refresh broadcast.
 * Opening a notification launches MainActivity, and every other action is only logged.
 */
package com.rj.wisp_butler_citizen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.rj.wisp_butler_citizen.AppFlags;
import com.rj.wisp_butler_citizen.activity.MainActivity;
import com.rj.wisp_butler_citizen.database.WarnMessage;
import com.rj.wisp_butler_citizen.helper.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/**
	 * Set at the start of onReceive so that saveNotification can read preferences without taking a
	 * parameter.
	 */
	private Context context;
	/**
	 * Filled in just before saveNotification runs, which copies it in as the message's publish
	 * time.
	 */
	String receivedTime =  "";


	/**
	 * 告知当前Activity有新的消息，需要刷新。
	 * @param context
	 * @param isExtra 这参数似乎没什么其他作用，可以不要
	 */
	private void broadcastMessageReceived(Context context, boolean isExtra){
		// Sent only while AppFlags.isLoggedIn is true, which is a separate check from the stored
		// phone number tested in onReceive.
		if(AppFlags.isLoggedIn){
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			context.sendBroadcast(msgIntent);
		}
	}

	/**
	 * 将通知信息写入到数据库
	 * @param bundle
	 */
	private void saveNotification(Bundle bundle){

		// Read-modify-write of the unread counter in preferences, one step per saved notification,
		// so 3 becomes 4.
		int msgCount = UserPrefs.getNewMsgCount(context);
		msgCount++;
		UserPrefs.saveNewMsgCount(context, msgCount);

		String content = bundle.getString(JPushInterface.EXTRA_ALERT);
		String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);

		WarnMessage msg = new WarnMessage();
		msg.setContent(content);
		msg.setTitle(title);
		msg.setPublishTime(receivedTime);

		// The stored message is tagged with the phone number of the person saved in preferences.
		msg.setPhone(UserPrefs.loadPerson(context).getPhoneNum());
		msg.save();


	}

	@Override
	public void onReceive(Context context, Intent intent) {

		this.context = context;
		Bundle bundle = intent.getExtras();
		if (null != bundle) {
			if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
				String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
				Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
				String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
				Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + message);
			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

				// Local arrival time in the pattern year-month-day hour:minute:second on a 24-hour
				// clock. It must be set before saveNotification, which reads this field.
				receivedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());

				// With no stored phone, the notification is neither counted, stored nor broadcast
				// to the activity.
				if(TextUtils.isEmpty(UserPrefs.getLoggedPhone(context))){
					// 未登录时不接收消息
				}else{
					saveNotification(bundle);
					broadcastMessageReceived(context, true);
				}


			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
				//打开自定义的Activity
				Intent i = new Intent(context, MainActivity.class);
				i.putExtra("isFromReceiver", true);
				// NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP
				// reuses an existing MainActivity by removing the activities above it.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);

			} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
				Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

			}else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
				Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		}
	}
}
