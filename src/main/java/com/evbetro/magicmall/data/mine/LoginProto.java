/*
 * Logs in, or registers, with a mobile number and an SMS code. Both go out as form fields together
 * with a fixed "requestType" of "h5". The result JSON is parsed by Gson into a LoginResult, and
 * null is returned when there is none.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.LoginResult;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import org.json.JSONException;

/**
 * 登陆
 */
public class LoginProto extends BaseProto<LoginResult>
{
    private String mMobile;
    private String mSmsValidCode;

    public LoginProto(Context ctx, String mobile, String smsValidCode)
    {
        super(ctx);
        mMobile = mobile;
        mSmsValidCode = smsValidCode;

    }

    @Override
    public LoginResult getResponse() throws JSONException
    {
        if (getResultJson() == null)
        {
            return null;
        }
        Gson gson = new Gson();
        // The whole result object maps into LoginResult; any field not in the JSON stays at its
        // default.
        return gson.fromJson(getResultJson().toString(), LoginResult.class);
    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams)
    {
        super.putApiParams(apiParams);
        apiParams.addFormDataPart("mobile", mMobile);
        apiParams.addFormDataPart("smsValidCode", mSmsValidCode);
        // This value is the same for every login sent by this class and cannot be set by callers.
        apiParams.addFormDataPart("requestType", "h5");
    }

    @Override
    protected String getApiName()
    {
        return "/cusLoginRegister/version1.0/cusLoginOrRegisterSec";
    }
}
