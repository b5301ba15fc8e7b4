/*
 * Names the SDK dialogs that collection can report, plus LEFT and RIGHT for which dialog button
 * was clicked. Each dialog id string equals its constant name.
 */
package com.zaltador.collect.config;

/*
    采集常用需已定义view.
 */
public class ViewConstants {
    //绑定手机提示框.
    public static final String DIALOG_SDK_BIND_PHONE = "DIALOG_SDK_BIND_PHONE";
    /**
     * Payment limit warning dialog; as with the others, its value is the constant's own name, so
     * renaming the constant alone does not change the value sent.
     */
    public static final String DIALOG_SDK_PAYMENT_WARN_LIMIT = "DIALOG_SDK_PAYMENT_WARN_LIMIT";
    //左按钮.
    public static final String DIALOG_SDK_BUTTON_CLICK_LEFT = "LEFT";
    //右按钮.
    public static final String DIALOG_SDK_BUTTON_CLICK_RIGHT = "RIGHT";
    //退出提示框.
    public static final String DIALOG_SDK_EXIT = "DIALOG_SDK_EXIT";
    //修改密码输入提示框.
    public static final String DIALOG_SDK_SHOW_PWD_FOR_FORGET_PWD = "DIALOG_SDK_SHOW_PWD_FOR_FORGET_PWD";
    //转正对话框.
    public static final String DIALOG_SDK_TRYCHANGE = "DIALOG_SDK_TRYCHANGE";
    //转正输入提示框.
    public static final String DIALOG_SDK_TRYCHANGE_PASSWORD_HINT = "DIALOG_SDK_TRYCHANGE_PASSWORD_HINT";
    //防沉迷提示框.
    public static final String DIALOG_SDK_REAL_AUTHENTICATE = "DIALOG_SDK_REAL_AUTHENTICATE";
    //注册引导页.
    public static final String DIALOG_SDK_REGISTER_SUCCESS_SCREEN = "DIALOG_SDK_REGISTER_SUCCESS_SCREEN";
}
