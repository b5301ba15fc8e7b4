/*
 * Records game behaviour events as JSON lines in local xlog files and periodically uploads the
 * finished files. The first non-empty call to uploadGameBehaviourData opens a file, collects base
 * device data and starts a timer task. Each call merges that base data into the event and writes
 * it through the xlog Log. Each period, XlogTask closes the current file, opens a new one and
 * scans the log directory. It uploads every .xlog file except the open one, and deletes a file
 * only after a successful upload.
 */
package com.zaltador.collect.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.ApiConstants;
import com.zaltador.collect.config.LocalEnvConstants;
import com.zaltador.collect.task.DynamicTaskManager;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.FileInput;
import okhttp3.Call;
import okhttp3.Response;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class UpLoadUtils {
    private static final String TAG      = UpLoadUtils.class.getCanonicalName();
    /**
     * Root of external storage; log files are kept under obbedex_mars/log/ plus the app package
     * name.
     */
    final          String SDCARD   = Environment.getExternalStorageDirectory().getAbsolutePath(); //sdcard路径
    ScheduledExecutorService service;
    Map<String, String> baseParams;
    private Context                  mContext;
    String                 logPath;
    String                 rootFilePath;
    /**
     * True until initXlog runs, so only the first accepted call sets up the file, the base params
     * and the timer.
     */
    boolean                isInitXlog       = true;
    private static UpLoadUtils upLoadUtils;
    private int flag = 0;


    /**
     * Value is in milliseconds and is used as both the first delay and the repeat period of
     * XlogTask.
     */
    private long taskPeriod = 300000;//初始化延迟时间默认为五分钟
    XlogTask myTask = null;
    Handler mHandler = null;

    /**
     * Creates the shared instance on first use, checking again under the lock so two racing
     * callers do not both create one.
     */
    public static UpLoadUtils getInstance() {
        if (upLoadUtils == null) {
            synchronized (HttpUtility.class) {
                if (upLoadUtils == null) {
                    upLoadUtils = new UpLoadUtils();
                }
            }
        }
        return upLoadUtils;
    }
    /**
     * 游戏行为数据采集
     */
    public void uploadGameBehaviourData(Context context,Map<String,String> params) {
        try {
            mContext = context;
            // Null or empty data returns before anything else, so such a call neither starts xlog
            // nor writes a line.
            if(params == null || params.size() <= 0){
                return;
            }
            if (isInitXlog) {
                initXlog(context);
            }
            // The returned map replaces baseParams, so later calls build on it.
            baseParams = Utils.getBaseDataForGameBehaviour(context,baseParams);
            // putAll lets base values overwrite event keys of the same name, and the caller's map
            // is changed in place.
            params.putAll(baseParams);
            String showJson = JSON.toJSONString(params);
            LogProxy.d(TAG,"gamebehaviour data" + showJson);
            // This is the xlog Log, which writes to the file through the Log.setLogImp call in
            // createXlogFile.
            Log.d(TAG,showJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    static { //加载xlog依赖的本地库
        // Runs once when the class is first loaded, before any Xlog call can be made.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("marsxlog");
    }

    /**
     * 初始化xlog
     * @param context
     */
    private void initXlog(Context context) {
        // This must match the directory scanned in uploadLocalXlogFiles, e.g. SDCARD +
        // "/obbedex_mars/log/com.example.game".
        logPath = SDCARD + "/obbedex_mars/log/" + Utils.getCurrentAppPackageName(context);
        service = Executors.newScheduledThreadPool(10);//设置十个线程
        baseParams = new HashMap<>();
        // Device and native data are collected once here and reused as the base for every later
        // event.
        baseParams = Utils.getDeviceInfo(context,baseParams);
        baseParams = Utils.getNativeData(context,baseParams);
        LogProxy.d(TAG,"taskPeriod :"+taskPeriod);
        createXlogFile();
        isInitXlog = false;
        myTask = new XlogTask();
        // The first scan waits a full period and then repeats every period.
        DynamicTaskManager.getInstance().startTask(myTask,taskPeriod,taskPeriod);
    }

    /**
     * 设置xlog 任务规则
     */
    public void settingTaskRule(List<String> taskTimeRule){
           // The first list entry is parsed as the period in milliseconds, so the list needs at
           // least one numeric element. The running task is stopped and replaced. For example,
           // changing to 60000 puts the next scan 60000 ms from this call.
           taskPeriod = Long.valueOf(taskTimeRule.get(0));
           LogProxy.d(TAG,"get xlog task rule for oss :"+taskPeriod);
           DynamicTaskManager.getInstance().stop();
           myTask = new XlogTask();
           DynamicTaskManager.getInstance().startTask(myTask,taskPeriod,taskPeriod);
    }

    private void createXlogFile() {
        try{
            LogProxy.d(TAG,"create xlog file");
            String filename  = "";
            // The name is the product id, the getDaqMacParams value and the current milliseconds,
            // joined by underscores. The product id part is dropped when none is found, leaving
            // the getDaqMacParams value and the time.
            if (TextUtils.isEmpty(getProductId(mContext))) {
                filename = Utils.getDaqMacParams() + "_"+System.currentTimeMillis();
            } else {
                filename = getProductId(mContext) + "_" + Utils.getDaqMacParams() + "_"+System.currentTimeMillis();
            }

            // rootFilePath then names the active file without its .xlog suffix, which is how
            // uploadLocalXlogFiles recognises and skips it.
            Xlog.appenderOpen(1,0,mContext.getFilesDir()+"/xlog",logPath,filename);
            Xlog.setConsoleLogOpen(true);
            rootFilePath = logPath+"/"+filename;
            // Sends Log calls, including the JSON lines from uploadGameBehaviourData, to this
            // appender.
            Log.setLogImp(new Xlog());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取productId 参数
     * @param context
     * @return
     */
    public String getProductId(Context context){
        // Runs the native-data merge on an empty map and reads key a; the result is null when that
        // key is absent.
        return Utils.getNativeData(context,new HashMap<String,String>()).get("a");
    }

    public void deleteXlogFile(String filePath){
        File file = new File(filePath);
        // Only an existing regular file is deleted. A directory or a missing path is ignored, and
        // so is the result of delete.
        if(file.isFile() && file.exists()){
            file.delete();
        }
    }

    private void uploadXlogFile(final File file) {
        String api          = "";
        Map<String, String> params = new HashMap<>();
        final List<FileInput> list = new ArrayList<>();
        if(file.isFile()){
            FileInput fileInput = new FileInput("file",file.getPath(),file);
            list.add(fileInput);
            // The domain is chosen by region as for behaviour reports in HttpUtils, but without
            // the http switch.
            api = (ZaltadorCollect.getInstance().getLocalEnvConstants() == LocalEnvConstants.OVERSEAS
                    ? ApiConstants.Base_Collect_Root_Domain_Oversea
                    : ApiConstants.Behaviour_Collect_Root_Domain_Mainland) + ApiConstants.UPLOAD_XLOG_FILE;
            LogProxy.d(TAG,"upload url:"+api);
            try{
                // Posts the file as a part named file, with no other params.
                HttpUtility.getInstance().execute(api, params,list, new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LogProxy.d(TAG,"文件上传错误,msg:"+response.message()+"code:"+response.code());
                        if(!TextUtils.isEmpty(logPath)){
                            createXlogFile();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogProxy.d(TAG,"文件上传"+response+"file name:"+file.getPath());

                        // The file is deleted only here, after the server has answered
                        // successfully.
                        deleteXlogFile(file.getPath());
                        if(!TextUtils.isEmpty(logPath)){
                            createXlogFile();
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public class XlogTask extends TimerTask{

        @Override
        public void run() {
            LogProxy.d(TAG,"task over,close file,delay"+taskPeriod);
            // Closing first finishes the current file. Opening a new one then moves rootFilePath,
            // so the scan that follows uploads the file just closed.
            Log.appenderClose();
            createXlogFile();
            uploadLocalXlogFiles(mContext);
        }
    }

    /**
     * 定义上传XLOG定时任务执行程序
     *
     */
    public class ScheduledExecutorUploadXLogFile implements Runnable {

        @Override
        public void run() {
            LogProxy.d(TAG,"task over,close file,delay"+taskPeriod);
            Log.appenderClose();
            createXlogFile();
            uploadLocalXlogFiles(mContext);
        }
    }

    public void uploadLocalXlogFiles(Context context) {
        String extensionName = ".xlog";
        // This must be the same directory that initXlog puts in logPath.
        File logDir = new File(SDCARD + "/obbedex_mars/log/" + Utils.getCurrentAppPackageName(context));
        try {
            if (logDir.exists()) {
                LogProxy.d(TAG,"local exists  obbedex_mars /log folder");
                File[] files = logDir.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        if (file.isFile()) {
                            // This checks the last six characters of the path, the same test as
                            // endsWith(".xlog"). The file xlog is writing now is left for a later scan.
                            String suffix = file.getPath().substring(file.getPath().length() - extensionName.length(), file.getPath().length());
                            if (suffix.equals(extensionName) && !file.getPath().equals(rootFilePath + extensionName)) {
                                //获取文件的大小
                                long size = file.length();
                                LogProxy.d(TAG,"file size :"+size+"KB:"+size+"kb");
                                LogProxy.d(TAG,"local exists .xlog file" + file.getPath());
                                // 如果存在就需要上传
                                uploadXlogFile(file);
                            }
                        }
                    }
                } else {
                    LogProxy.d(TAG,"files is null");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * on Destory 销毁XLOG
     *
     */
    public void closeXLog(){
        // Stops writing and cancels the current timer task so no further scans run from it.
        Log.appenderClose();
        if(myTask != null){
            myTask.cancel();
        }
        LogProxy.d(TAG,"on destory() ,close file ");
    }
}
