/*
 * Holds one shipping address and passes it between Android components as a Parcelable. Its Parcel
 * form writes and reads six fields in one fixed order, through writeToParcel and the protected
 * Parcel constructor. CREATOR is the entry point the platform uses to rebuild the object.
 */
package com.evbetro.magicmall.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {
    //收货人姓名
    public String consignee;
    //收货人手机 (可能是手机 可能是固定电话)
    public String mobile;
    //省市区
    public String province;
    //详细地址(包含省市区详细地址)
    public String address;
    //是否为默认地址 1默认,0非默认
    private int sign;

    /**
     * Exposed through getmAddressId and setmAddressId; it stays null when the object is built with
     * any constructor that does not take it.
     */
    private String addressId;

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

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getmAddressId() {
        return addressId;
    }

    public void setmAddressId(String mAddressId) {
        this.addressId = mAddressId;
    }

    public AddressBean() {
    }

    /**
     * Leaves sign at 0 and addressId null, so an address built this way reads as non-default.
     */
    public AddressBean(String consignee, String mobile, String province, String address) {
        this.consignee = consignee;
        this.mobile = mobile;
        this.province = province;
        this.address = address;
    }

    public AddressBean(String consignee, String mobile, String province, String address, int sign) {
        this.consignee = consignee;
        this.mobile = mobile;
        this.province = province;
        this.address = address;
        this.sign = sign;
    }

    public AddressBean(String consignee, String mobile, String province, String address, int sign, String mAddressId) {
        this.consignee = consignee;
        this.mobile = mobile;
        this.province = province;
        this.address = address;
        this.sign = sign;
        this.addressId = mAddressId;
    }



    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly: consignee, mobile, province,
        // address, sign, addressId. Changing one side alone shifts every later field into the
        // wrong slot.
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeString(this.province);
        dest.writeString(this.address);
        dest.writeInt(this.sign);
        dest.writeString(this.addressId);
    }

    protected AddressBean(Parcel in) {
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.province = in.readString();
        this.address = in.readString();
        this.sign = in.readInt();
        this.addressId = in.readString();
    }

    /**
     * The platform looks up this static field by name to unparcel the class. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
