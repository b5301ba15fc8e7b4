/*
 * Holds payment order data: payInfo, COID, TOKEN, an int payId and a data string. It is
 * parcelable, so it can be handed between Android components. writeToParcel and the private Parcel
 * constructor use the same order, with payId written as an int between TOKEN and data.
 */
package com.obbedex.ft_sdk_tw.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述:下单信息
 */

public class MobileOrderData implements Parcelable {

    public static final Parcelable.Creator<MobileOrderData> CREATOR = new Parcelable.Creator<MobileOrderData>() {
        @Override
        public MobileOrderData createFromParcel(Parcel in) {
            return new MobileOrderData(in);
        }

        @Override
        public MobileOrderData[] newArray(int size) {
            return new MobileOrderData[size];
        }

    };
    private String payInfo;
    private String COID;
    private String TOKEN;
    /**
     * Stays 0 until setPayId is called. As a primitive it is never null, unlike the string fields.
     */
    private int payId;                     //使用哪种支付方式
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getCOID() {
        return COID;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setCOID(String COID) {
        this.COID = COID;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public MobileOrderData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payInfo);
        dest.writeString(this.COID);
        dest.writeString(this.TOKEN);
        // writeInt here pairs with readInt in the Parcel constructor. Any change in its type or
        // position would misalign the data string read after it.
        dest.writeInt(this.payId);
        dest.writeString(this.data);
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    private MobileOrderData(Parcel in) {
        this.payInfo = in.readString();
        this.COID = in.readString();
        this.TOKEN = in.readString();
        this.payId = in.readInt();
        this.data = in.readString();
    }
}
