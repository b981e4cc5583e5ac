/*
 * Maps audit-state strings to enum constants, each pairing a lookup value with a display label; a
 * static map filled at class load backs getStateByStr.
 */
package com.evbetro.magicmall.model.homepager.goods;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum  CheckState {
    READYSUBMIT("readySubmit","待提交"),
    SUBMIT("submit","审核中"),
    APPROVE("approved","审核成功"),
    UNAPPROVED("unApproved","审核失败"),
    ALL_CHECK_SATE("","全部");

    private String desc;
    private String value;

    CheckState(String _value,String desc) {
        this.value = _value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    private static Map<String,CheckState> map = new HashMap<>();


    static {
        map.put(ALL_CHECK_SATE.value,ALL_CHECK_SATE);
        map.put(SUBMIT.value,SUBMIT);
        map.put(APPROVE.value,APPROVE);
        map.put(UNAPPROVED.value,UNAPPROVED);
        map.put(READYSUBMIT.value,READYSUBMIT);

    }

    /**
     * Empty or null input returns APPROVE, not the constant keyed by the empty string; a known
     * value returns its constant, e.g. "submit" gives SUBMIT; any unrecognised value such as "foo"
     * falls back to READYSUBMIT, so the result is never null.
     */
    public  static  CheckState getStateByStr(String _value){
        CheckState value= TextUtils.isEmpty(_value)?APPROVE:map.get(_value);
        return value==null?READYSUBMIT:value;
    }
}
