/*
 * Holds one process-wide set of customer-service launch values in a single instance created up
 * front. The presenter and pages read it through getInstance rather than having the values passed
 * to them. The fields are plain mutable fields with no synchronisation, so a reader sees whatever
 * the last setter wrote, and a field that was never set stays null.
 */
package com.jalvivel.cs.model.entity;

/**
 * What the customer-service activity was opened with; every field is set again on each launch.
 */
public class CSConfig {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final CSConfig instance = new CSConfig();
    /**
     * The presenter URL-encodes it into the query of every question request, and append also sends
     * it as a form field.
     */
    private String passport;
    /**
     * Compared with the saved FAQ version to choose between the saved FAQ and a new download.
     */
    private String faqVer;
    private String faqUrl;
    /**
     * The base that the presenter puts in front of "/service/feedback/<name>.do" for every
     * question request.
     */
    private String serviceCustomDomain;
    private String serverName;
    private String roleName;
    /**
     * Sent as the gameid query parameter of question requests.
     */
    private String gameId;
    private String serverId;
    private String roleId;
    private String userId;
    private String sdkVersion;
    /**
     * The centre page appends it after an underscore to resource names to pick the contact footer
     * for the current channel.
     */
    private String sdkId;

    public static CSConfig getInstance() {
        return instance;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getFaqVer() {
        return faqVer;
    }

    public void setFaqVer(String faqVer) {
        this.faqVer = faqVer;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String getServiceCustomDomain() {
        return serviceCustomDomain;
    }

    public void setServiceCustomDomain(String serviceCustomDomain) {
        this.serviceCustomDomain = serviceCustomDomain;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkId() {
        return sdkId;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    /**
     * Lists all twelve fields by name; unset fields print as "null".
     */
    @Override
    public String toString() {
        return "CSConfig{passport=" + passport + ", faqVer=" + faqVer + ", faqUrl=" + faqUrl + ", serviceCustomDomain="
                + serviceCustomDomain + ", serverName=" + serverName + ", roleName=" + roleName + ", gameId=" + gameId
                + ", serverId=" + serverId + ", roleId=" + roleId + ", userId=" + userId + ", sdkVersion=" + sdkVersion
                + ", sdkId=" + sdkId + "}";
    }
}
