/*
 * Sends a logout request carrying only the session id as "sId" to a fixed endpoint, with no typed
 * response.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

/**
 *退出
 */
public class LoginOutProto extends BaseProto
{
    private String sessionId;

    public LoginOutProto(Context context, String sessionId)
    {
        super(context);
        this.sessionId = sessionId;

    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams)
    {
        super.putApiParams(apiParams);
        // No token or customer id is sent, unlike the gift and delivery requests.
        apiParams.addFormDataPart("sId", sessionId);

    }
    @Override
    protected String getApiName()
    {
        return "/cusLoginRegister/version1.0/cusLogoutSec";
    }
}
