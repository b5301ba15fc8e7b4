/*
 * Holds a player's own invite code, an activated invite code, a description and share text, and
 * passes them across Android components via Parcel. The four strings are written and read in one
 * fixed order: myInviteCode, activeInviteCode, desc, shareDesc. With the no-argument constructor,
 * all four start as null until the setters fill them.
 */
package com.obbedex.ft_sdk_tw.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述:邀请码信息
 */

public class InviteInfoData implements Parcelable {
    /**
     * Lets Android recreate instances from a Parcel. newArray returns a null-filled array of the
     * given length.
     */
    public static final Parcelable.Creator<InviteInfoData> CREATOR = new Parcelable.Creator<InviteInfoData>() {
        @Override
        public InviteInfoData createFromParcel(Parcel in) {
            return new InviteInfoData(in);
        }

        @Override
        public InviteInfoData[] newArray(int size) {
            return new InviteInfoData[size];
        }

    };
    private String myInviteCode;                 //邀请码
    private String activeInviteCode;             //激活邀请码
    private String desc;                         //	说明
    private String shareDesc;                     //分享

    public void setActiveInviteCode(String activeInviteCode) {
        this.activeInviteCode = activeInviteCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMyInviteCode(String myInviteCode) {
        this.myInviteCode = myInviteCode;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getMyInviteCode() {
        return myInviteCode;

    }

    public String getActiveInviteCode() {
        return activeInviteCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public InviteInfoData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.myInviteCode);
        dest.writeString(this.activeInviteCode);
        dest.writeString(this.desc);
        dest.writeString(this.shareDesc);
    }

    /**
     * Mirrors the write order exactly. If two reads were swapped, desc would receive the share
     * text and shareDesc the description, with no error raised.
     */
    private InviteInfoData(Parcel in) {
        this.myInviteCode = in.readString();
        this.activeInviteCode = in.readString();
        this.desc = in.readString();
        this.shareDesc = in.readString();
    }
}
