/*
 * Sends a third-party login request as multipart form fields and turns the JSON reply into a
 * ThirdLoginResult with Gson. A constructor stores the login type, open id, nickname and avatar
 * URL, and the six-argument form also stores a union id. putApiParams later adds these as form
 * parts after the base class's own parameters. getResponse maps the whole reply object, not a
 * nested "data" field.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.ThirdLoginResult;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class WeChartOauthLoginAppProto extends BaseProto<ThirdLoginResult> {

    private static final String TAG = "ThirdPartyOauthLoginAppProto";
    private String mLoginType;// 三方登陆类型
    private String mOpenId;   // 第三方登陆用户 id
    private String mNickname; // 昵称
    private String mFigureurl_2;  // 头像
    private String mHeadimgurl;
    private String mFigureurl_qq_2;
    private String headimgurl;    // 上传的头像地址
    private String mUnionId;//微信 unionId

    public WeChartOauthLoginAppProto(Context context, String loginType, String openId,
                                     String nickName, String headimgurl) {
        super(context);
        this.mLoginType = loginType;
        this.mOpenId = openId;
        this.mNickname = nickName;
        this.mFigureurl_2 = headimgurl;
        this.headimgurl = headimgurl;
    }
    /**
     * Besides the shared fields, this form supplies mUnionId, which is what makes putApiParams add
     * the optional unionId part.
     */
    public WeChartOauthLoginAppProto(Context context, String loginType, String openId,
                                     String nickName, String headimgurl, String unionId) {
        super(context);
        this.mLoginType = loginType;
        this.mOpenId = openId;
        this.mNickname = nickName;
        this.headimgurl = headimgurl;
        this.mUnionId = unionId;
    }

    @Override
    public ThirdLoginResult getResponse() throws JSONException {
        // With no reply JSON there is nothing to parse, so null is returned instead.
        if(getResultJson() == null) {
            return null;
        }

        Gson gson =new Gson();
        return gson.fromJson(getResultJson().toString(), ThirdLoginResult.class);
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("loginType", mLoginType);
        builder.addFormDataPart("openid", mOpenId);
        builder.addFormDataPart("nickname", mNickname);
        builder.addFormDataPart("headimgurl", headimgurl);
        Logger.t(TAG).d(">>> putApiParams " + mUnionId);
        // Only the six-argument constructor can set mUnionId, so the five-argument form always
        // sends exactly four fields plus the base ones.
        if (mUnionId != null) {
            builder.addFormDataPart("unionId",mUnionId);
        }

    }

    @Override
    protected String getApiName() {
        return "/thirdpartyloginApp/version1.0/thirdPartyOauthLoginApp";
    }
}
