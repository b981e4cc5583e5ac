package com.evbetro.magicmall.model.homepager;

import com.evbetro.magicmall.model.homepager.store.TempletGoodsBean;

import java.util.List;

/**
 * Holds one list of template goods, which stays null until assigned.
 */
public class TempletGoods2 {
    public List<TempletGoodsBean> goods2;
}
