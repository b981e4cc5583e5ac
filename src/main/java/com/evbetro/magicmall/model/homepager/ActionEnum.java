/*
 * Lists the six kinds of click action, with NONE for no action.
 */
package com.evbetro.magicmall.model.homepager;

/**
 * 点击动作类型，见ClickAction
 */
public enum ActionEnum {
    NONE,
    WEB_PAGE,
    MERCHANT_DETAIL,
    CARD_DETAIL,
    INTENT_PAGE,
    CLICK_LISTENER
}
