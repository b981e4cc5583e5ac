/*
 * Wraps a single TempletGoodsBean under the field name goods1.
 */
package com.evbetro.magicmall.model.homepager;

import com.evbetro.magicmall.model.homepager.store.TempletGoodsBean;

public class TempletGoods1 {

    public TempletGoodsBean goods1;

}
