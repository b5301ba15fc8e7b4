package sdk.oldproxy;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f070082;
        public static final int bjm_proxy_version = 0x7f070087;
        public static final int cn_exit_cancel = 0x7f07026a;
        public static final int cn_exit_confirm = 0x7f07026b;
        public static final int cn_exit_message = 0x7f07026c;
        public static final int cn_exit_title = 0x7f07026d;
        public static final int kr_before_permission_button_ok = 0x7f070315;
        public static final int kr_before_permission_msg = 0x7f070316;
        public static final int kr_before_permission_title = 0x7f070317;
        public static final int kr_exit_cancel = 0x7f070318;
        public static final int kr_exit_confirm = 0x7f070319;
        public static final int kr_exit_message = 0x7f07031a;
        public static final int kr_exit_title = 0x7f07031b;
        public static final int kr_over_permission_button_cancel = 0x7f07031c;
        public static final int kr_over_permission_button_setting = 0x7f07031d;
        public static final int kr_over_permission_msg = 0x7f07031e;
        public static final int kr_over_permission_title = 0x7f07031f;

        public static final int permission_msg_en = 0x7f070329;
        public static final int permission_msg_ja = 0x7f07032a;
        public static final int permission_msg_ko = 0x7f07032b;
        public static final int permission_msg_th = 0x7f07032c;
        public static final int permission_msg_tw = 0x7f07032d;

        public static final int permission_msg_vi = 0x7f07032f;
        public static final int permission_msg_zh = 0x7f070330;

        public static final int roundtable_version = 0x7f07033c;

        //THAI
        public static final int th_exit_cancel = 0x7f070369;
        public static final int th_exit_confirm = 0x7f07036a;
        public static final int th_exit_message = 0x7f07036b;
        public static final int th_exit_title = 0x7f07036c;

        public static final int tw_exit_cancel = 0x7f07036e;
        public static final int tw_exit_confirm = 0x7f07036f;
        public static final int tw_exit_message = 0x7f070370;
        public static final int tw_exit_title = 0x7f070371;

        public static final int us_exit_cancel = 0x7f070373;
        public static final int us_exit_confirm = 0x7f070374;
        public static final int us_exit_message = 0x7f070375;
        public static final int us_exit_title = 0x7f070376;

        public static final int vn_exit_cancel = 0x7f070379;
        public static final int vn_exit_confirm = 0x7f07037a;
        public static final int vn_exit_message = 0x7f07037b;
        public static final int vn_exit_title = 0x7f07037c;


    }
}
