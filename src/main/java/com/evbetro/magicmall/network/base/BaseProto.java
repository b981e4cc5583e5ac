/*
 * Builds request addresses and headers for protocols: the address is the server base, read from
 * the magicmall.server system property or a built-in default, followed by the protocol's API name.
 * Every multipart request also gets a timestamp form field. The request and response hooks are
 * left empty.
 */
package com.evbetro.magicmall.network.base;

import android.content.Context;

import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.network.BaseProtoLib;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MultipartBody;

/**
 * 一个网络请求的基类
 * <p/>
 * 通过BaseProto 来查看请求基址
 */

public abstract class BaseProto<Result> extends BaseProtoLib<Result> {

    public BaseProto(Context context) {
        super(context);
    }

    private String getTimeStamp() {
        // Formats the current device-local time as yyyy-MM-dd HH:mm:ss; a fresh formatter on each
        // call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    private String getDeviceId() {
        return WalletPreferences.getDeviceIMIE(context);
    }

    @Override
    public String getAPIAddress(Context context) {
        return getDefaultServerAddress() + getApiName();
    }

    @Override
    protected void putApiHeaderExternalInfo(MultipartBody.Builder builder) {
        builder.addFormDataPart("timestamp", getTimeStamp());
    }

    @Override
    public void onFinishHttpRequestParam() {
    }

    @Override
    public void onGetHttpResponse() {
    }

    public static String getDefaultServerAddress() {
        return System.getProperty("magicmall.server", "https://api.example/cloudmall");
    }
}
