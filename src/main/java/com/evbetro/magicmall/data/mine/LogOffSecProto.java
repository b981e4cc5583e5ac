/*
 * Sends a log-off request for a session id as form field "sId". The reply is read by hand into a
 * LogOffBean holding only a code and a display message, each looked up under a WalletDefine key.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.LogOffBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.common.WalletDefine;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class LogOffSecProto extends BaseProto<LogOffBean> {
    private String sId;

    /**
     * Public, mutable and static, and holds the class's simple name.
     */
    public static String TAG = "LogOffSecProto";

    public LogOffSecProto(Context ctx, String sId) {
        super(ctx);
        this.sId = sId;

    }

    @Override
    protected void putApiParams(MultipartBody.Builder params) {
        super.putApiParams(params);
        params.addFormDataPart("sId", sId);

    }

    @Override
    public LogOffBean getResponse() throws JSONException {
        if (getResultJson() == null) {
            return null;
        }

        // The bean is filled field by field instead of through Gson, so only these two values are
        // ever copied.
        LogOffBean logOffBean = new LogOffBean();
        // optString returns an empty string for a missing key. With no code in the JSON the bean
        // gets "" instead of null.
        logOffBean.setDqCode(getResultJson().optString(WalletDefine.DQ_CODE));
        logOffBean.setShowMsg(getResultJson().optString(WalletDefine.SHOW_MSG));

        return logOffBean;
    }

    @Override
    protected String getApiName() {
        return "/cusLoginRegister/version1.0/cusLogOffSec";
    }
}
