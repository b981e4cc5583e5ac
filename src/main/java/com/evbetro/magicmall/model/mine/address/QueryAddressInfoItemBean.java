/*
 * Mutable holder for one address record, filled from list pages or from user input. Fields are
 * public and are also reached through setters. The seven-argument constructor leaves addressId and
 * location null, so a record built that way has neither until setAddressId and setLocation are
 * called.
 */
package com.evbetro.magicmall.model.mine.address;

/**
 * 一条收货地址；isDefault 为 "1"/"0"，location 为服务端拼好的省市区
 */
public class QueryAddressInfoItemBean {
    public String addressId;
    public String receiver;
    public String contactNum;
    public String province;
    public String city;
    public String district;
    public String address;
    /**
     * Kept as text, so test it with "1".equals(isDefault), which treats a null flag as not default
     * instead of throwing.
     */
    public String isDefault;
    /**
     * This field has a setter but no getter, so readers use the public field directly.
     */
    public String location;

    /**
     * Leaves every field null, for code that fills the public fields or calls the setters itself.
     */
    public QueryAddressInfoItemBean() {
    }

    /**
     * Sets only the seven user-entered fields; addressId and location stay null.
     */
    public QueryAddressInfoItemBean(String receiver, String contactNum, String province, String city,
                                    String district, String address, String isDefault) {
        this.receiver = receiver;
        this.contactNum = contactNum;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.isDefault = isDefault;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    /**
     * There is no getReceiver, so the receiver is read from the public field.
     */
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
