/*
 * Holds one user entry of a gift receive record, all as strings.
 */
package com.evbetro.magicmall.model.mine;

public class GiftUser {
    public String nickname;
    public String headimgurlpic;
    public String mobile;
    public String receiveTime;

}
