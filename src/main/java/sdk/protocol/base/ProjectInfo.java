/*
 * Holds project and device values as Strings, each starting empty. RTGlobal holds the instance but
 * can swap it through setProjectInfo; RTPlugin.projectInfo() asks RTGlobal on each call, while a
 * caller that kept the old reference keeps reading the old values. RequestUtil reads the domain
 * here on each request to build the URL it posts to.
 */
package sdk.protocol.base;

/**
 * What the project and the device are: read from the settings asset, then from the game's
 * init_lua_proxy and the plugins.
 */
public class ProjectInfo {
    private String channelCode = "";
    private String appId = "";
    private String adCode = "";
    private String buglyId = "";
    private String area = "";
    private String crcValue = "";
    private String isCharging = "";
    private String batteryLevel = "";
    private String firstReportTime = "";
    private String doMain = "";
    private String apnsDoMain = "";
    private String device = "";
    private String mac = "";
    private String model = "";
    private String ver = "";
    private String extraSign = "";
    private String gameArea = "";
    private String sdkVersion = "";
    private String imei = "";

    public String getChannelCode() {
        return channelCode;
    }

    /**
     * The channel the game names is the channel code every reader uses.
     */
    public void setChannel(String channel) {
        this.channelCode = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getBuglyId() {
        return buglyId;
    }

    public String getArea() {
        return area;
    }

    public String getCrcValue() {
        return crcValue;
    }

    /**
     * The charging state is kept as text, not a boolean, so readers must parse it themselves.
     */
    public String getIsCharging() {
        return isCharging;
    }


    public void setIsCharging(String isCharging) {
        this.isCharging = isCharging;
    }

    /**
     * The battery level is also text; nothing here checks that it is a number.
     */
    public String getBatteryLevel() {
        return batteryLevel;
    }


    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getFirstReportTime() {
        return firstReportTime;
    }

    public void setFirstReportTime(String firstReportTime) {
        this.firstReportTime = firstReportTime;
    }

    /**
     * RequestUtil adds a slash only when the domain lacks one: "h" with "a.do" and "h/" with
     * "a.do" both give "h/a.do", while an empty domain gives "/a.do".
     */
    public String getDoMain() {
        return doMain;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    public void setApnsDoMain(String apnsDoMain) {
        this.apnsDoMain = apnsDoMain;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * The build's sign, "<name>_<area>"; area "cn" reports to the mainland collect domains.
     */
    public String getExtraSign() {
        return extraSign;
    }

    public String getGameArea() {
        return gameArea;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
