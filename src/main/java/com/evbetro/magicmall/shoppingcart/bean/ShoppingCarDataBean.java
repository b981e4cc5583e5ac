/*
 * Wraps the cart's list of per-store entries, exposed read-only through getDatas; DatasBean has no
 * fields.
 */
package com.evbetro.magicmall.shoppingcart.bean;

import java.util.List;

/**
 * 购物车示例数据：{"code":200,"datas":[{店铺及其商品}]}
 */
public class ShoppingCarDataBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * 一个店铺及其商品
     */
    public static class DatasBean {
    }
}
