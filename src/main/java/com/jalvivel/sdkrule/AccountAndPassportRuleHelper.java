/*
 * Checks account names and passwords against fixed length limits (6 to 20) and character rules,
 * with three checks that the caller can switch off. The isAccountAllowed, isPasswordAllowed and
 * checkPasswordValidForModify methods return a boolean. On failure they show a localized toast and
 * report the failure through the collection library. The accHintMsg and pwdHintMsg methods run the
 * same checks in the same order but return the localized message instead. The single enum instance
 * shares the rule flags, the language and the last account and password passed in, which the
 * failure report reads. Call init before setAccountAndPasswordRule, because init creates the flag
 * array that the setter writes into.
 */
package com.jalvivel.sdkrule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_logger.LogProxy;

import java.util.regex.Pattern;

/**
 * 规则管理类 如果有需要对用户密码登录等操作限制的，请放置在这里,
 */

public enum AccountAndPassportRuleHelper {

    /**
     * The only instance, so every caller shares the flags, the language and the last credentials.
     */
    INSTANCE;

    private static final String TAG = "AccountAndPassportRule_TAG";

    // 账号长度限制(默认6-20)
    private static final int ACCOUNT_SIZE_MIN = 6;
    private static final int ACCOUNT_SIZE_MAX = 20;

    // 密码长度设置(默认6-20)
    private static final int PASSWORD_SIZE_MIN = 6;
    private static final int PASSWORD_SIZE_MAX = 20;

    private static final String LANGUAGE_US = "us";
    private static final String LANGUAGE_KR = "kr";

    /**
     * Positional flags where "1" means on and "0" means off. Index 0 is the account same-character
     * check, 1 is the password-equals-account check and 2 is the password same-character check.
     * The array stays null until init runs.
     */
    private String[] accountAndPasswordRuleAttr;

    private String accountName = "";//上报校验错误时使用
    private String mPassword = "";//上报校验错误时使用

    /**
     * Only "us" and "kr" change which resources are looked up. Any other value, including this
     * default, uses the unsuffixed resource names.
     */
    private String language = "cn";

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Turns all three checks on again, so calling init after setAccountAndPasswordRule undoes
        // any flags that were switched off. The context argument is not used.
        accountAndPasswordRuleAttr = new String[]{"1", "1", "1"};
    }

    /**
     * 设置 语言
     *
     * @param language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 设置规则
     *
     * @param accountAndPasswordRule
     */
    public void setAccountAndPasswordRule(String accountAndPasswordRule) {
        LogProxy.i(TAG, "accountAndPasswordRule=" + accountAndPasswordRule);
        // A null or empty rule string leaves the current flags unchanged.
        if (!TextUtils.isEmpty(accountAndPasswordRule)) {
            String[] ruleFlags = accountAndPasswordRule.split(",");
            for (int index = 0; index < ruleFlags.length; index++) {
                // Only "0" changes a slot, so this setter can switch checks off but never back on.
                // For example, "1,0" switches off only index 1, and "x" in a slot changes nothing.
                if ("0".equals(ruleFlags[index])) {
                    accountAndPasswordRuleAttr[index] = "0";
                }
            }
        }
    }

    /**
     * 判断账户是否允许，true表示允许
     *
     * @param context
     * @param account
     * @return
     */

    public boolean isAccountAllowed(Context context, String account, String passWord) {
        boolean result = false;

        // Recorded on every call, even when the input is valid, so that doCollection can include
        // it in the report.
        accountName = account;
        mPassword = passWord;

        // An empty account gets the generic message and skips every later check.
        if (TextUtils.isEmpty(account)) {
            showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_account");
        } else {
            String checkStringIsSameLetter;
            try {
                // If init was never called, reading the null array throws, the catch handles it,
                // and the check stays on.
                checkStringIsSameLetter = accountAndPasswordRuleAttr[0];
            } catch (Exception e) {
                e.printStackTrace();
                checkStringIsSameLetter = "1";
            }
            // The checks run in order and only the first failure is shown. Length is inclusive, so
            // "abc12" (5 characters) fails and a 20-character name passes.
            if (!stringInRange(account, ACCOUNT_SIZE_MIN, ACCOUNT_SIZE_MAX)) {
                String msg = "帐号长度" + ACCOUNT_SIZE_MIN + "-" + ACCOUNT_SIZE_MAX + "位";
                LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
                showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_account_length");
            } else if ("1".equals(checkStringIsSameLetter) && stringIsSameLetter(account)) {
                // 判断是不是首字符为数字
                char firstSym = account.toCharArray()[0];
                // A repeated digit such as "111111" gets the no-letter message, while "aaaaaa"
                // gets the same-letter message. With flag 0 set to "0", "111111" still fails below
                // at the letter check.
                if ('0' <= firstSym && firstSym <= '9') {
                    String msg = "帐号至少包含1个字母";
                    LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
                    showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_account_no_letter");
                } else {
                    String msg = "帐号不能为相同的字母";
                    LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
                    showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_account_same_letter");
                }
            } else if (!stringIncludeLetter(account)) {
                String msg = "至少包含1个字母";
                LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
                showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_account_no_letter");
            } else {
                // Allows ASCII letters and digits only, so "abc_12" fails here even though it
                // contains a letter.
                String allowedChar = "^([a-zA-Z0-9])+$";
                if (!Pattern.matches(allowedChar, account)) {
                    String msg = "帐号只能包含数字、字母";
                    LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
                    showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_account_special_symbol");
                } else {
                    result = true;
                }
            }
        }

        return result;
    }

    // 密码是否允许，true表示允许
    public boolean isPasswordAllowed(Context context, String account, String password) {
        boolean result = false;

        accountName = account;
        mPassword = password;

        // Replaces a null account so the equality check below cannot throw. The field was already
        // assigned the original value.
        if (account == null) {
            account = "";
        }

        if (TextUtils.isEmpty(password)) {
            showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_password");
        } else {
            String checkAccountEqualsPassword;
            try {
                checkAccountEqualsPassword = accountAndPasswordRuleAttr[1];
            } catch (Exception e) {
                e.printStackTrace();
                checkAccountEqualsPassword = "1";
            }
            String checkStringIsSameLetter;
            try {
                checkStringIsSameLetter = accountAndPasswordRuleAttr[2];
            } catch (Exception e) {
                e.printStackTrace();
                checkStringIsSameLetter = "1";
            }
            if (!stringInRange(password, PASSWORD_SIZE_MIN, PASSWORD_SIZE_MAX)) {
                String msg = "密码长度" + PASSWORD_SIZE_MIN + "-" + PASSWORD_SIZE_MAX + "位";
                LogProxy.d(TAG, "isPasswordAllowed:false,msg=" + msg);
                showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_password_length");
            } else if ("1".equals(checkAccountEqualsPassword) && account.equals(password)) {
                String msg = "密码和帐号不能相同";
                LogProxy.d(TAG, "isPasswordAllowed:false,msg=" + msg);
                showToastMsg(context, "ft_sdk_rule_login_dialog_account_unequal_password");
            } else if ("1".equals(checkStringIsSameLetter) && stringIsSameLetter(password)) {
                String msg = "密码不能为相同的字母或数字";
                LogProxy.d(TAG, "isPasswordAllowed:false,msg=" + msg);
                showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_password_same_letter");
            } else {
                String allowedChar = "^([a-zA-Z0-9])+$";
                if (!Pattern.matches(allowedChar, password)) {
                    String msg = "密码只能包含数字、字母";
                    LogProxy.d(TAG, "isPasswordAllowed:false,msg=" + msg);
                    showToastMsg(context, "ft_sdk_rule_login_dialog_invalid_password_special_symbol");
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Adds the language suffix to the name and looks up the resource identifier by name at
     * runtime. If the name does not exist, getIdentifier returns 0 and getString throws, which is
     * not caught here.
     */
    private void showToastMsg(Context context, String stringName) {
        stringName = addLanguageSuffix(stringName);
        int stringId = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
        String msg = context.getResources().getString(stringId);
        ToastUtil.showMessage(context, msg, true);
        // Passes the already-suffixed name, so the report carries the same localized text that the
        // toast showed.
        doCollection(context, stringName);
    }

    private void doCollection(Context context, String stringName) {
        try {
            int stringId = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
            String msg = context.getResources().getString(stringId);

            int stringTitleId = context.getResources().getIdentifier("ft_sdk_rule_account_and_password", "string", context.getPackageName());
            context.getResources().getString(stringTitleId);
            // 上报时不携带明文密码
            NetWorkErrorInfo netWorkErrorInfo = new NetWorkErrorInfo("7", "", msg, "", "", (accountName.isEmpty() && mPassword.isEmpty()) ? "" : accountName + "%26" + "******");
            // Reports directly from an Activity. For a ContextWrapper, it casts the base context
            // to Activity. Any other context is not reported.
            if (context instanceof Activity) {
                ZaltadorCollect.getInstance().collectNetWorkError((Activity) context, netWorkErrorInfo);
            } else if (context instanceof ContextWrapper) {
                ZaltadorCollect.getInstance().collectNetWorkError((Activity) ((ContextWrapper) context).getBaseContext(), netWorkErrorInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 判断是否全部为同一字符
    private boolean stringIsSameLetter(String s) {
        // Null or empty input gives false. A single character gives true because the loop body
        // never runs. "aaab" returns false once the comparison reaches index 3.
        boolean result = false;
        if (!TextUtils.isEmpty(s)) {
            char[] arr = s.toCharArray();
            char firstChar = arr[0];
            for (int index = 1; index < arr.length; index++) {
                if (arr[index] != firstChar) {
                    return result;
                }
            }
            result = true;
        }

        return result;
    }

    // 判断字符串是否长度符合要求
    private boolean stringInRange(String s, int min, int max) {
        // Returns false for null or empty input, or when the bounds are not both positive with min
        // at most max. For example, with 6 and 20, length 20 passes and length 21 fails.
        return !TextUtils.isEmpty(s)
                && (min > 0 && max > 0 && min <= max)
                && (s.length() >= min && s.length() <= max);
    }

    // 是否包含字母
    private boolean stringIncludeLetter(String s) {
        boolean result = false;
        if (!TextUtils.isEmpty(s)) {
            char[] arr = s.toCharArray();
            for (char symbol : arr) {
                // Only ASCII letters count, so an account made of digits and non-ASCII letters has
                // no letter here.
                if ((symbol >= 'a' && symbol <= 'z') || (symbol >= 'A' && symbol <= 'Z')) {
                    return true;
                }
            }
        }

        return result;
    }

    // 返回账号的提示信息，账号为空或合法时返回空串
    public String accHintMsg(Context context, String account) {
        // Shows no toast and sends no report. An empty account returns "" just like a valid one,
        // so callers cannot use the result to tell the two apart.
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        String checkStringIsSameLetter;
        try {
            checkStringIsSameLetter = accountAndPasswordRuleAttr[0];
        } catch (Exception e) {
            e.printStackTrace();
            checkStringIsSameLetter = "1";
        }
        if (!stringInRange(account, ACCOUNT_SIZE_MIN, ACCOUNT_SIZE_MAX)) {
            String msg = getString(context, "ft_sdk_rule_login_dialog_invalid_account_length");
            LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
            return msg;
        } else if ("1".equals(checkStringIsSameLetter) && stringIsSameLetter(account)) {
            // 判断是不是首字符为数字
            char firstSym = account.toCharArray()[0];
            if ('0' <= firstSym && firstSym <= '9') {
                String msg = getString(context, "ft_sdk_rule_login_dialog_invalid_account_no_letter");
                LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
                return msg;
            } else {
                String msg = getString(context, "ft_sdk_rule_login_dialog_invalid_account_same_letter");
                LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
                return msg;
            }

        } else if (!stringIncludeLetter(account)) {
            String msg = getString(context, "ft_sdk_rule_login_dialog_invalid_account_no_letter");
            LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
            return msg;
        } else {
            String allowedChar = "^([a-zA-Z0-9])+$";
            if (!Pattern.matches(allowedChar, account)) {
                String msg = getString(context, "ft_sdk_rule_login_dialog_invalid_account_special_symbol");
                LogProxy.d(TAG, "isAccountAllowed:false,msg=" + msg);
                return msg;
            }
        }

        return "";
    }

    // 返回密码的提示信息，空的密码不提示，合法时返回 OK
    public String pwdHintMsg(Context context, String account, String password) {
        // Any null or empty account becomes "" when a password is present, so the equality check
        // below cannot throw. With an empty password the method returns before the account is
        // used.
        if (TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            account = "";
        }
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        String checkAccountEqualsPassword;
        try {
            checkAccountEqualsPassword = accountAndPasswordRuleAttr[1];
        } catch (Exception e) {
            e.printStackTrace();
            checkAccountEqualsPassword = "1";
        }
        String checkStringIsSameLetter;
        try {
            checkStringIsSameLetter = accountAndPasswordRuleAttr[2];
        } catch (Exception e) {
            e.printStackTrace();
            checkStringIsSameLetter = "1";
        }
        // Same check order as isPasswordAllowed, so a given password produces the same message in
        // both methods.
        if (!stringInRange(password, PASSWORD_SIZE_MIN, PASSWORD_SIZE_MAX)) {
            String msg = getString(context, "ft_sdk_rule_login_dialog_invalid_password_length");
            LogProxy.d(TAG, "isPasswordAllowed:false,msg=" + msg);
            return msg;
        } else if ("1".equals(checkAccountEqualsPassword) && account.equals(password)) {
            String msg = getString(context, "ft_sdk_rule_login_dialog_account_unequal_password");
            LogProxy.d(TAG, "isPasswordAllowed:false,msg=" + msg);
            return msg;
        } else if ("1".equals(checkStringIsSameLetter) && stringIsSameLetter(password)) {
            String msg = getString(context, "ft_sdk_rule_login_dialog_invalid_password_same_letter");
            LogProxy.d(TAG, "isPasswordAllowed:false,msg=" + msg);
            return msg;
        } else {
            String allowedChar = "^([a-zA-Z0-9])+$";
            if (!Pattern.matches(allowedChar, password)) {
                String msg = getString(context, "ft_sdk_rule_login_dialog_invalid_password_special_symbol");
                LogProxy.d(TAG, "isPasswordAllowed:false,msg=" + msg);
                return msg;
            }
        }
        // Returns "OK" rather than "" so that callers can tell a valid password from an empty one.
        return "OK";
    }

    /**
     * Returns "" whenever the lookup fails for any reason, because the return inside finally
     * replaces any exception.
     */
    private String getString(Context context, String resName) {
        String msg = "";
        resName = addLanguageSuffix(resName);
        try {
            int stringId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
            msg = context.getResources().getString(stringId);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return TextUtils.isEmpty(msg) ? "" : msg;
        }
    }

    // 判断修改密码的合法性
    public boolean checkPasswordValidForModify(Context context, String oldPwd, String newPwd, String confirmPwd, String account, String mobile) {
        boolean isValid = false;

        // The order decides which single message appears. For example, old "abc123", new "abc123"
        // and confirm "abc123" pass the match check but fail because the new password equals the
        // old one.
        if (TextUtils.isEmpty(oldPwd)) {
            showToastMsg(context, "ft_sdk_login_dialog_invalid_old_password");
        } else if (TextUtils.isEmpty(newPwd)) {
            showToastMsg(context, "ft_sdk_new_text");
        } else if (TextUtils.isEmpty(confirmPwd)) {
            showToastMsg(context, "ft_sdk_new_confirm_text");
        } else if (!confirmPwd.equals(newPwd)) {
            showToastMsg(context, "ft_sdk_login_dialog_confirm_password_unequal");
        } else if (oldPwd.equals(newPwd)) {
            showToastMsg(context, "ft_sdk_login_dialog_new_password_unequal");
        } else {
            // Uses the mobile number as the identifier when one is given, otherwise the account.
            // The same identifier goes to isPasswordAllowed, where the equality check runs again,
            // subject to flag 1.
            if (TextUtils.isEmpty(mobile)) {
                if (account.equals(newPwd)) {
                    showToastMsg(context, "ft_sdk_login_dialog_account_unequal_password");
                    return false;
                }
            } else {
                if (mobile.equals(newPwd)) {
                    showToastMsg(context, "ft_sdk_login_dialog_account_unequal_password");
                    return false;
                }
            }
            isValid = isPasswordAllowed(context, TextUtils.isEmpty(mobile) ? account : mobile, newPwd);
        }

        return isValid;
    }

    // 根据语言给资源名追加后缀
    private String addLanguageSuffix(String resName) {
        // For example, "ft_sdk_new_text" becomes "ft_sdk_new_text_en" under "us" and
        // "ft_sdk_new_text_kr" under "kr". Since the language holds one value, at most one suffix
        // is added.
        if (LANGUAGE_US.equals(language)) {
            resName += "_en";
        }
        if (LANGUAGE_KR.equals(language)) {
            resName += "_kr";
        }
        return resName;
    }
}
