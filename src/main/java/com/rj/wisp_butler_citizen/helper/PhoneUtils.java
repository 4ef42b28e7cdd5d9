/*
 * Format checks for phone, email and WeChat id. Each one is a whole-string regex match through
 * String.matches.
 */
package com.rj.wisp_butler_citizen.helper;

import android.text.TextUtils;

/**
 * @ClassName PhoneUtils
 * @Description 手机号、邮箱、微信号格式校验
 */
public class PhoneUtils {

	// 11位大陆手机号
	public static boolean isPhoneNumber(String phone) {
		// The whole string must match: "13812345678" passes, but a leading "+86" or a 12th digit
		// fails.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	// 邮箱选填，为空视为有效
	public static boolean isValidEmail(String email) {
		return TextUtils.isEmpty(email) || email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	// 微信号选填，为空视为有效：字母开头，6-20位字母、数字、下划线或减号
	public static boolean isValidWeChat(String weChat) {
		// One letter plus 5 to 19 more characters gives the 6 to 20 total.
		return TextUtils.isEmpty(weChat) || weChat.matches("[a-zA-Z][\\w-]{5,19}");
	}
}
