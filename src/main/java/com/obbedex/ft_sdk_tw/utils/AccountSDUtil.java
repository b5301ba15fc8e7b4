/*
 * Keeps the SDK's saved account list and a small key-value config in JSON files named after the
 * app package plus a suffix, and syncs them with values held through SpUtil and
 * AccountSharePUtils. The .obbedex account file lives in the app's files directory and is read and
 * written as a LinkedHashMap keyed by uid, so map order records account order. The .ftconfig and
 * .oldsdkinfo files live in a hwy directory under FileUtil.SDCardRoot. Callers reach everything
 * through the instance from getInstance. Most operations catch and print their exceptions, so
 * failures show up only as empty or null results and unchanged files.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zaltador.collect.utils.Utils;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.utils.FileUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.AcquisitionTools;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountSDUtil {
    private static final String TAG = "AccountSDUtil";
    private static AccountSDUtil accountSDUtil;
    private String lastCurrentMills;

    private AccountSDUtil() {
    }

    /**
     * Lazily creates the shared instance, checking again inside the class lock so two threads
     * racing on the first call create only one.
     */
    public static AccountSDUtil getInstance() {
        if (accountSDUtil == null) {
            synchronized (AccountSDUtil.class) {
                if (accountSDUtil == null) {
                    accountSDUtil = new AccountSDUtil();
                }
            }
        }
        return accountSDUtil;
    }

    /**
     * 检测账号文件状态
     */
    public void uploadFileStatus(Context context) {
        try {
            File directory = context.getFilesDir();
            if (!directory.exists()) {
                directory.mkdir();
            }
            // The account file is the package name plus .obbedex in the files directory, the same
            // path writeFile and getFiles use for that suffix.
            File file = new File(directory, Utils.getCurrentAppPackageName(context) + ".obbedex");
            // The LOCAL_ACCOUNT_FILE_EXIST flag is set to "1" once the file has been seen and is
            // never cleared here, so after the file disappears every later call reports the
            // deletion again.
            if (!file.exists() && SpUtil.getStringValue(context, "LOCAL_ACCOUNT_FILE_EXIST", "").equals("1")) {
                LogProxy.d(TAG, "BASE_ACCOUNT_FILE_NOT_EXIST");
                AcquisitionTools.getInstance().collectNetWorkError(
                        "deleteBaseAccountFile", "100", "003", "base account file has been deleted");
            }else if(file.exists()){
                SpUtil.setStringValue(context, "LOCAL_ACCOUNT_FILE_EXIST", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * save file
     *
     * @param info      content to save
     * @param afterName file name suffix
     */

    public void writeFile(Context context, String info, String afterName) {
        LogProxy.d(TAG, "start write file");
        try {
            // Nothing is written when external storage is not mounted, even for .obbedex whose
            // directory is internal, and the caller is not told.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The account list holds tokens and passwords, so it stays in the app's own storage.
                File directory = afterName.equals(".obbedex") ? context.getFilesDir() : new File(FileUtil.SDCardRoot + "hwy");
                // mkdir creates only the last path level, so the hwy directory needs its parent to
                // exist already.
                if (!directory.exists()) {
                    directory.mkdir();
                }
                File f = new File(directory, Utils.getCurrentAppPackageName(context) + afterName);
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // FileOutputStream truncates the file, so each call replaces the whole content
                // instead of appending; callers pass the full serialized map.
                FileOutputStream fos = new FileOutputStream(f);
                try {
                    fos.write(info.getBytes());
                } finally {
                    fos.close();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return content saved, or "" if none
     */

    public String getFiles(Context context, String afterName) {
        String Result = "";
        try {
            // Returns "" when storage is not mounted, the file is missing or reading fails, which
            // getAccountList and getSDKInfo treat as nothing saved.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File directory = afterName.equals(".obbedex") ? context.getFilesDir() : new File(FileUtil.SDCardRoot + "hwy");
                if (!directory.exists()) {
                    directory.mkdir();
                }

                File f = new File(directory, Utils.getCurrentAppPackageName(context) + afterName);
                if (f.exists()) {

                    try {
                        InputStream inputStream = new FileInputStream(f);
                        if (inputStream != null) {
                            InputStreamReader inputreader = new InputStreamReader(inputStream);
                            BufferedReader buffreader = new BufferedReader(inputreader);
                            String line;
                            try {
                                while ((line = buffreader.readLine()) != null) {
                                    // Every line gets a trailing newline, so even a one-line file
                                    // comes back with one newline appended.
                                    Result += line + "\n";
                                }
                            } finally {
                                inputStream.close();
                            }
                        }
                    } catch (FileNotFoundException e) {
                        LogProxy.d(TAG, "The File doesn't not exist.");
                    } catch (IOException e) {
                        LogProxy.d(TAG, e.getMessage());
                    }
                    LogProxy.i("AccountSDUtil.....", "read " + Result.length() + " chars");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * 初始化账号
     */
    public void initAccountInfo(Activity context) {
        // Records or reports the account file's state before it is read.
        uploadFileStatus(context);
        List<PassPort> listPassport = AccountSharePUtils.getLocalAccountList(context);
        // maps is null when the account file is missing or unparseable, which skips the copy
        // below.
        Map<String, PassPort> maps = AccountSDUtil.getInstance().getAccountList(context);
        try {
            // SD card has accounts but SP is empty: copy them into SP
            if (maps != null && listPassport.size() == 0) {
                int i = 0;
                for (String key : maps.keySet()) {
                    String passJson = JSON.toJSONString(maps.get(key));
                    // Adding the loop index gives each entry a distinct, increasing stamp in file
                    // order even within one millisecond: three accounts read at time t get t, t+1
                    // and t+2.
                    String currentMills = "" + (System.currentTimeMillis() + i);
                    saveAccountToSP(context, key, passJson, currentMills);
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores passJson plus "," plus currentMills under the key, so JSON {..} with 123 becomes
     * "{..},123"; an empty key or JSON stores nothing.
     */
    public static void saveAccountToSP(Context context, String key, String passJson, String currentMills) {
        //1.判空
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(passJson)) {
            return;
        }
        //2.保存
        LogProxy.d(TAG, currentMills);
        AccountSharePUtils.put(context, key, passJson + "," + currentMills);
    }

    /**
     * 把SP文件写到SD文件里面去
     */
    public void tranSPToSD(Context context) {
        List<PassPort> listPassport = AccountSharePUtils.getLocalAccountList(context);
        Map<String, PassPort> maps = AccountSDUtil.getInstance().getAccountList(context);
        try {
            // The file is rebuilt to mirror the SP list: existing entries are cleared, so accounts
            // found only in the file are dropped.
            if (listPassport != null) {
                if (maps == null) {
                    maps = new LinkedHashMap<>();

                } else {
                    maps.clear();
                }

                // Reversing before insertion makes the file's key order the reverse of the order
                // getLocalAccountList returns; a uid listed twice keeps its first position but
                // takes the later value.
                Collections.reverse(listPassport);
                for (PassPort passPort : listPassport) {
                    maps.put(passPort.getUid(), passPort);
                }
                AccountSDUtil.getInstance().setAccountList(context, maps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新SD卡里文件
     */
    public void updateAccountList(Context context) {
        try {
            // Only the current passport is merged; without one the file is left as is.
            PassPort passport = BJMGFSDKTools.getInstance().getCurrentPassPort();
            if (passport == null) {
                return;
            }
            Map<String, PassPort> listPassport = AccountSDUtil.getInstance().getAccountList(context);

            if (listPassport != null) {
                // Removing before putting moves the uid to the end of the LinkedHashMap order,
                // because a plain put on an existing key keeps its old position: with a, b, c
                // saved and b current, the file becomes a, c, b.
                if (listPassport.containsKey(passport.getUid())) {
                    listPassport.remove(passport.getUid());
                    listPassport.put(passport.getUid(), passport);

                } else {
                    listPassport.put(passport.getUid(), passport);
                }
                AccountSDUtil.getInstance().writeFile(context,
                        JSON.toJSONString(listPassport), ".obbedex");
            } else {
                // With no readable file the list is rebuilt from SP instead, so the current
                // passport appears in the file only if it is already in the SP list.
                tranSPToSD(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回账号列表
     *
     * @return account map, or null if nothing is saved or the file cannot be parsed
     */
    public Map<String, PassPort> getAccountList(Context context) {
        Map<String, PassPort> maps = null;
        String listPassportJson = getFiles(context, ".obbedex");
        try {
            // Empty content means nothing is saved and gives null rather than an empty map, so
            // callers must check for null.
            if (!TextUtils.isEmpty(listPassportJson)) {
                maps = JSON.parseObject(listPassportJson, new TypeReference<LinkedHashMap<String, PassPort>>() {
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return maps;
    }

    /**
     * save account list
     */
    public void setAccountList(Context context, Map<String, PassPort> maps) {
        // A null map is ignored rather than clearing the file, while an empty map writes {}.
        if (maps != null) {
            writeFile(context, JSON.toJSONString(maps), ".obbedex");
        }
    }

    /**
     * 删除帐号
     */
    public void removeAccount(Context context, PassPort passpot) {
        try {
            Map<String, PassPort> listPassport = AccountSDUtil.getInstance().getAccountList(context);
            // The file is rewritten only when the uid is present, so removing an unknown account
            // leaves it untouched.
            if (passpot != null && listPassport != null) {
                if (listPassport.containsKey(passpot.getUid())) {
                    listPassport.remove(passpot.getUid());
                    AccountSDUtil.getInstance().writeFile(context,
                            JSON.toJSONString(listPassport), ".obbedex");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取SDK里面的信息 uuid trykey 并且写入到SD卡
     *
     * @param infokey uuid,uid
     */
    public String dealSDKInfo(Context context, String infokey) {
        try {
            // Starts from the .ftconfig value; for uuid, later sources override it in order, first
            // the .oldsdkinfo file and then the getAntiqueFile map, so the last non-empty uuid
            // wins.
            String infoValue = getSDKConfigForKey(context, infokey);
            if (infokey.equals("uuid")) {
                // getOldInfoFromFile deletes .oldsdkinfo after reading, so these old values are
                // available only on the first call.
                Map<String,String> oldInfoMaps = getOldInfoFromFile(context);
                if(oldInfoMaps.size() > 0 && oldInfoMaps.containsKey("uuid") && !TextUtils.isEmpty(oldInfoMaps.get("uuid"))){

                    infoValue = oldInfoMaps.get("uuid");
                }
                Map<String,String> oldPassport = BJMGFSDKTools.getInstance().getAntiqueFile(context);
                if(oldPassport.size() > 0){
                    if(oldPassport.containsKey("uuid") && !TextUtils.isEmpty(oldPassport.get("uuid"))){
                        infoValue = oldPassport.get("uuid");
                    }
                    if((oldPassport.containsKey("userid") || oldPassport.containsKey("token"))
                            && oldPassport.get("token") != null && !oldPassport.get("token").equals("0")){
                        SpUtil.setStringValue(context,"CURRENT_USERA_TOKEN",
                                oldPassport.get("token"));
                    }
                }
                if(oldInfoMaps.containsKey("imei") && oldInfoMaps.containsKey("mac")){
                    // The trykey is derived from the old mac and imei plus the uuid chosen above,
                    // then saved to SP and, without overwriting, to .ftconfig.
                    String trykey = BJMGFSDKTools.getInstance().getoldTryKey(context,oldInfoMaps.get("mac"),
                            oldInfoMaps.get("imei"),infoValue);
                    if(!TextUtils.isEmpty(trykey)){
                        SpUtil.setStringValue(context,"trykey",trykey);
                        savaSDKConfigForKey(context,"trykey",trykey);
                    }
                }
            }
            // SP wins once set: a found value only fills an empty SP entry, and when nothing was
            // found an existing SP value is copied into .ftconfig without overwriting.
            if (!TextUtils.isEmpty(infoValue)) {
                if (SpUtil.getStringValue(context, infokey, "").equals("")) {
                    SpUtil.setStringValue(context, infokey, infoValue);
                }
            } else {
                if (!SpUtil.getStringValue(context, infokey, "").equals("")) {
                    savaSDKConfigForKey(context, infokey, SpUtil.getStringValue(context, infokey, ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is always read back from SP, so it is "" only when neither SP nor any file
        // supplied a value.
        return SpUtil.getStringValue(context, infokey, "");
    }

    /**
     * Makes .ftconfig agree with the given value: an empty value changes nothing, a missing entry
     * is added, and a differing one is overwritten with forceSaveSDKConfigForKey because
     * savaSDKConfigForKey would keep the old value.
     */
    public void compareSPAndSD(Context context, String infoKey, String infoValue) {
        try {
            String sdInfoValue = getSDKConfigForKey(context, infoKey);
            if (!TextUtils.isEmpty(infoValue)) {
                if (TextUtils.isEmpty(sdInfoValue)) {
                    savaSDKConfigForKey(context, infoKey, infoValue);
                } else {
                    if (!infoValue.equals(sdInfoValue)) {
                        forceSaveSDKConfigForKey(context, infoKey, infoValue);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * save SDK config list
     */
    public void setSDKInfo(Context context, Map<String, String> maps) {
        if (maps != null) {
            // Replaces the whole .ftconfig file with the map's JSON; a null map writes nothing.
            writeFile(context, JSON.toJSONString(maps), ".ftconfig");
        }
    }

    /**
     * 保存sdk里面配置信息 不覆盖
     */
    public void savaSDKConfigForKey(Context context, String infoKey, String infoValue) {
        try {
            // The file is rewritten even when nothing changes; an existing key keeps its value, so
            // saving uuid B over a stored uuid A leaves A.
            Map<String, String> maps = getSDKInfo(context, infoKey);
            if (!maps.containsKey(infoKey) && !TextUtils.isEmpty(infoValue)) {
                maps.put(infoKey, infoValue);
            }
            setSDKInfo(context, maps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 强制保存文件，覆盖
     */
    public void forceSaveSDKConfigForKey(Context context, String infoKey, String infoValue) {
        try {
            Map<String, String> maps = getSDKInfo(context, infoKey);
            // Overwrites an existing entry, but an empty value is ignored and the old entry kept.
            if (!TextUtils.isEmpty(infoValue)) {
                maps.put(infoKey, infoValue);
            }
            setSDKInfo(context, maps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取sdk里面的配置信息
     *
     * @return config map, empty if nothing is saved
     */
    public Map<String, String> getSDKInfo(Context context, String infoKey) {
        // Starts as an empty map so callers get a map, not null, for missing or empty content.
        Map<String, String> maps = new LinkedHashMap<>();
        try {
            String listPassportJson = getFiles(context, ".ftconfig");
            if (!TextUtils.isEmpty(listPassportJson)) {
                maps = JSON.parseObject(listPassportJson, new TypeReference<LinkedHashMap<String, String>>() {
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable content deletes the file and returns the empty map, so the next save
            // starts fresh.
            deleteFile(context, ".ftconfig");
        }
        return maps;
    }

    /**
     * 获取指定key 的value
     *
     * @return the value, or "" if absent
     */
    public String getSDKConfigForKey(Context context, String infoKey) {
        try {
            Map<String, String> maps = AccountSDUtil.getInstance().getSDKInfo(context, infoKey);
            if (maps != null) {
                // A missing key gives "", the same as an empty or unreadable file.
                return maps.containsKey(infoKey) ? maps.get(infoKey) : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public Map<String, String> getOldInfoFromFile(Context context) {
        Map<String, String> maps = new LinkedHashMap<>();
        try {
            String listPassportJson = getFiles(context, ".oldsdkinfo");
            if (!TextUtils.isEmpty(listPassportJson)) {
                maps = JSON.parseObject(listPassportJson, new TypeReference<LinkedHashMap<String, String>>() {
                });
            }
            // The file is deleted whether or not it parsed, which makes it a one-time read.
            deleteFile(context, ".oldsdkinfo");
        } catch (JSONException e) {
            e.printStackTrace();
            deleteFile(context, ".oldsdkinfo");
        }
        return maps;
    }


    /**
     * delete file if it exists
     */
    public void deleteFile(Context context, String fileName) {
        try {
            // Always resolves the name in the hwy directory, never the files directory, so it
            // reaches .ftconfig and .oldsdkinfo but not the .obbedex account file; the directory
            // is created if absent.
            File directory = new File(FileUtil.SDCardRoot + "hwy");
            if (!directory.exists()) {
                directory.mkdir();
            }
            File f = new File(directory, Utils.getCurrentAppPackageName(context) + fileName);
            if (f.exists()) {
                f.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
