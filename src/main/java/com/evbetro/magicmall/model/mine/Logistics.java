/*
 * Holds a tracking result made of eight string fields and a list of LogisticsBean entries. It
 * implements Parcelable: writeToParcel and the protected Parcel constructor handle the eight
 * string fields in the same fixed order, and CREATOR rebuilds the object from a Parcel.
 */
package com.evbetro.magicmall.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Logistics implements Parcelable {
    public String message;
    public String state;
    public String status;
    public String condition;
    public String ischeck;
    public String com;
    public String comName;
    public String nu;
    public List<LogisticsBean> data;

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public List<LogisticsBean> getData() {
        return data;
    }

    public void setData(List<LogisticsBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes message, state, status, condition, ischeck, com, comName and nu in this order.
        // The Parcel constructor reads the same sequence, so a new field must be added at the same
        // position on both sides.
        dest.writeString(this.message);
        dest.writeString(this.state);
        dest.writeString(this.status);
        dest.writeString(this.condition);
        dest.writeString(this.ischeck);
        dest.writeString(this.com);
        dest.writeString(this.comName);
        dest.writeString(this.nu);
    }

    public Logistics() {
    }

    /**
     * Must read in the same order that writeToParcel writes; otherwise values land in the wrong
     * fields without any error.
     */
    protected Logistics(Parcel in) {
        this.message = in.readString();
        this.state = in.readString();
        this.status = in.readString();
        this.condition = in.readString();
        this.ischeck = in.readString();
        this.com = in.readString();
        this.comName = in.readString();
        this.nu = in.readString();
    }

    /**
     * Static field the platform finds by name. createFromParcel calls the Parcel constructor, and
     * newArray returns a null-filled array of the given length.
     */
    public static final Creator<Logistics> CREATOR = new Creator<Logistics>() {
        @Override
        public Logistics createFromParcel(Parcel source) {
            return new Logistics(source);
        }

        @Override
        public Logistics[] newArray(int size) {
            return new Logistics[size];
        }
    };
}
