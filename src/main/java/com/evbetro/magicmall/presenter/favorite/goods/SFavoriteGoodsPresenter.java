package com.evbetro.magicmall.presenter.favorite.goods;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.contract.favorite.goods.SFavoriteGoodsContract;

public class SFavoriteGoodsPresenter extends SBasePresenter<SFavoriteGoodsContract.SView> implements SFavoriteGoodsContract.SPresenter {

    private Context context;
    private SFavoriteGoodsContract.SView view;

    public SFavoriteGoodsPresenter(SFavoriteGoodsContract.SView view, Context context){
        this.view=view;
        this.context=context;
    }
}
