/*
 * Sends a third-party login with the platform type, openid, nickname, a headimgurl avatar and an
 * optional unionId, to the same endpoint path as the other third-party login classes. Gson maps
 * the reply's whole result JSON into ThirdLoginResult.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.ThirdLoginResult;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class WeChartLoginProto extends BaseProto<ThirdLoginResult> {

    //        loginType	利用平台类型
//                openid	用户唯一标识
//        nickname	昵称
//        headimgurl	头像
//
//        unionId	用户第三方平台统一唯一id
    private String mLoginType, mOpenId, mNickname, mHeadimgurl, mUnionId;

    /**
     * Passes only the context on; none of the five request fields is set, so all stay null.
     */
    public WeChartLoginProto(Context context) {
        super(context);
    }

    //没有unionId
    public WeChartLoginProto(Context context, String loginType, String openid, String nickname, String headimgurl) {
        super(context);
        mLoginType = loginType;
        mOpenId = openid;
        mNickname = nickname;
        // mUnionId stays null here, so no unionId part is sent.
        mHeadimgurl = headimgurl;
    }

    //有unionId
    public WeChartLoginProto(Context context, String loginType, String openid, String nickname, String headimgurl, String unionId) {
        super(context);
        mLoginType = loginType;
        mOpenId = openid;
        mNickname = nickname;
        mHeadimgurl = headimgurl;
        // A non-null unionId adds a unionId form part.
        mUnionId = unionId;
    }

    @Override
    public ThirdLoginResult getResponse() throws JSONException {
        if (getResultJson() == null) {
            // No result JSON means null.
            return null;
        }
        Gson gson = new Gson();
        ThirdLoginResult result = gson.fromJson(getResultJson().toString(), ThirdLoginResult.class);
        return result;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("loginType", mLoginType);
        builder.addFormDataPart("openid", mOpenId);
        builder.addFormDataPart("nickname", mNickname);
        // The avatar key here is headimgurl, where the other login classes send figureurl_2.
        builder.addFormDataPart("headimgurl", mHeadimgurl);
        // Unlike the other login classes, this one logs nothing before adding unionId.
        if (mUnionId != null) {
            builder.addFormDataPart("unionId", mUnionId);
        }
    }

    @Override
    protected String getApiName() {
        return "/thirdpartyloginApp/version1.0/thirdPartyOauthLoginApp";
    }
}
