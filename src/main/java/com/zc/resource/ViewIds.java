/*
 * View ids as fixed int literals passed to findViewById. AlbumBucketAdapter looks up image, name
 * and count in a bucket row, and ImageGridAdapter looks up iv_image_item and iv_image_select in a
 * grid cell. A value that no longer matches its layout makes findViewById return null.
 */
package com.zc.resource;

/**
 * View id定义.
 * 
 */
public final class ViewIds {

	public static final int title_layout = 2131165194;
	
	public static final int title = 2131165195;

	public static final int gv_bucket_item = 2131165196;

	public static final int btn_select_bucket = 2131165197;

	public static final int btn_select_ok = 2131165198;

	public static final int count = 2131165210;

	public static final int discard = 2131165235;
	
	public static final int save = 2131165236;
	
	public static final int image = 2131165234;

	public static final int main = 2131165193;

	public static final int viewprant = 2131165454;

	public static final int lv_photo_album = 2131165446;

	public static final int button1 = 2131165455;

	public static final int button2 = 2131165456;

	public static final int button3 = 2131165457;

	public static final int button4 = 2131165458;

	public static final int button5 = 2131165459;
	
	public static final int imageView1 = 2131165460;
	
	/**
	 * 图片详情.
	 */
	public static final int iv_image_item = 2131165295;

	/**
	 * 图片选择.
	 */
	public static final int iv_image_select = 2131165296;

	/**
	 * 图片名.
	 */
	public static final int name = 2131165294;
}
