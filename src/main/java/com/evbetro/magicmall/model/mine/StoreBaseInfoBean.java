/*
 * Holds a recipient's contact and delivery details plus an integer sign and an address id, and
 * lets them pass between Android components as a Parcelable. The four-, five- and six-argument
 * constructors fill growing subsets of the fields, and fields not passed stay null or zero.
 * writeToParcel and the Parcel constructor handle the same six fields in the same order, because
 * Parcel reads are positional.
 */
package com.evbetro.magicmall.model.mine;

import android.os.Parcel;
import android.os.Parcelable;


public class StoreBaseInfoBean implements Parcelable{


    /**
     * Private, unlike the other string fields, so it is reached only through getmAddressId and
     * setmAddressId; it is the last value written to the parcel.
     */
    private String addressId;

    public String consignee;

    public String mobile;

    public String province;

    public String address;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getmAddressId() {
        return addressId;
    }

    public void setmAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * Stays 0 when the object is built with the no-argument or four-argument constructor.
     */
    private int sign;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public StoreBaseInfoBean() {

    }

    public StoreBaseInfoBean(String consignee, String mobile, String province, String address) {
        this.consignee = consignee;
        this.mobile = mobile;
        this.province = province;
        this.address = address;
    }

    public StoreBaseInfoBean(String consignee, String mobile, String province, String address, int sign) {
        this.consignee = consignee;
        this.mobile = mobile;
        this.province = province;
        this.address = address;

        this.sign = sign;
    }

    public StoreBaseInfoBean(String consignee, String mobile, String province, String address, int sign, String addressId){
        this.consignee = consignee;
        this.mobile = mobile;
        this.province = province;
        this.address = address;

        this.sign = sign;

        this.addressId = addressId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeString(this.province);
        dest.writeString(this.address);
        dest.writeInt(this.sign);
        dest.writeString(this.addressId);
    }

    /**
     * Reads the values back in exactly the write order; a string written as null comes back as
     * null from readString.
     */
    protected StoreBaseInfoBean(Parcel in) {
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.province = in.readString();
        this.address = in.readString();
        this.sign = in.readInt();
        this.addressId = in.readString();
    }

    /**
     * Static field the Android framework uses to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<StoreBaseInfoBean> CREATOR = new Creator<StoreBaseInfoBean>() {
        @Override
        public StoreBaseInfoBean createFromParcel(Parcel source) {
            return new StoreBaseInfoBean(source);
        }

        @Override
        public StoreBaseInfoBean[] newArray(int size) {
            return new StoreBaseInfoBean[size];
        }
    };
}
