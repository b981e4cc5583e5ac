/*
 * Adds one public field to the customer result that records the login method.
 */
package com.evbetro.magicmall.model.mine.bean;

import com.evbetro.magicmall.model.mine.CustomerInfoResult;

/**
 * 客户信息加登录方式：weixin、qq 或 mobile
 */
public class CustomerInfoBean extends CustomerInfoResult {
    public String loginType;
}
