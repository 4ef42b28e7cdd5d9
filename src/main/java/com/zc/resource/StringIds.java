/*
 * String resource ids as fixed int literals, covering the app name, saving and storage messages,
 * and the picker's bucket and selection labels. Each must stay equal to the id the build gives
 * that string.
 */
package com.zc.resource;

/**
 * 字符串资源ID定义.
 * 
 */
public final class StringIds {

	public static final int appName = 2131034112;

	public static final int saving_image = 2131034113;
	
	public static final int preparing_card = 2131034114;
	
	public static final int no_storage_card = 2131034115;
	
	public static final int not_enough_space = 2131034116;
	
	public static final int all_photo = 2131034117;
	
	public static final int select_bucket = 2131034118;
	
	public static final int select_num = 2131034119;
	
	public static final int select_max = 2131034120;
	
	public static final int select_ok = 2131034121;
}
