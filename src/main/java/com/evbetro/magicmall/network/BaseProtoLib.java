/*
 * Base for one API call: a subclass names the endpoint and adds form fields, post sends them, and
 * the task stores the reply's result object here for getResponse to parse. post runs the fill
 * hooks in a fixed order and blocks until the body is read, so it has to run off the main thread.
 */
package com.evbetro.magicmall.network;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求的定义：接口地址、表单参数和应答中的result报文
 */
public abstract class BaseProtoLib<Result> {
    /**
     * Shared by every request, so calls reuse one connection pool instead of each building its own
     * client.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    protected Context context;
    /**
     * Written only through setResultStr and null until then.
     */
    private JSONObject resultJson;

    public BaseProtoLib(Context context) {
        this.context = context;
    }

    protected abstract String getApiName();

    public abstract String getAPIAddress(Context context);

    protected void putApiHeaderExternalInfo(MultipartBody.Builder builder) {
    }

    protected void putApiParams(MultipartBody.Builder builder) {
    }

    public void onFinishHttpRequestParam() {
    }

    public void onGetHttpResponse() {
    }

    /**
     * 解析result报文，默认无结果
     */
    public Result getResponse() throws JSONException {
        // Subclasses override this to build Result from getResultJson, which is null when no JSON
        // object was stored.
        return null;
    }

    public String getApiId() {
        return getApiName();
    }

    public JSONObject getResultJson() {
        return resultJson;
    }

    /**
     * 保存result报文，不是JSON对象时getResultJson()为null
     */
    public void setResultStr(String resultStr) {
        try {
            // A null string clears the stored JSON. Text that is not a JSON object, such as an
            // array, also ends up null through the catch.
            resultJson = resultStr == null ? null : new JSONObject(resultStr);
        } catch (JSONException e) {
            resultJson = null;
        }
    }

    /**
     * 以multipart表单POST到接口地址，返回应答正文
     */
    String post() throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        putApiHeaderExternalInfo(builder);
        putApiParams(builder);
        onFinishHttpRequestParam();
        Request request = new Request.Builder()
                .url(getAPIAddress(context))
                .post(builder.build())
                .build();
        // try-with-resources closes the response and frees the connection even if reading the body
        // throws. An HTTP error status still returns its body here, and onGetHttpResponse runs
        // only after the body was read.
        try (Response response = HTTP_CLIENT.newCall(request).execute()) {
            String body = response.body().string();
            onGetHttpResponse();
            return body;
        }
    }
}
