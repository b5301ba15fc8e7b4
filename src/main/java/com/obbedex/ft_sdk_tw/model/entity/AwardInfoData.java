/*
 * Holds four string values of an award record and carries them between Android components through
 * Parcel. writeToParcel writes num, active, desc and invite in that order, and the private Parcel
 * constructor reads them back in that same order, so the two must always change together.
 */
package com.obbedex.ft_sdk_tw.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述:奖励信息表
 */

public class AwardInfoData implements Parcelable {
    /**
     * Android calls this to rebuild instances: createFromParcel hands the parcel to the private
     * constructor, and newArray returns an array of nulls of the requested length.
     */
    public static final Parcelable.Creator<AwardInfoData> CREATOR = new Parcelable.Creator<AwardInfoData>() {
        @Override
        public AwardInfoData createFromParcel(Parcel in) {
            return new AwardInfoData(in);
        }

        @Override
        public AwardInfoData[] newArray(int size) {
            return new AwardInfoData[size];
        }

    };
    private String num;                         //	数量
    private String active;                      //	是否激活
    private String desc;                        //	说明
    private String invite;                      //	邀请码

    public String getNum() {
        return num;
    }

    public String getActive() {
        return active;
    }

    public String getDesc() {
        return desc;
    }

    public String getInvite() {
        return invite;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public AwardInfoData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.num);
        dest.writeString(this.active);
        dest.writeString(this.desc);
        dest.writeString(this.invite);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A new field must go at the same position in
     * both methods, or every later field shifts into the wrong slot.
     */
    private AwardInfoData(Parcel in) {
        this.num = in.readString();
        this.active = in.readString();
        this.desc = in.readString();
        this.invite = in.readString();
    }
}
