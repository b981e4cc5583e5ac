/*
 * Keeps a process-wide cache of wallet and account values, each also stored as a string in one
 * private SharedPreferences file. Each value pairs a key constant with a static field. Getters
 * treat a null field as not yet loaded: they read the stored string once, with an empty or fixed
 * default, and return the field after that. Savers update the field and queue a write only when
 * the new value differs from the field. Some savers call their getter first so the comparison sees
 * the stored value, while others compare against the field alone. The address object differs: it
 * is stored as Gson JSON and read from disk on every call.
 */
package com.evbetro.magicmall.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evbetro.magicmall.model.mine.AddressBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

/**
 * shared preference that needed in the SDK
 */

public class WalletPreferences {
    /**
     * Every key in this class lives in this one file, which both helpers below open in private
     * mode.
     */
    public static final String PREFS_FILE = "daqian_wallet_sdk_prefs";
    //提现提示相关
    private static String sWithDrawReminders;
    //提现偏好所需商户号
    private static final String KEY_PREFER_EMP_NO = "dq_prefer_emp_no";
    private static String sEmpNo;
    //提现偏好最后一次提现类型
    private static final String KEY_PREFER_LAST_WITHDRAWAL_METHOD = "dq_prefer_last_withdrawal_method";
    private static String sLastMethod;

    //微信是否已绑定
    private static final String KEY_PREFER_WX_OPENID = "dq_prefer_wechat_openid";
    private static String sWxOpenId;
    //微信名称
    private static final String KEY_PREFER_WX_NICKNAME = "dq_prefer_wechat_nickname";
    private static String sWxNickName;
    //微信授权appId
    private static final  String KEY_PREFER_WX_APP_ID = "dq_prefer_wx_app_id";
    private static String sWxAPPId;

    //KEY_PREFER_CUSTOMER_ID
    private static final String KEY_PREFER_CUSTOMER_ID = "dq_prefer_customer_id";
    /**
     * Like the other cache fields, null means the stored value has not been read yet; after a read
     * it holds the stored string or an empty one, so the disk is not read again in this process.
     */
    private static String sCustomerId;


    //KEY_ROLE_ISAGENT
    private static final String KEY_PREFER_ROLE_ISAGENT = "dq_prefer_role_is_agent";
    private static String sIsAgent;

    public static final String PREFS_CONNECT_SERVER_ADDRESS = "daqian_wallet_sdk_connect_server_address";

    private static String connectServerAddress;

    // 业务码bpid
    public static final String PREFS_BP_ID = "card_market_bpid";

    private static String sBpid;

    private static final String TAG = "WalletPreferences";

    private static final String PREFS_USER_MOBILE = "daqian_wallet_sdk_user_mobile";

    private static final String PREFS_USER_DEVICE_IMIE = "daqian_wallet_sdk_user_device_imie";

    public static final String PREFS_SESSION_ID = "daqian_wallet_sdk_session_id";

    private static final String PREFS_USER_ADDRESS = "daqian_wallet_sdk_user_address";

    public static final String SESSION_DEFAULT = "";
    //当前用户选择的地址ID  -> daqian_wallet_sdk_address_id
    public static String addressId;

    public static final String PREFS_ADDRESS_ID = "daqian_wallet_sdk_address_id";

    //地址   -> PREFS_USER_ADDRESS
    public static final String ADDRESS_DEFAULT = "";

    /**
     * Set by saveAddressBean but never read by getAddressBean, which always parses the stored
     * JSON; it is public, so other code may read or replace it directly.
     */
    public static AddressBean addressBean;

    /**
     * Public, so other code can set it and bypass the stored copy; getSession reloads from disk
     * only while it is null.
     */
    public static String sessionId;

    public static String deviceId;

    /***************登录类型******************/
    private static final String KEY_LOGIN_TYPE = "1" ;
    /**
     * Stored under the key "1"; getLoginType falls back to "1" rather than an empty string when
     * nothing is stored.
     */
    protected static String sLoginType;


    /***************隐私类型******************/

    public static final String PRIVACY_DEFAULT = "";

    public static final String PREFS_PRIVACY_ID = "daqian_wallet_sdk_privacy_id";

    public static String privacyState;


    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after sees the new value. Per SharedPreferences, a null value removes the key.
     */
    private static void saveToSharePreference(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns defaultValue only when the key is absent; a stored empty string is returned as is.
     */
    private static String getFromSharePreference(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }


    public static  void saveUserMobile(Context context, String mobile){
        // Null and empty numbers are ignored, so this method can replace the stored mobile but
        // never clear it.
        if(TextUtils.isEmpty(mobile)){
            return;
        }

        // Compares only against the cached field; if getUserMobile has not run yet, the field is
        // null and an unchanged number is written again.
        if(TextUtils.equals(mobile, userMobile)){
            return;
        }

        userMobile = mobile;
        saveToSharePreference(context, PREFS_USER_MOBILE, mobile);
    }


    public static  void saveAddressBean(Context context, AddressBean address){
        if(address == null){
            return;
        }
        // The field is updated before serialization, though getAddressBean does not consult it.
        addressBean = address;
        Gson gson = new Gson();
        String saveString = gson.toJson(address);
        Logger.d("WalletPreferences address:" + saveString);
        saveToSharePreference(context, PREFS_USER_ADDRESS, saveString);
    }

    public static AddressBean getAddressBean(Context context){

        SharedPreferences preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        // With no stored address the string is null, and Gson returns null for null input, so
        // callers get a null bean.
        String data = preferences.getString(PREFS_USER_ADDRESS, null);
        Gson gson = new Gson();
        AddressBean bean = gson.fromJson(data, new TypeToken<AddressBean>() {}.getType());
        return bean;
    }

    /**
     * Declared after saveUserMobile uses it, which Java allows for static fields referenced inside
     * methods.
     */
    private static String userMobile;
    public static  String getUserMobile(Context context){
        if(userMobile == null){
            userMobile = getFromSharePreference(context, PREFS_USER_MOBILE, "");
        }
        return userMobile;
    }

    /**
     * Follows the same ignore-empty, skip-if-equal-to-cache pattern as saveUserMobile, logging
     * before and after each check.
     */
    public static void saveCustomerId(Context context, String _customerId) {
        Logger.t(TAG).d(">>> saveCustomerId 1111111111 _customerId :" + _customerId);
        if(TextUtils.isEmpty(_customerId)){
            return;
        }
        Logger.t(TAG).d(">>> saveCustomerId  2222222222222  _customerId :" + _customerId);
        if(TextUtils.equals(_customerId, sCustomerId)){
            return;
        }
        sCustomerId = _customerId;
        saveToSharePreference(context, KEY_PREFER_CUSTOMER_ID, _customerId);
        Logger.t(TAG).d(">>> saveCustomerId  333333333333 _customerId :" + _customerId);

    }

    /**
     * Stores the merchant type under the is-agent key, so getMerchantIsAgent returns whatever was
     * passed here.
     */
    public static void saveMerchantType(Context context, String _merchantType){
        if(TextUtils.isEmpty(_merchantType)){
            return;
        }
        if(TextUtils.equals(_merchantType, sIsAgent)){
            return;
        }
        sIsAgent = _merchantType;
        saveToSharePreference(context, KEY_PREFER_ROLE_ISAGENT, _merchantType);
    }

    public static String getCustomerId(Context context){
        if(sCustomerId == null){
            sCustomerId = getFromSharePreference(context,KEY_PREFER_CUSTOMER_ID, "");
        }
        return sCustomerId;
    }

    /**
     * There is no empty or equality check, so every call writes. Example: saveLoginType(ctx, null)
     * removes the key and nulls the field, so the next getLoginType reloads and returns "1".
     */
    public static void saveLoginType(Context context, String type) {
        sLoginType = type;
            saveToSharePreference(context, KEY_LOGIN_TYPE, type);
    }
    public static String getLoginType(Context context){
        if(sLoginType == null){
            sLoginType = getFromSharePreference(context,KEY_LOGIN_TYPE, "1");
        }
        return sLoginType;
    }

    public static String getMerchantIsAgent(Context context){
        if(sIsAgent == null){
            sIsAgent = getFromSharePreference(context,KEY_PREFER_ROLE_ISAGENT, "");
        }
        return sIsAgent;
    }

    /**
     * Empty addresses are ignored, so a stored server address can be replaced but not cleared
     * here.
     */
    public static void saveConnectServerAddress(Context context, String address) {
        if(TextUtils.isEmpty(address)){
            return;
        }
        if(TextUtils.equals(address, connectServerAddress)){
            return;
        }
        connectServerAddress = address;
        saveToSharePreference(context, PREFS_CONNECT_SERVER_ADDRESS, connectServerAddress);
    }
    public static  String getConnectServerAddress(Context context){
        if(connectServerAddress  == null){
            connectServerAddress = getFromSharePreference(context, PREFS_CONNECT_SERVER_ADDRESS, "");
        }
        return connectServerAddress;
    }

    /**
     * Example: an absent key or a stored "" both yield an empty string and false; any non-empty
     * session yields true.
     */
    public static boolean isLogin(Context context){
        String ses = getSession(context);
        Logger.t(TAG).d(" isLogin  session >>> " + !TextUtils.isEmpty(ses));
        return !TextUtils.isEmpty(ses);
    }

    /**
     * Null and empty are accepted, so a selection can be cleared. Passing null while the field is
     * still null returns without writing, because TextUtils.equals treats two nulls as equal.
     */
    public static void saveSelectAddress(Context context, String address){
        Logger.t(TAG).d(" saveSelectAddress  addressId>>>  " + address);
        if(TextUtils.equals(address, addressId)){
            Logger.t(TAG).d("  1111111111111>>>  " + address);
            return;
        }
        addressId = address;
        saveToSharePreference(context, PREFS_ADDRESS_ID, address);
    }

    /**
     * Loads once with an empty default; the log text names sessionId, but the field read here is
     * addressId.
     */
    public static String getSelectAddress(Context context){
        if( addressId == null){
            Logger.t(TAG).d(" WalletPreferences.sessionId == null >>> ");
            addressId = getFromSharePreference(context, PREFS_ADDRESS_ID, "");
        }

        Logger.t(TAG).d(" getSelectAddress  addressId>>>  " + addressId);
        return addressId;
    }


    /**
     * Has the same shape as saveSelectAddress: null or empty states are written, and the equality
     * test uses only the cached field.
     */
    public static void savePrivacyState(Context context, String state){
        Logger.t(TAG).d(" savePrivacyState  privacyState>>>  " + state);
        if(TextUtils.equals(state, privacyState)){
            Logger.t(TAG).d("  1111111111111>>>  " + state);
            return;
        }
        privacyState = state;
        saveToSharePreference(context, PREFS_PRIVACY_ID, state);
    }

    public static String getPrivacyState(Context context){
        if( privacyState == null){
            Logger.t(TAG).d(" WalletPreferences.privacyState == null >>> ");
            privacyState = getFromSharePreference(context, PREFS_PRIVACY_ID, "");
        }

        Logger.t(TAG).d(" getPrivacyState  privacyState>>>  " + privacyState);
        return privacyState;
    }

    /**
     * There is no empty check, so null or "" is written and isLogin then reports false. The
     * stored session is loaded first, so the comparison runs against what is stored.
     */
    public static void saveSession(Context context, String session){
        getSession(context);
        if(TextUtils.equals(session, sessionId)){
            return;
        }
        sessionId = session;
        saveToSharePreference(context, PREFS_SESSION_ID, session);
    }
    public static String getSession(Context context){
        if(sessionId == null){
            Logger.t(TAG).d(" WalletPreferences.sessionId == null >>> ");
            sessionId = getFromSharePreference(context, PREFS_SESSION_ID, "");
        }
        // the session id itself is not logged
        Logger.t(TAG).d(" getSession  sessionId present>>>  " + !TextUtils.isEmpty(sessionId));
        return sessionId;
    }

    /**
     * Ignores empty identifiers and repeats of the cached one; the public deviceId field it sets
     * is the same one getDeviceIMIE fills lazily.
     */
    public static void savaIMIE(Context context, String imie){
        if(TextUtils.isEmpty(imie)){
            return;
        }
        if(TextUtils.equals(imie, deviceId)){
            return;
        }
        deviceId = imie;
        saveToSharePreference(context, PREFS_USER_DEVICE_IMIE, imie);
    }

    public static String getDeviceIMIE(Context context){
        if(deviceId == null){
            deviceId = getFromSharePreference(context, PREFS_USER_DEVICE_IMIE, "");
        }
        return deviceId;
    }

    /**
     * Empty values are skipped and the stored bpid is kept; equality is checked only against the
     * cached field.
     */
    public static void savaBpId(Context context, String bpid){
        if(TextUtils.isEmpty(bpid)){
            return;
        }
        if(TextUtils.equals(bpid, sBpid)){
            return;
        }
        sBpid = bpid;
        saveToSharePreference(context, PREFS_BP_ID, bpid);
    }

    public static String getBpId(Context context){
        if(sBpid == null){
            sBpid = getFromSharePreference(context, PREFS_BP_ID, "");
        }
        return sBpid;
    }

    /**
     * The value is stored under the emp-no key, and getEmpNo returns it with an empty-string
     * default.
     */
    public static void savaEmpNo(Context context, String empNo){
        if(TextUtils.isEmpty(empNo)){
            return;
        }
        if(TextUtils.equals(empNo, sEmpNo)){
            return;
        }
        sEmpNo = empNo;
        saveToSharePreference(context, KEY_PREFER_EMP_NO, empNo);
    }

    public static String getEmpNo(Context context){
        if(sEmpNo == null){
            sEmpNo = getFromSharePreference(context, KEY_PREFER_EMP_NO, "");
        }
        return sEmpNo;
    }

    /**
     * The last withdrawal method persists across launches; an empty method leaves the previous one
     * in place.
     */
    public static void savaLastWithdrawalMethod(Context context, String method){
        if(TextUtils.isEmpty(method)){
            return;
        }
        if(TextUtils.equals(method, sLastMethod)){
            return;
        }
        sLastMethod = method;
        saveToSharePreference(context, KEY_PREFER_LAST_WITHDRAWAL_METHOD, method);
    }

    public static String getLastWithdrawalMethod(Context context){
        if(sLastMethod == null){
            sLastMethod = getFromSharePreference(context, KEY_PREFER_LAST_WITHDRAWAL_METHOD, "");
        }
        return sLastMethod;
    }


    public static void saveWxInfo(Context context, String openId, String nickName) {
        // Both cached values are loaded first so the skip test compares against what is stored.
        // The write is skipped only when both values match.
        String wxOpenId = getWxOpenId(context);
        getWxNickName(context);
        if(TextUtils.equals(openId, wxOpenId) && TextUtils.equals(nickName, sWxNickName)){
            return;
        }
        // Example: with stored openId "a" and nickname "b", a call with ("a", "c") rewrites both
        // keys even though only the nickname changed.
        sWxOpenId = openId;
        sWxNickName = nickName;
        // Passing nulls removes both keys and leaves the fields null, so the next getters reload
        // empty strings.
        saveToSharePreference(context, KEY_PREFER_WX_OPENID, sWxOpenId);
        saveToSharePreference(context, KEY_PREFER_WX_NICKNAME, sWxNickName);
    }

    public static String getWxOpenId(Context context){
        if(sWxOpenId == null){
            sWxOpenId = getFromSharePreference(context, KEY_PREFER_WX_OPENID, "");
        }
        return sWxOpenId;
    }

    public static String getWxNickName(Context context){
        if(sWxNickName == null){
            sWxNickName = getFromSharePreference(context, KEY_PREFER_WX_NICKNAME, "");
        }
        return sWxNickName;
    }

    public static void saveWxPayAppID(Context context, String appId){
        // Loads the stored id first so the comparison sees the persisted value; any different
        // value is then written, including null or empty.
        getWxPayAppID(context);
        if(TextUtils.equals(appId, sWxAPPId)){
            return;
        }
        sWxAPPId = appId;
        saveToSharePreference(context, KEY_PREFER_WX_APP_ID, appId);
    }

    public static String getWxPayAppID(Context context){
        if(sWxAPPId == null){
            sWxAPPId = getFromSharePreference(context, KEY_PREFER_WX_APP_ID, "");
        }
        return sWxAPPId;
    }
}
