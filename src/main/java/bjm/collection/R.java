package bjm.collection;

public final class R {

    public static final class attr {
        public static final int clear_src = 2130772294;
        public static final int warn_title = 2130772295;
    }

    public static final class color {
        public static final int ft_foundation_sdk_black = 2131427518;
        public static final int ft_foundation_sdk_navigation_background = 2131427519;
        public static final int ft_foundation_sdk_page_background = 2131427520;
        public static final int ft_foundation_sdk_title_color = 2131427521;
        public static final int ft_foundation_sdk_title_textcolor = 2131427522;
        public static final int ft_foundation_sdk_transparent = 2131427523;
        public static final int ft_foundation_sdk_white = 2131427524;
    }

    public static final class dimen {
        public static final int ft_foundation_sdk_font_size14 = 2131230975;
        public static final int ft_foundation_sdk_font_size20 = 2131230976;
        public static final int ft_foundation_sdk_margin0 = 2131230977;
        public static final int ft_foundation_sdk_margin1 = 2131230978;
        public static final int ft_foundation_sdk_margin10 = 2131230979;
        public static final int ft_foundation_sdk_margin12 = 2131230980;
        public static final int ft_foundation_sdk_margin12_5 = 2131230981;
        public static final int ft_foundation_sdk_margin13 = 2131230982;
        public static final int ft_foundation_sdk_margin15 = 2131230983;
        public static final int ft_foundation_sdk_margin16 = 2131230984;
        public static final int ft_foundation_sdk_margin18 = 2131230985;
        public static final int ft_foundation_sdk_margin18_3 = 2131230986;
        public static final int ft_foundation_sdk_margin2 = 2131230987;
        public static final int ft_foundation_sdk_margin20 = 2131230988;
        public static final int ft_foundation_sdk_margin3 = 2131230989;
        public static final int ft_foundation_sdk_margin4 = 2131230990;
        public static final int ft_foundation_sdk_margin5 = 2131230991;
        public static final int ft_foundation_sdk_margin6 = 2131230992;
        public static final int ft_foundation_sdk_margin7 = 2131230993;
        public static final int ft_foundation_sdk_margin8 = 2131230994;
        public static final int ft_foundation_sdk_margin9 = 2131230995;
    }

    public static final class drawable {
        public static final int ft_foundation_sdk_back = 2130837857;
        public static final int ft_foundation_sdk_btn_gray_close_normal = 2130837858;
        public static final int ft_foundation_sdk_btn_gray_close_pressed = 2130837859;
        public static final int ft_foundation_sdk_button_gray_close = 2130837860;
        public static final int ft_foundation_sdk_hide_pwd = 2130837861;
        public static final int ft_foundation_sdk_show_pwd = 2130837862;
    }

    public static final class id {
        public static final int fl_rt_container = 2131558956;
        public static final int ft_foundation_sdk_activity_root = 2131558944;
        public static final int ft_foundation_sdk_finish = 2131558949;
        public static final int ft_foundation_sdk_float_account_manager_backImageViewId = 2131558947;
        public static final int ft_foundation_sdk_float_account_manager_backLlId = 2131558946;
        public static final int ft_foundation_sdk_float_account_manager_navigationLlId = 2131558945;
        public static final int ft_foundation_sdk_float_account_manager_titleTextViewId = 2131558948;
        public static final int iv_rt_splash = 2131558957;
        public static final int iv_rt_splash_fill = 2131558958;
    }

    public static final class layout {
        public static final int ft_foundation_sdk_activity = 2130903133;
        public static final int ft_foundation_sdk_page_header = 2130903134;
        public static final int roundtable_splash = 2130903160;
    }

    public static final class string {
        public static final int app_name = 2131165314;
        public static final int cn_exit_cancel = 2131165802;
        public static final int cn_exit_confirm = 2131165803;
        public static final int cn_exit_message = 2131165804;
        public static final int cn_exit_title = 2131165805;
        public static final int ft_foundation_sdk_date_yestoday = 2131165907;
        public static final int ft_foundation_sdk_dataSubmitingStr = 2131165293;
        public static final int ft_foundation_sdk_dock_dialog_btn_ok_str = 2131165908;
        public static final int ft_foundation_sdk_finish = 2131165294;
        public static final int ft_foundation_sdk_floatWindow_accountManagerStr = 2131165909;
        public static final int ft_foundation_sdk_floatWindow_accountManager_info = 2131165295;
        public static final int ft_foundation_sdk_get_sdcard_error_tips_str = 2131165296;
        public static final int ft_foundation_sdk_netWorkErrorStr = 2131165910;
        public static final int ft_foundation_sdk_open_webview = 2131165297;
        public static final int ft_foundation_sdk_pay_result_cancel = 2131165911;
        public static final int ft_foundation_sdk_pay_result_failed = 2131165912;
        public static final int ft_foundation_sdk_pay_result_success = 2131165913;
        public static final int ft_foundation_sdk_photo_exception_hint = 2131165298;
        public static final int ft_foundation_sdk_question_image_pick_error = 2131165299;
        public static final int ft_foundation_sdk_register_screenshot_tips_str = 2131165300;
        public static final int ft_foundation_wran_title = 2131165914;
        public static final int kr_before_permission_button_ok = 2131165973;
        public static final int kr_before_permission_msg = 2131165974;
        public static final int kr_before_permission_title = 2131165975;
        public static final int kr_exit_cancel = 2131165976;
        public static final int kr_exit_confirm = 2131165977;
        public static final int kr_exit_message = 2131165978;
        public static final int kr_exit_title = 2131165979;
        public static final int kr_over_permission_button_cancel = 2131165980;
        public static final int kr_over_permission_button_setting = 2131165981;
        public static final int kr_over_permission_msg = 2131165982;
        public static final int kr_over_permission_title = 2131165983;
        public static final int permission_msg_en = 2131165993;
        public static final int permission_msg_ja = 2131165994;
        public static final int permission_msg_ko = 2131165995;
        public static final int permission_msg_th = 2131165996;
        public static final int permission_msg_tw = 2131165997;
        public static final int permission_msg_vi = 2131165999;
        public static final int permission_msg_zh = 2131166000;
        public static final int roundtable_version = 2131166012;
        public static final int th_exit_cancel = 2131166057;
        public static final int th_exit_confirm = 2131166058;
        public static final int th_exit_message = 2131166059;
        public static final int th_exit_title = 2131166060;
        public static final int tw_exit_cancel = 2131166062;
        public static final int tw_exit_confirm = 2131166063;
        public static final int tw_exit_message = 2131166064;
        public static final int tw_exit_title = 2131166065;
        public static final int us_exit_cancel = 2131166067;
        public static final int us_exit_confirm = 2131166068;
        public static final int us_exit_message = 2131166069;
        public static final int us_exit_title = 2131166070;
        public static final int vn_exit_cancel = 2131166073;
        public static final int vn_exit_confirm = 2131166074;
        public static final int vn_exit_message = 2131166075;
        public static final int vn_exit_title = 2131166076;
    }

    public static final class style {
        public static final int commonDialog = 2131296658;
        public static final int common_theme = 2131296659;
        public static final int roundtable_splashDialog = 2131296661;
    }

    public static final class styleable {
        public static final int[] ft_foundation_sdk_clearEdit = {2130772294, 2130772295};
        public static final int ft_foundation_sdk_clearEdit_clear_src = 0;
        public static final int ft_foundation_sdk_clearEdit_warn_title = 1;
    }
}
