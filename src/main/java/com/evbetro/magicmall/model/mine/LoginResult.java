/*
 * Holds the five string fields of a login result, sId included, with no behavior.
 */
package com.evbetro.magicmall.model.mine;

public class LoginResult {
    public String customerId;
    public String sId;
    public String imageUrl;
    public String nickname;
    public String mobile;
}
