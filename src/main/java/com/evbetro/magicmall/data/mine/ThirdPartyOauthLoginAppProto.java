/*
 * Performs the same third-party login request as ThirdLoginProto, against the same endpoint path.
 * The form holds the platform type, openid, nickname, a figureurl_2 avatar and an optional
 * unionId. Gson maps the whole result JSON into ThirdLoginResult.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.ThirdLoginResult;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class ThirdPartyOauthLoginAppProto extends BaseProto<ThirdLoginResult> {
    /**
     * Tag for the unionId debug line.
     */
    private static final String TAG = "ThirdPartyOauthLoginAppProto";
    private String mLoginType, mOpenId, mNickname, mFigureurl_2, mUnionId;
    private String mFigureurl_qq_2, mHeadimgurl;

    //没有unionId
    public ThirdPartyOauthLoginAppProto(Context context, String loginType, String openid, String nickname, String figureurl_2) {
        // Without a unionId argument, mUnionId stays null and is not added as a form part.
        super(context);
        mLoginType = loginType;
        mOpenId = openid;
        mNickname = nickname;
        mFigureurl_2 = figureurl_2;
    }

    //有unionId
    public ThirdPartyOauthLoginAppProto(Context context, String loginType, String openid, String nickname, String figureurl_2, String unionId) {
        super(context);
        mLoginType = loginType;
        mOpenId = openid;
        mNickname = nickname;
        mFigureurl_2 = figureurl_2;
        // A unionId passed here is sent as its own form field; a null value leaves it out just
        // like the shorter constructor.
        mUnionId = unionId;
    }

    @Override
    public ThirdLoginResult getResponse() throws JSONException {
        if (getResultJson() == null) {
            // No result JSON gives null, not an empty ThirdLoginResult.
            return null;
        }
        Gson gson = new Gson();
        // Reply keys are matched to ThirdLoginResult fields by name; keys with no matching field
        // are ignored.
        ThirdLoginResult result = gson.fromJson(getResultJson().toString(), ThirdLoginResult.class);
        return result;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("loginType", mLoginType);
        builder.addFormDataPart("openid", mOpenId);
        builder.addFormDataPart("nickname", mNickname);
        // The avatar URL always goes out under figureurl_2 for this request.
        builder.addFormDataPart("figureurl_2", mFigureurl_2);
        // Logs the unionId value, null included, before it is added when present.
        Logger.t(TAG).d(">>> putApiParams " + mUnionId);
        // The null check keeps a missing unionId out of the form entirely rather than sending it
        // as a part.
        if (mUnionId != null) {
            builder.addFormDataPart("unionId", mUnionId);
        }
    }


    @Override
    protected String getApiName() {
        return "/thirdpartyloginApp/version1.0/thirdPartyOauthLoginApp";
    }
}
