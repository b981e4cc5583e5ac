/*
 * Plain holder of three counts kept as strings, so callers must parse them before doing
 * arithmetic.
 */
package com.evbetro.magicmall.model.mine;

public class OrderCountBean {
    //查看足迹数
    public String viewCount;
    //待收货数
    public String waitRecCount;
    //待使用
    public String waitUseCount;

}
