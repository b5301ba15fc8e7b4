package com.jalvivel.sdkrule;

public final class R {
    public static final class string {
        public static final int ft_sdk_login_dialog_account_unequal_password = 2131165276;
        public static final int ft_sdk_login_dialog_account_unequal_password_en = 2131165916;
        public static final int ft_sdk_login_dialog_account_unequal_password_kr = 2131165917;

        public static final int ft_sdk_login_dialog_confirm_password_unequal = 2131165277;
        public static final int ft_sdk_login_dialog_confirm_password_unequal_en = 2131165918;
        public static final int ft_sdk_login_dialog_confirm_password_unequal_kr = 2131165919;

        public static final int ft_sdk_login_dialog_invalid_old_password = 2131165278;
        public static final int ft_sdk_login_dialog_invalid_old_password_en = 2131165920;
        public static final int ft_sdk_login_dialog_invalid_old_password_kr = 2131165921;

        public static final int ft_sdk_login_dialog_new_password_unequal = 2131165279;
        public static final int ft_sdk_login_dialog_new_password_unequal_en = 2131165922;
        public static final int ft_sdk_login_dialog_new_password_unequal_kr = 2131165923;

        public static final int ft_sdk_new_confirm_text = 2131165280;
        public static final int ft_sdk_new_confirm_text_en = 2131165924;
        public static final int ft_sdk_new_confirm_text_kr = 2131165925;

        public static final int ft_sdk_new_text = 2131165281;
        public static final int ft_sdk_new_text_en = 2131165926;
        public static final int ft_sdk_new_text_kr = 2131165927;

        public static final int ft_sdk_rule_account_and_password = 2131165282;
        public static final int ft_sdk_rule_account_and_password_en = 2131165928;
        public static final int ft_sdk_rule_account_and_password_kr = 2131165929;

        public static final int ft_sdk_rule_login_dialog_account_unequal_password = 2131165283;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_en = 2131165930;
        public static final int ft_sdk_rule_login_dialog_account_unequal_password_kr = 2131165931;

        public static final int ft_sdk_rule_login_dialog_invalid_account = 2131165284;
        public static final int ft_sdk_rule_login_dialog_invalid_account_en = 2131165932;
        public static final int ft_sdk_rule_login_dialog_invalid_account_kr = 2131165933;

        public static final int ft_sdk_rule_login_dialog_invalid_account_length = 2131165285;
        public static final int ft_sdk_rule_login_dialog_invalid_account_length_en = 2131165934;
        public static final int ft_sdk_rule_login_dialog_invalid_account_length_kr = 2131165935;

        public static final int ft_sdk_rule_login_dialog_invalid_account_no_letter = 2131165286;
        public static final int ft_sdk_rule_login_dialog_invalid_account_no_letter_en = 2131165936;
        public static final int ft_sdk_rule_login_dialog_invalid_account_no_letter_kr = 2131165937;

        public static final int ft_sdk_rule_login_dialog_invalid_account_same_letter = 2131165287;
        public static final int ft_sdk_rule_login_dialog_invalid_account_same_letter_en = 2131165938;
        public static final int ft_sdk_rule_login_dialog_invalid_account_same_letter_kr = 2131165939;

        public static final int ft_sdk_rule_login_dialog_invalid_account_special_symbol = 2131165288;
        public static final int ft_sdk_rule_login_dialog_invalid_account_special_symbol_en = 2131165940;
        public static final int ft_sdk_rule_login_dialog_invalid_account_special_symbol_kr = 2131165941;

        public static final int ft_sdk_rule_login_dialog_invalid_password = 2131165289;
        public static final int ft_sdk_rule_login_dialog_invalid_password_en = 2131165942;
        public static final int ft_sdk_rule_login_dialog_invalid_password_kr = 2131165943;

        public static final int ft_sdk_rule_login_dialog_invalid_password_length = 2131165290;
        public static final int ft_sdk_rule_login_dialog_invalid_password_length_en = 2131165944;
        public static final int ft_sdk_rule_login_dialog_invalid_password_length_kr = 2131165945;

        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter = 2131165291;
        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter_en = 2131165946;
        public static final int ft_sdk_rule_login_dialog_invalid_password_same_letter_kr = 2131165947;

        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol = 2131165292;
        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol_en = 2131165948;
        public static final int ft_sdk_rule_login_dialog_invalid_password_special_symbol_kr = 2131165949;
    }
}
