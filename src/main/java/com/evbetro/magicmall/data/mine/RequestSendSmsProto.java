/*
 * Asks the server to send a verification SMS to a mobile number for a given business scenario. The
 * form carries the number, the scenario's string form and a fixed requestType of h5. No response
 * parsing is overridden here.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.BizScenarioEnum;
import com.evbetro.magicmall.network.base.BaseProto;

import okhttp3.MultipartBody;

public class RequestSendSmsProto extends BaseProto {

//    mobile	手机号
//    bizScenario	业务类型


    private String mMobile;
    /**
     * Must be non-null by the time the form is built, since toString is called on it.
     */
    private BizScenarioEnum mBizScenario;

    public RequestSendSmsProto(Context context, String phone, BizScenarioEnum bizScenario) {
        super(context);
        mMobile = phone;
        mBizScenario = bizScenario;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("mobile", mMobile);
        builder.addFormDataPart("bizScenario", mBizScenario.toString());
        // requestType is always h5 for this request.
        builder.addFormDataPart("requestType", "h5");
    }

    @Override
    protected String getApiName() {
        return "/cusLoginRegister/version1.0/cusRequestSendSmsSec";
    }
}
