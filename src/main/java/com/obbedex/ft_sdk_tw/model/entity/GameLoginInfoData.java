/*
 * Carries the current role and server identifiers as strings and is parcelable, so it can cross
 * Android component boundaries. A new instance starts with empty strings, and the setters replace
 * them. clearCurrGameInfo blanks the server and role fields when the current game info is cleared.
 * The Parcel writer and the private Parcel constructor share one field order: roleName, roleId,
 * roleLv, serverId, serverName.
 */
package com.obbedex.ft_sdk_tw.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbedex.ft_logger.LogProxy;

public class GameLoginInfoData implements Parcelable {
    public static final Parcelable.Creator<GameLoginInfoData> CREATOR = new Parcelable.Creator<GameLoginInfoData>() {
        @Override
        public GameLoginInfoData createFromParcel(Parcel source) {
            return new GameLoginInfoData(source);
        }

        @Override
        public GameLoginInfoData[] newArray(int size) {
            return new GameLoginInfoData[size];
        }
    };
    /**
     * The empty-string defaults make the getters return non-null values on a freshly built
     * instance. An instance rebuilt from a Parcel holds whatever was written, and that can be
     * null.
     */
    private String roleName = "";
    private String roleId = "";
    private String roleLv = "";
    private String serverId = "";
    private String serverName = "";

    public GameLoginInfoData() {

    }

    /**
     * Must read the five strings in the same order writeToParcel writes them. Swapping two reads
     * would silently swap their values, for example roleId would receive the role name.
     */
    private GameLoginInfoData(Parcel in) {
        this.roleName = in.readString();
        this.roleId = in.readString();
        this.roleLv = in.readString();
        this.serverId = in.readString();
        this.serverName = in.readString();
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLv() {
        return roleLv;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLv(String roleLv) {
        this.roleLv = roleLv;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roleName);
        dest.writeString(this.roleId);
        dest.writeString(this.roleLv);
        dest.writeString(this.serverId);
        dest.writeString(this.serverName);
    }

    /**
     * 清除当前游戏信息
     */
    public void clearCurrGameInfo() {
        LogProxy.d("APPGameInfo", "clear curr game info");
        // Resets server id, server name, role id and role name to empty strings. roleLv is left
        // unchanged.
        this.setServerId("");
        this.setServerName("");
        this.setRoleId("");
        this.setRoleName("");
    }
}
