package com.zaltador.collect;

public final class R {
    public static final class attr {
        public static final int clear_src = 0x7f010146;
        public static final int warn_title = 0x7f010147;
    }
    public static final class color {
        public static final int ft_foundation_sdk_black = 0x7f0b00be;
        public static final int ft_foundation_sdk_navigation_background = 0x7f0b00bf;
        public static final int ft_foundation_sdk_page_background = 0x7f0b00c0;
        public static final int ft_foundation_sdk_title_color = 0x7f0b00c1;
        public static final int ft_foundation_sdk_title_textcolor = 0x7f0b00c2;
        public static final int ft_foundation_sdk_transparent = 0x7f0b00c3;
        public static final int ft_foundation_sdk_white = 0x7f0b00c4;
    }
    public static final class dimen {
        public static final int ft_foundation_sdk_font_size14 = 0x7f0800ff;
        public static final int ft_foundation_sdk_font_size20 = 0x7f080100;
        public static final int ft_foundation_sdk_margin0 = 0x7f080101;
        public static final int ft_foundation_sdk_margin1 = 0x7f080102;
        public static final int ft_foundation_sdk_margin10 = 0x7f080103;
        public static final int ft_foundation_sdk_margin12 = 0x7f080104;
        public static final int ft_foundation_sdk_margin12_5 = 0x7f080105;
        public static final int ft_foundation_sdk_margin13 = 0x7f080106;
        public static final int ft_foundation_sdk_margin15 = 0x7f080107;
        public static final int ft_foundation_sdk_margin16 = 0x7f080108;
        public static final int ft_foundation_sdk_margin18 = 0x7f080109;
        public static final int ft_foundation_sdk_margin18_3 = 0x7f08010a;
        public static final int ft_foundation_sdk_margin2 = 0x7f08010b;
        public static final int ft_foundation_sdk_margin20 = 0x7f08010c;
        public static final int ft_foundation_sdk_margin3 = 0x7f08010d;
        public static final int ft_foundation_sdk_margin4 = 0x7f08010e;
        public static final int ft_foundation_sdk_margin5 = 0x7f08010f;
        public static final int ft_foundation_sdk_margin6 = 0x7f080110;
        public static final int ft_foundation_sdk_margin7 = 0x7f080111;
        public static final int ft_foundation_sdk_margin8 = 0x7f080112;
        public static final int ft_foundation_sdk_margin9 = 0x7f080113;
    }
    public static final class drawable {
        public static final int ft_foundation_sdk_back = 0x7f020161;
        public static final int ft_foundation_sdk_btn_gray_close_normal = 0x7f020162;
        public static final int ft_foundation_sdk_btn_gray_close_pressed = 0x7f020163;
        public static final int ft_foundation_sdk_button_gray_close = 0x7f020164;
        public static final int ft_foundation_sdk_hide_pwd = 0x7f020165;
        public static final int ft_foundation_sdk_show_pwd = 0x7f020166;
    }
    public static final class id {
        public static final int ft_foundation_sdk_activity_root = 0x7f0d0220;
        public static final int ft_foundation_sdk_finish = 0x7f0d0225;
        public static final int ft_foundation_sdk_float_account_manager_backImageViewId = 0x7f0d0223;
        public static final int ft_foundation_sdk_float_account_manager_backLlId = 0x7f0d0222;
        public static final int ft_foundation_sdk_float_account_manager_navigationLlId = 0x7f0d0221;
        public static final int ft_foundation_sdk_float_account_manager_titleTextViewId = 0x7f0d0224;
    }
    public static final class layout {
        public static final int ft_foundation_sdk_activity = 0x7f03005d;
        public static final int ft_foundation_sdk_page_header = 0x7f03005e;
    }
    public static final class string {
        public static final int app_name = 0x7f070082;
        public static final int ft_foundation_sdk_dataSubmitingStr = 0x7f07006d;
        public static final int ft_foundation_sdk_finish = 0x7f07006e;
        public static final int ft_foundation_sdk_floatWindow_accountManager_info = 0x7f07006f;
        public static final int ft_foundation_sdk_get_sdcard_error_tips_str = 0x7f070070;
        public static final int ft_foundation_sdk_open_webview = 0x7f070071;
        public static final int ft_foundation_sdk_photo_exception_hint = 0x7f070072;
        public static final int ft_foundation_sdk_question_image_pick_error = 0x7f070073;
        public static final int ft_foundation_sdk_register_screenshot_tips_str = 0x7f070074;
        public static final int ft_foundation_sdk_date_yestoday = 0x7f0702d3;
        public static final int ft_foundation_sdk_dock_dialog_btn_ok_str = 0x7f0702d4;
        public static final int ft_foundation_sdk_floatWindow_accountManagerStr = 0x7f0702d5;
        public static final int ft_foundation_sdk_netWorkErrorStr = 0x7f0702d6;
        public static final int ft_foundation_sdk_pay_result_cancel = 0x7f0702d7;
        public static final int ft_foundation_sdk_pay_result_failed = 0x7f0702d8;
        public static final int ft_foundation_sdk_pay_result_success = 0x7f0702d9;
        public static final int ft_foundation_wran_title = 0x7f0702da;
    }
    public static final class style {
        public static final int commonDialog = 0x7f090192;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a ft_foundation_sdk_clearEdit.
         *
         * @see #ft_foundation_sdk_clearEdit_clear_src
         * @see #ft_foundation_sdk_clearEdit_warn_title
         */
        public static final int[] ft_foundation_sdk_clearEdit = {
            0x7f010146, 0x7f010147
        };
        /**
         * Offset of {@link com.zaltador.collect.R.attr#clear_src} in {@link #ft_foundation_sdk_clearEdit}.
         */
        public static final int ft_foundation_sdk_clearEdit_clear_src = 0;
        /**
         * Offset of {@link com.zaltador.collect.R.attr#warn_title} in {@link #ft_foundation_sdk_clearEdit}.
         */
        public static final int ft_foundation_sdk_clearEdit_warn_title = 1;
    }
}
