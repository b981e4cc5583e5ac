/*
 * Wraps the list of recommended goods; goodsList stays null after the no-argument constructor
 * until it is set.
 */
package com.evbetro.magicmall.model.homepager.store;

import java.util.List;

public class RecommendBean {

    public List<RecommendItemBean> goodsList;

    public List<RecommendItemBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<RecommendItemBean> goodsList) {
        this.goodsList = goodsList;
    }

    public RecommendBean(List<RecommendItemBean> goodsList) {
        this.goodsList = goodsList;
    }

    public RecommendBean() {
    }
}
