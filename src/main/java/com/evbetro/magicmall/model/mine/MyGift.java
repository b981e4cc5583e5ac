/*
 * Holds one gift entry as plain strings: a user block of nickname, mobile and receive time, then a
 * goods block with its code, name, count and status fields.
 */
package com.evbetro.magicmall.model.mine;

public class MyGift {
    public String headimgurlpic;
    public String nickname;
    public String mobile;
    public String receiveTime;
    public String commodityStatus;

    public String goodsDetailId;
    public String picture;
    public String goodsCode;
    public String goodsName;
    public String goodsNumber;
    public String goodsIntroduction;
    public String receiveStatus;
    public String goodsStatus;
}
