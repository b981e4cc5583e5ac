/*
 * Carries one store's display strings and its goods list, with a fresh ClickAction per instance so
 * mAction is never null after construction.
 */
package com.evbetro.magicmall.model.homepager;

import java.util.List;

public class TempletStoreBean {

    public ClickAction mAction = new ClickAction();//点击事件

    public String storeId;//店铺ID
    public String collectNum;//被收藏数
    public String storePicture;//店铺LOGO
    public String storeName;//店铺名称
    public String storeIntroduce;//描述
    public String onSaleNum;//在售商品数
    public List<TempleteStoreGoods> goodsLists;//模板店铺商品列表
    public String goodsPicLabel;//商品图片标签
    public String auditType;

}
