/*
 * Drawable resource ids kept as fixed int literals, for the crop screen's buttons and frame, the
 * selection mark and the launcher icon. Nothing here refers to a generated resource class, so each
 * value must stay equal to the id the build assigns that drawable. Otherwise a lookup fails or
 * loads a different image.
 */
package com.zc.resource;

/**
 * Drawable 资源定义.
 * 
 */
public final class DrawableIds {
    public static final int bg_img = 2130837506;

    /**
     * 截图button背景.
     */
    public static final int selector_btn = 2130837682;

    /**
     * 截图取消.
     */
    public static final int selector_crop_canle = 2130837683;

    /**
     * 截图确定.
     */
    public static final int selector_crop_ok = 2130837684;

    public static final int indicator_autocrop = 2130837571;


    /**
     * 取消按钮,点击前background[selector_crop_canle].
     */
    public static final int btn_crop_cancel_normal = 2130837529;

    /**
     * 取消按钮,点击后background[selector_crop_canle].
     */
    public static final int btn_crop_cancel_press = 2130837530;

    /**
     * 确定按钮,点击前background[selector_crop_ok].
     */
    public static final int btn_crop_ok_normal = 2130837531;

    /**
     * 确定按钮,点击后background[selector_crop_ok].
     */
    public static final int btn_crop_ok_press = 2130837532;

    /**
     * 截图操作放大镜button.
     */
    public static final int btn_crop_operator = 2130837533;

    /**
     * 截图操作放大后button.
     */
    public static final int btn_crop_pressed = 2130837534;

    /**
     * 截图框.
     */
    public static final int camera_crop_height = 2130837536;

    /**
     * 截图框.
     */
    public static final int camera_crop_width = 2130837537;

    /**
     * 程序图标.
     */
    public static final int ic_launcher = 2130837560;

    /**
     * 选择框.
     */
    public static final int ic_select = 2130837561;
    
}
