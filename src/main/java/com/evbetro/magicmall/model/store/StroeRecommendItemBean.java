package com.evbetro.magicmall.model.store;

import com.evbetro.magicmall.model.homepager.store.RecommendItemBean;

/**
 * 店铺推荐商品（goodsList 中的一项），字段同 RecommendItemBean
 */
public class StroeRecommendItemBean extends RecommendItemBean {
}
