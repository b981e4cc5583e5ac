/*
 * Holds one tracking entry of three strings, time, ftime and context, and makes it Parcelable.
 */
package com.evbetro.magicmall.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticsBean implements Parcelable {
    public String time;
    public String ftime;
    public String context;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order time, ftime, context; the Parcel constructor reads them back in
        // that same order.
        dest.writeString(this.time);
        dest.writeString(this.ftime);
        dest.writeString(this.context);
    }

    public LogisticsBean() {
    }

    protected LogisticsBean(Parcel in) {
        this.time = in.readString();
        this.ftime = in.readString();
        this.context = in.readString();
    }

    /**
     * Found by name by the platform when unparcelling; it delegates to the Parcel constructor.
     */
    public static final Creator<LogisticsBean> CREATOR = new Creator<LogisticsBean>() {
        @Override
        public LogisticsBean createFromParcel(Parcel source) {
            return new LogisticsBean(source);
        }

        @Override
        public LogisticsBean[] newArray(int size) {
            return new LogisticsBean[size];
        }
    };
}
