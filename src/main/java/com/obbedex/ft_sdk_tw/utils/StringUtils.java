/*
 * Validates account names and passwords typed into the login and registration dialogs. On the
 * first rule broken, it shows a toast naming that rule and returns false; when every check passes
 * it returns true. Registration input goes through the stricter length, character and simplicity
 * rules, while login input only has to be non-empty.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.content.Context;

import com.jalvivel.foundation.utils.ReflectResourcer;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;

public class StringUtils {

    /**
     * Returns an empty string when the context is null or the name is empty. Otherwise it resolves
     * the resource id by name and reads its text.
     */
    public static String getString(Context mContext, String param) {
        String name = "";
        if(mContext !=null && !StringUtility.isEmpty(param)) {
            int be_id = ReflectResourcer.getStringId(mContext,param);
            name = mContext.getString(be_id);
        }

        return name;
    }


    public static boolean checkAccountAndPasswordValid(Context mContext,
                                                       String name,
                                                       String password){
        // The checks run in order and stop at the first failure, so at most one toast appears. The
        // equality check returns true on a match, which is why it is negated.
        return checkAccountNameValid(mContext, name)
                && checkPasswordValid(mContext,password)
                && !checkAccountEqualPassword(mContext,name,password);
    }

    public static boolean checkLoginAccountAndPasswordValid(Context mContext,
                                                            String name,
                                                            String password){
        if(checkLoginAccountValid(mContext, name)){
            if(!checkLoginPassword(mContext,name,password)){
                // An empty login password is reported here, while an empty name has already been
                // reported inside checkLoginAccountValid.
                ToastUtil.showMessage(mContext,mContext.getString(ReflectResourcer.getStringId(mContext,"bjmgf_sdk_login_dialog_invalid_password")));
            }else{
                return true;
            }
        }
        return false;
    }

    public static boolean checkPasswordValid(Context mContext,
                                             String password) {
        return checkPasswordValid(mContext, password, "");
    }

    //检查密码有效性
    public static boolean checkPasswordValid(Context mContext,
                                             String password, String prifix) {
        if (!StringUtility.stringInRange(password, 6, 20)) {
            ToastUtil.showMessage(mContext, prifix + getString(mContext, "bjmgf_sdk_login_dialog_invalid_password_length"));
        } else if (!password.matches("[a-zA-Z0-9_]*")) {
            ToastUtil.showMessage(mContext, prifix + getString(mContext, "bjmgf_sdk_login_dialog_invalid_password_special_symbol"));
        } else if(!password.matches("[^%$&]{1,}")){
            ToastUtil.showMessage(mContext, prifix + getString(mContext, "bjmgf_sdk_login_dialog_invalid_password_special_symbol"));
        } else if (StringUtility.stringIsSameLetter(password)
                || StringUtility.stringIsASC(password)
                || StringUtility.stringIsDESC(password)) {
            ToastUtil.showMessage(mContext, prifix + getString(mContext, "bjmgf_sdk_login_dialog_invalid_password_simple"));
        } else {
            return true;
        }
        return false;
    }

    //如果账号等于密码
    public static boolean checkAccountEqualPassword(Context mContext, String userName, String password) {
        return checkAccountEqualPassword(mContext, userName, password, "");
    }

    /**
     * 用户名密码不能相等
     */
    public static boolean checkAccountEqualPassword(Context mContext, String userName, String password, String prifix) {
        if (userName.equals(password)) {
            ToastUtil.showMessage(mContext, prifix + getString(mContext, "bjmgf_sdk_login_dialog_account_unequal_password"));
            return true;
        }
        return false;
    }

    public static boolean checkLoginPassword(Context mContext,
                                             String name,
                                             String password){
        // Checks only that the password is non-empty; the context and name are not used.
        return !StringUtility.isEmpty(password);
    }

    /**
     * 验证用户输入的有效性
     */
    public static boolean checkAccountNameValid(Context mContext, String name) {
        if (!StringUtility.stringInRange(name, 6, 20)) {
            ToastUtil.showMessage(mContext,getString(mContext, "bjmgf_sdk_login_dialog_invalid_account_length"));
        } else if (!name.matches("^\\w*[a-zA-Z]{1}\\w*$")) {
            if (StringUtility.stringIncludeLetter(name))
                ToastUtil.showMessage(mContext,
                        getString(mContext, "bjmgf_sdk_login_dialog_invalid_account_special_symbol"));
            else
                ToastUtil.showMessage(mContext,getString(mContext, "bjmgf_sdk_login_dialog_invalid_account_no_letter"));
        } else if (StringUtility.stringIsSameLetter(name)) {
            ToastUtil.showMessage(mContext,getString(mContext, "bjmgf_sdk_login_dialog_invalid_account_same_letter"));
        } else if (StringUtility.stringIsASC(name) || StringUtility.stringIsDESC(name)) {
            ToastUtil.showMessage(mContext,getString(mContext, "bjmgf_sdk_login_dialog_invalid_account_simple"));
        }else {
            return true;
        }
        return false;
    }

    public static boolean checkLoginAccountValid(Context mContext, String name) {
        if (StringUtility.isEmpty(name)) {
            ToastUtil.showMessage(mContext,getString(mContext, "bjmgf_sdk_login_dialog_invalid_account"));
            return false;
        }
        return true;
    }
}
