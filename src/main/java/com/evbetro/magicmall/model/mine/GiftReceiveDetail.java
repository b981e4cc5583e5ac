/*
 * Carries the receive detail of one gift: a token, the unclaimed and total counts as strings, the
 * goods shown, and the list of users who took it.
 */
package com.evbetro.magicmall.model.mine;

import java.util.List;

public class GiftReceiveDetail {
    public String token;
    public String unclaimedNumber;
    public String allNumber;
    public String goodsName;
    public String takeCount;
    public String goodsPicture;
    public String goodsIntroduction;
    public String receiveMark;
    public List<GiftUser> giftUserList;
}
