/*
 * Holds one public string, sId, with a plain getter and setter.
 */
package com.evbetro.magicmall.model.mine;

public class ThirdLoginResult {


    public String sId;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }
}
