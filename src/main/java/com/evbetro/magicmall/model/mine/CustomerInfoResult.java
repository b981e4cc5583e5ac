/*
 * Exposes four fields inherited from LoginResult through getters and adds no state of its own.
 */
package com.evbetro.magicmall.model.mine;

/**
 * 客户信息（getCustomerInfo 的结果），字段同 LoginResult
 */
public class CustomerInfoResult extends LoginResult {

    public String getCustomerId() {
        return customerId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }
}
