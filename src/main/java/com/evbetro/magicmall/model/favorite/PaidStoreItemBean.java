/*
 * Holds one paid store's summary as strings, with its goods pictures and a click action.
 */
package com.evbetro.magicmall.model.favorite;

import com.evbetro.magicmall.model.homepager.ClickAction;

import java.util.ArrayList;
import java.util.List;

public class PaidStoreItemBean {
    public String auditType; // 审核结果
    public String collectNum; // 收藏的数量
    public String onSaleNum; // 在售商品数量
    public String sellerId; // 商家Id
    public String storeId; // 商店ID
    public String storeLogo; // 商店的logo
    public String storeName; // 商店名称
    /**
     * Initialised empty, so adding pictures or configuring mAction needs no null check.
     */
    public List<FavoriteStorePicBean> goodsLists = new ArrayList<FavoriteStorePicBean>(); // 商品的列表
    public ClickAction mAction = new ClickAction(); // 对应type的对应动作
}
