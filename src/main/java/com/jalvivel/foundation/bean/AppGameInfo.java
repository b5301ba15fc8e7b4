/*
 * Holds the current server and role, plus level, union and profession, in one process-wide
 * instance returned by getInstance. Setters fill the fields and clearCurrGameInfo empties four of
 * them; nothing here synchronizes access, so a reader sees whatever value was last written.
 */
package com.jalvivel.foundation.bean;

/**
 * The game's current server and role, set when the player enters the game.
 */
public class AppGameInfo {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AppGameInfo instance = new AppGameInfo();
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String unionId;
    private String unionName;
    private String professionId;

    public static AppGameInfo getInstance() {
        return instance;
    }

    /**
     * Server and role ids and names are cleared; the level stays.
     */
    public void clearCurrGameInfo() {
        // The union and profession fields are left untouched as well.
        serverId = null;
        serverName = null;
        roleId = null;
        roleName = null;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }
}
