/*
 * The role-creation report: ParamsInfo's common fields plus a server id and a role id, both empty
 * until set.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * A role creation report.
 */
public class CreateInfo extends ParamsInfo {
    /**
     * These fields belong to this class alone; GameLoginInfo declares its own fields with the same
     * names.
     */
    private String serverId = "";
    private String roleId = "";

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
}
