/*
 * Holds two strings, dqCode and showMsg, reachable either as public fields or through getters and
 * setters.
 */
package com.evbetro.magicmall.model.mine;

public class LogOffBean {

    public String dqCode;
    public String showMsg;

    public String getDqCode() {
        return dqCode;
    }

    public void setDqCode(String dqCode) {
        this.dqCode = dqCode;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public LogOffBean() {
    }

    public LogOffBean(String dqCode, String showMsg) {
        this.dqCode = dqCode;
        this.showMsg = showMsg;
    }
}
