/*
 * Plain holder of one store good's display fields, all kept as strings, prices and stock count
 * included, plus a click action created per instance.
 */
package com.evbetro.magicmall.model.homepager.store;

import com.evbetro.magicmall.model.homepager.ClickAction;

public class TemplateStoreGoods {
    public String productNo;
    public String goodsName;
    public String goodsIntroduction;
    public String goodDesc;
    public String goodsSpec;
    public String goodsPicture;
    public String storeName;
    public String goodsHead;
    public String initialPrice;
    public String currentPrice;
    public String stockNumber;
    public String auditStatus;
    public ClickAction mAction = new ClickAction();
}
