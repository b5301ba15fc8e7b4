/*
 * Holds the player, role, server and login values as Strings, each starting empty rather than
 * null, plus the game's statistic Params. RTGlobal keeps one final instance, and
 * RTPlugin.gameInfo() returns it, so every plugin reads and writes the same object. Some values
 * have two names: getSid and getServerID read one field, and setOprID and setOperator write one
 * field. The clear methods put back the empty string, so a reader that compares with "" needs no
 * null check unless a setter was given null.
 */
package sdk.protocol.base;

import sdk.protocol.model.Params;

/**
 * What the game and the login told the SDK about the player, the role and the server.
 */
public class GameInfo {
    /**
     * Every String field starts as "", so a getter returns a non-null value until its setter is
     * passed null.
     */
    private String preStatus = "";
    private String roleVip = "";
    private String roleId = "";
    private String roleName = "";
    private String roleLevel = "";
    private String roleLevelChangeTime = "";
    private String roleBalance = "";
    private String roleParty = "";
    private String rolePartyId = "";
    private String roleProfession = "";
    /**
     * Read by both getServerID and getSid, so a single setServerID call changes what both return.
     */
    private String serverID = "";
    private String serverName = "";
    private String operator = "";
    private String useInner = "";
    private String isInReviewState = "";
    private String refreshToken = "";
    private String accessToken = "";
    private String callBackInfo = "";
    private String gameVersion = "";
    private String rzType = "";
    private String passport = "";
    private String password = "";
    private String uid = "";
    private String token = "";
    /**
     * Starts as an empty Params, so getStatisticParams is non-null until setStatisticParams stores
     * null.
     */
    private Params statisticParams = new Params();
    private String roleCreateTime = "";
    private String gamHost = "";
    /**
     * A second server id kept apart from serverID; clearSid leaves this one untouched.
     */
    private String serverIdFromHelper = "";

    public void setPreStatus(String preStatus) {
        this.preStatus = preStatus;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelChangeTime(String roleLevelChangeTime) {
        this.roleLevelChangeTime = roleLevelChangeTime;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public String getRoleParty() {
        return roleParty;
    }

    public void setRoleParty(String roleParty) {
        this.roleParty = roleParty;
    }

    public String getRolePartyId() {
        return rolePartyId;
    }

    public void setRolePartyId(String rolePartyId) {
        this.rolePartyId = rolePartyId;
    }

    public String getRoleProfession() {
        return roleProfession;
    }

    public void setRoleProfession(String roleProfession) {
        this.roleProfession = roleProfession;
    }

    /**
     * The server id is one value, whether it is read as ServerID or as sid.
     */
    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    /**
     * Same field as getServerID: after setServerID("5") both return "5", and after clearSid both
     * return "".
     */
    public String getSid() {
        return serverID;
    }

    /**
     * Resets to "" rather than null, matching the field's starting value.
     */
    public void clearSid() {
        serverID = "";
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * The game's operator id and the one login.do returns are the same value.
     */
    public void setOprID(String oprID) {
        this.operator = oprID;
    }

    /**
     * Writes the same field as setOprID, so whichever of the two runs last decides the stored
     * value.
     */
    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getUseInner() {
        return useInner;
    }

    public void setUseInner(String useInner) {
        this.useInner = useInner;
    }

    public String getIsInReviewState() {
        return isInReviewState;
    }

    public void setIsInReviewState(String isInReviewState) {
        this.isInReviewState = isInReviewState;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getRzType() {
        return rzType;
    }

    /**
     * Keeps the reference it is given, so later changes made through that Params show through
     * getStatisticParams.
     */
    public void setStatisticParams(Params statisticParams) {
        this.statisticParams = statisticParams;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    /**
     * Like every clear method here, this sets "" rather than null, so getPassport still returns a
     * non-null string afterwards.
     */
    public void clearPassport() {
        passport = "";
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void clearPassword() {
        password = "";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * After a clear, getUid returns "", the same value as before any login set it.
     */
    public void clearUid() {
        uid = "";
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void clearToken() {
        token = "";
    }

    /**
     * The game's params of its last event_statistic.
     */
    public Params getStatisticParams() {
        return statisticParams;
    }

    public String getPassport() {
        return passport;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    /**
     * The GAM host the game names; empty means the bjm_gam_host meta-data.
     */
    public String getGamHost() {
        return gamHost;
    }

    public String getServerIdFromHelper() {
        return serverIdFromHelper;
    }

    public void setServerIdFromHelper(String serverIdFromHelper) {
        this.serverIdFromHelper = serverIdFromHelper;
    }
}
