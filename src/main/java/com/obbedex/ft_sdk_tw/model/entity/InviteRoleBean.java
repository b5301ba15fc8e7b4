/*
 * Parcelable record of one role, with name, id, grade and sid held as public string fields that
 * callers read and write directly instead of through accessors.
 */
package com.obbedex.ft_sdk_tw.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述:邀请
 */

public class InviteRoleBean implements Parcelable {

    public static final Parcelable.Creator<InviteRoleBean> CREATOR = new Parcelable.Creator<InviteRoleBean>() {
        @Override
        public InviteRoleBean createFromParcel(Parcel source) {
            return new InviteRoleBean(source);
        }

        @Override
        public InviteRoleBean[] newArray(int size) {
            return new InviteRoleBean[size];
        }
    };
    /**
     * These fields are public and mutable. A null field is written to the Parcel as null and read
     * back as null.
     */
    public String roleName;
    public String roleId;
    public String grade;
    public String sid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roleName);
        dest.writeString(this.roleId);
        dest.writeString(this.grade);
        dest.writeString(this.sid);
    }

    public InviteRoleBean() {
    }

    /**
     * Protected, so subclasses can reuse it. The read order must match writeToParcel field for
     * field.
     */
    protected InviteRoleBean(Parcel in) {
        this.roleName = in.readString();
        this.roleId = in.readString();
        this.grade = in.readString();
        this.sid = in.readString();
    }
}
