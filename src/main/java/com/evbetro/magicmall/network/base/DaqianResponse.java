/*
 * Read-only outcome of one request: any code other than 10000 counts as an error. resultStr holds
 * the reply's result object text, or the raw body when the reply could not be parsed, or null
 * after a network failure.
 */
package com.evbetro.magicmall.network.base;

/**
 * 一次网络请求的应答：错误码、提示语和结果报文
 */
public class DaqianResponse {
    /** ErrorCode.SYSTEM_SUCCESS */
    static final int SUCCESS = 10000;

    private int errorCode;
    private String errorMsg;
    private String resultStr;

    public DaqianResponse(int errorCode, String errorMsg, String resultStr) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.resultStr = resultStr;
    }

    public boolean hasError() {
        return errorCode != SUCCESS;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResultStr() {
        return resultStr;
    }
}
