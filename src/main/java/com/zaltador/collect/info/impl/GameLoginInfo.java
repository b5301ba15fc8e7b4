/*
 * The enter-game report: ParamsInfo's common fields plus the login type, the role's server, id,
 * name, level and profession, its union, and a second server id. All are strings that start empty;
 * setters keep the argument as given and getters pass it through Utils.getString.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * A game login (enter game) report.
 */
public class GameLoginInfo extends ParamsInfo {
    /**
     * Any string is accepted; nothing here limits the values.
     */
    private String loginType = "";
    /**
     * serverId and serverIdFromHelper are independent; setting one leaves the other empty.
     */
    private String serverId = "";
    private String roleId = "";
    private String roleName = "";
    /**
     * The union id and name are set separately, and nothing ties one to the other.
     */
    private String unionId = "";
    private String unionName = "";
    /**
     * The level is kept as text, so level 12 is set as "12".
     */
    private String roleLevel = "";
    private String roleProfession = "";
    private String serverIdFromHelper = "";

    public String getLoginType() {
        return Utils.getString(loginType);
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getServerId() {
        return Utils.getString(serverId);
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return Utils.getString(roleId);
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return Utils.getString(roleName);
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUnionId() {
        return Utils.getString(unionId);
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionName() {
        return Utils.getString(unionName);
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getRoleLevel() {
        return Utils.getString(roleLevel);
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleProfession() {
        return Utils.getString(roleProfession);
    }

    public void setRoleProfession(String roleProfession) {
        this.roleProfession = roleProfession;
    }

    public String getServerIdFromHelper() {
        return Utils.getString(serverIdFromHelper);
    }

    public void setServerIdFromHelper(String serverIdFromHelper) {
        this.serverIdFromHelper = serverIdFromHelper;
    }
}
