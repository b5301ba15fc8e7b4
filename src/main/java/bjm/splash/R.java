package bjm.splash;

public final class R {

    public static final class id {
        public static final int fl_rt_container = 2131558956;
        public static final int iv_rt_splash = 2131558957;
        public static final int iv_rt_splash_fill = 2131558958;
    }

    public static final class layout {
        public static final int layout_ft_splash = 2130903137;
        public static final int roundtable_splash = 2130903160;
    }

    public static final class string {
        public static final int app_name = 2131165314;
        public static final int cn_exit_cancel = 2131165802;
        public static final int cn_exit_confirm = 2131165803;
        public static final int cn_exit_message = 2131165804;
        public static final int cn_exit_title = 2131165805;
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
        public static final int common_theme = 2131296659;
        public static final int roundtable_splashDialog = 2131296661;
    }
}
