/*
 * Sends a third-party login with the platform type, the user's openid, nickname and avatar URL,
 * and maps the whole result JSON into a ThirdLoginResult with Gson. The two constructors differ
 * only in whether a unionId is supplied, and putApiParams adds that field only when it is present.
 * It calls the same endpoint path as the other third-party login classes in this package.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.ThirdLoginResult;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class ThirdLoginProto extends BaseProto<ThirdLoginResult> {

    /**
     * Tag for the debug line that logs the unionId.
     */
    private static final String TAG = "ThirdLoginProto";


    //        loginType	利用平台类型
//                openid	用户唯一标识
//        nickname	昵称
//        figureurl_2	头像
//
//        unionId	用户第三方平台统一唯一id
    private String mLoginType, mOpenId, mNickname, mFigureurl_2, mUnionId;

    //没有unionId
    public ThirdLoginProto(Context context, String loginType, String openid, String nickname, String figureurl_2) {
        // This constructor leaves mUnionId null. putApiParams then adds no unionId part.
        super(context);
        mLoginType = loginType;
        mOpenId = openid;
        mNickname = nickname;
        mFigureurl_2 = figureurl_2;
    }

    //有unionId
    public ThirdLoginProto(Context context, String loginType, String openid, String nickname, String figureurl_2, String unionId) {
        super(context);
        mLoginType = loginType;
        mOpenId = openid;
        mNickname = nickname;
        mFigureurl_2 = figureurl_2;
        // With this constructor a non-null unionId is sent; passing null behaves like the
        // four-argument form.
        mUnionId = unionId;
    }

    @Override
    public ThirdLoginResult getResponse() throws JSONException {
        if (getResultJson() == null) {
            // Callers get null when there is no result JSON.
            return null;
        }
        Gson gson = new Gson();
        // The whole result object is mapped, so ThirdLoginResult fields pick up whichever reply
        // keys match their names.
        ThirdLoginResult result = gson.fromJson(getResultJson().toString(), ThirdLoginResult.class);
        return result;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("loginType", mLoginType);
        builder.addFormDataPart("openid", mOpenId);
        builder.addFormDataPart("nickname", mNickname);
        // The avatar goes out under figureurl_2, whereas WeChartLoginProto sends headimgurl
        // instead.
        builder.addFormDataPart("figureurl_2", mFigureurl_2);
        // The log line prints the unionId even when it is null, so the log shows which constructor
        // built the request.
        Logger.t(TAG).d(">>> putApiParams " + mUnionId);
        if (mUnionId != null) {
            builder.addFormDataPart("unionId", mUnionId);
        }
    }

    @Override
    protected String getApiName() {
        return "/thirdpartyloginApp/version1.0/thirdPartyOauthLoginApp";
    }
}
