/*
 * Static helpers for the app's UI and session. It builds a single-choice list dialog and a
 * two-button warning dialog, both wired to the listener classes in this package. It also compares
 * timestamps by stripping separators, checks the network, maps status labels to stages, parses
 * key-value strings, detects the foreground activity and hides the keyboard. Logout clears the
 * saved login state and the push alias.
 */
package com.rj.wisp_butler_citizen.helper;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.rj.wisp_butler_citizen.ButlerApplication;
import com.rj.wisp_butler_citizen.R;
import com.rj.wisp_butler_citizen.AppFlags;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class CommonUtils
{

	/**
	 * Builds the dialog but does not show it. A one-element array is shared:
	 * SingleChoiceItemListener writes the tapped item's text into it and ConfirmClickListener
	 * reads it, so confirming works only after a tap. The cancel button only dismisses the dialog,
	 * which does not raise the dialog's cancel event that onCancleListener is attached to.
	 */
	@SuppressLint("InflateParams")
	public static Dialog showListDialog(
			final Context context, final String title, final List list, final ChoiceCallback callback,
			DialogInterface.OnCancelListener onCancleListener)
	{

		LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog newDialog = new Dialog(context, R.style.MyDialog);
		View v = factory.inflate(R.layout.dialog_list_single, null);

		final TextView titleView = (TextView) v.findViewById(R.id.title);
		final ListView select = (ListView) v.findViewById(R.id.list);
		final Button ok = (Button) v.findViewById(R.id.dialog_bt_confirm);
		final Button cancel = (Button) v.findViewById(R.id.dialog_bt_back);

		if (null != onCancleListener)
			newDialog.setOnCancelListener(onCancleListener);

		// 选项是否被选中，只需选中一项
		final SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, list);
		select.setAdapter(adapter);
		// This only scrolls the list and marks nothing, so selected[0] stays null until the user
		// taps a row.
		select.setSelection(1);
		final String selected[] = new String[1];
		select.setOnItemClickListener(new SingleChoiceItemListener(selected, list, adapter));
		titleView.setText(title);

		ok.setOnClickListener(new ConfirmClickListener(callback, selected, newDialog, context));

		cancel.setOnClickListener(new DismissClickListener(newDialog));

		newDialog.setContentView(v);
		return newDialog;
	}

	// 主要用来判断时间大小
	public static Long toLongTime(String dataTime)
	{
		// Removing '-', ':' and spaces turns "yyyy-MM-dd HH:mm:ss" into a 14-digit yyyyMMddHHmmss
		// number. Numeric order matches time order only when both inputs use that format, and any
		// other leftover character makes Long.valueOf throw NumberFormatException.
		dataTime = dataTime.replace("-", "");
		dataTime = dataTime.replace(":", "");
		dataTime = dataTime.replace(" ", "");
		dataTime = dataTime.trim();
		return Long.valueOf(dataTime);
	}

	public static String getCurrentTime()
	{
		long currentTime = System.currentTimeMillis();

		// Uses the same pattern that toLongTime expects, so the result can be passed to
		// isTimeNotBefore.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.format(new Date(currentTime));
	}

	/**
	 * 注销/正常退出
	 */
	public static void logout(Context context, String message, boolean isCasual)
	{
		// 关闭自动登录
		UserPrefs.saveAutoLogin(context, false);
		// 清空本地User
		UserPrefs.clearPerson(context);
		// Resets the shared user type that authenticate sets from the saved person.
		AppFlags.userType = 1;
		clearPushAlias();
	}

	/**
	 * 显示警告（2个按钮）
	 */
	public static void showWarnDialog(Context context, String info, boolean showTitle,
			DialogInterface.OnClickListener onConfirmClickListener)
	{
		// A null message shows nothing.
		if (null != info)
		{
			final Dialog warnDialog = new Dialog(context, R.style.dialog_diy);
			warnDialog.setContentView(R.layout.layout_warn_dialog);
			TextView tx = (TextView) warnDialog.findViewById(R.id.dialog_content);
			TextView txTitle = (TextView) warnDialog.findViewById(R.id.dialog_title);
			if (!showTitle)
			{
				txTitle.setVisibility(View.GONE);
			}
			tx.setText(info);
			Button ok = (Button) warnDialog.findViewById(R.id.dialog_ok);
			Button cancel = (Button) warnDialog.findViewById(R.id.dialog_cancel);

			// DialogOkClickListener calls the given listener with BUTTON_POSITIVE before it
			// dismisses, so the listener must be non-null.
			ok.setOnClickListener(new DialogOkClickListener(onConfirmClickListener, warnDialog));// 监听确定按钮,使自定义的确定按钮具有系统默认确定效果
			cancel.setOnClickListener(new DialogCancelClickListener(warnDialog));
			if (warnDialog != null && !warnDialog.isShowing())
			{
				warnDialog.show();
			}
		}
	}

	// 判断网络是否可用
	public static boolean isNetworkAvailable(Context context)
	{
		// The result is true only when an active network exists and reports itself available; a
		// missing ConnectivityManager or no active network gives false.
		boolean netstaus = false;
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null)
		{

		} else
		{
			NetworkInfo netWorkInfo = connectivity.getActiveNetworkInfo();

			if (netWorkInfo != null && netWorkInfo.isAvailable())
			{
				netstaus = true;
			} else
			{
				netstaus = false;
			}
		}
		return netstaus;
	}

	/**
	 * 判断当前时间(date)是否在某个时间(timeStamp)之后 date - timeStamp >= 0
	 */
	public static boolean isTimeNotBefore(String date, String timeStamp)
	{
		// Example: toLongTime("10:00:00") is 100000 and toLongTime("09:59:59") is 95959, so the
		// difference is 4041 and the result is true; equal times also give true.
		return toLongTime(date) - toLongTime(timeStamp) >= 0;
	}

	/**
	 * 解析键值对
	 * 
	 * @param describe
	 *            paramkey1~paramname1|paramkey2~paramname2 等
	 */
	public static LinkedHashMap<String, String> parseKeyValueMap(String describe)
	{
		// Example: "a~1|b~2|c" gives {a=1, b=2}. Empty segments and segments that do not split
		// into exactly two parts are skipped, so "c" and "a~" are dropped. A repeated key takes
		// the last value but keeps its first position.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		if (!TextUtils.isEmpty(describe))
		{
			String[] pairs = describe.split("\\|");
			for (String p : pairs)
			{
				if (!TextUtils.isEmpty(p))
				{
					String[] kv = p.split("~");
					if (kv.length == 2)
						map.put(kv[0], kv[1]);
				}
			}
		}
		return map;

	}

	/**
	 * 清除推送别名
	 */
	private static void clearPushAlias()
	{
		Context context = ButlerApplication.getInstance();
		// AliasResetCallback receives the outcome of the alias request.
		JPushInterface.setAlias(context, "", new AliasResetCallback());

	}

	public static int getStatusCode(String status)
	{
		// Submitted, returned and accepted give 1; verification results and dispatched give 2; in
		// progress gives 3; handled, check results, rated and closed give 4. An unknown label also
		// gives 1.
		int flag = 1;
		if (status.equals("已提交"))
		{
			flag = 1;
		} else if (status.equals("已回退"))
		{
			flag = 1;
		} else if (status.equals("已受理"))
		{
			flag = 1;
		} else if (status.equals("核实不通过"))
		{
			flag = 2;
		} else if (status.equals("核实通过"))
		{
			flag = 2;
		} else if (status.equals("已分派"))
		{
			flag = 2;
		} else if (status.equals("处理中"))
		{
			flag = 3;
		} else if (status.equals("已处理"))
		{
			flag = 4;
		} else if (status.equals("核查不通过"))
		{
			flag = 4;
		} else if (status.equals("核查通过"))
		{
			flag = 4;
		} else if (status.equals("已评价"))
		{
			flag = 4;
		} else if (status.equals("已结案"))
		{
			flag = 4;
		}
		return flag;
	}

	/**
	 * 判断运行的activity是否是参数activity
	 */
	public static boolean isTopActivity(String activityName)
	{
		ActivityManager am = (ActivityManager) ButlerApplication.getInstance().getSystemService(
				Context.ACTIVITY_SERVICE);
		// Only the top activity of the first running task is checked, and its full class name must
		// match exactly.
		ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
		String runningActivity = runningTaskInfo.topActivity.getClassName();
		return runningActivity.equals(activityName);
	}

	/**
	 * 收起键盘
	 */
	public static void hideInput(View view, Context context)
	{
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view
				.getWindowToken(), 0);
	}
}
