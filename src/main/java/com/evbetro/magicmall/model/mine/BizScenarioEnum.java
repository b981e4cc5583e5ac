/*
 * Names the login and registration scenarios; each holds a fixed Chinese description returned by
 * getmDesc.
 */
package com.evbetro.magicmall.model.mine;

/**
 * 登录/注册 业务场景枚举
 */

public enum BizScenarioEnum {
    bindingMobile("公众号openid绑定手机号"),
    loginOrRegister("登录或者注册"),
    updateMobile("更换手机号");

    private String mDesc;

    BizScenarioEnum(String desc) {
        mDesc = desc;
    }

    public String getmDesc() {
        return mDesc;
    }
}
