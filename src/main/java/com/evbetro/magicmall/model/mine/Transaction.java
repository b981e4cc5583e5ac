/*
 * Flat record of an order line, with goods, logistics, receiver, store and pickup fields, made
 * Parcelable so it can be passed between Android components. Amounts and counts are kept as text,
 * so callers must parse them. The Parcel constructor and writeToParcel handle all twenty-two
 * fields in one shared order, and that order is the whole parcel format.
 */
package com.evbetro.magicmall.model.mine;

import android.os.Parcel;
import android.os.Parcelable;


public class Transaction implements Parcelable {



    public String orderNo;

    public String orderCreateTime;

    public String orderAmt;

    public String allGoodsNumber;

    public String goodsIntroduction;

    public String orderFlowStatus;

    public String goodsName;

    public String picture;

    public String price;

    public String goodsNumber;

    public String pGoodsCode;

    public String goodsNo;

    public String logisticsCode;

    public String receiverName;

    public String mobile;

    public String address;

    public String province;

    public String takeNum;

    public String storeId;

    /**
     * Raw status text; TakeRecStatusEnum.getRecStatusByStr can turn it into a constant and gives
     * null for text it does not know.
     */
    public String takeRecStatus;

    public String token;
    public String sellerMobile;

    public Transaction() {
    }

    /**
     * Reads the strings by position in the order writeToParcel wrote them; a field written as null
     * is read back as null.
     */
    protected Transaction(Parcel in) {
        this.orderNo = in.readString();
        this.orderCreateTime = in.readString();
        this.orderAmt = in.readString();
        this.allGoodsNumber = in.readString();
        this.goodsIntroduction = in.readString();
        this.orderFlowStatus = in.readString();
        this.goodsName = in.readString();
        this.picture = in.readString();
        this.price = in.readString();
        this.goodsNumber = in.readString();
        this.pGoodsCode = in.readString();
        this.goodsNo = in.readString();
        this.logisticsCode = in.readString();
        this.receiverName = in.readString();
        this.mobile = in.readString();
        this.address = in.readString();
        this.province = in.readString();
        this.takeNum = in.readString();
        this.storeId = in.readString();
        this.takeRecStatus = in.readString();
        this.token = in.readString();
        this.sellerMobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.orderCreateTime);
        dest.writeString(this.orderAmt);
        dest.writeString(this.allGoodsNumber);
        dest.writeString(this.goodsIntroduction);
        dest.writeString(this.orderFlowStatus);
        dest.writeString(this.goodsName);
        dest.writeString(this.picture);
        dest.writeString(this.price);
        dest.writeString(this.goodsNumber);
        dest.writeString(this.pGoodsCode);
        dest.writeString(this.goodsNo);
        dest.writeString(this.logisticsCode);
        dest.writeString(this.receiverName);
        dest.writeString(this.mobile);
        dest.writeString(this.address);
        dest.writeString(this.province);
        dest.writeString(this.takeNum);
        dest.writeString(this.storeId);
        dest.writeString(this.takeRecStatus);
        dest.writeString(this.token);
        dest.writeString(this.sellerMobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Framework hook for rebuilding Transaction objects and arrays from a Parcel.
     */
    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
