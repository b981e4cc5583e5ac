/*
 * Plain holder of one goods item's code, name, picture, price, count and introduction, all as
 * strings.
 */
package com.evbetro.magicmall.model.mine;

public class Goods {
    public String goodsCode;
    public String goodsName;
    public String picture;
    public String price;
    public String goodsNumber;
    public String goodsIntroduction;
}
