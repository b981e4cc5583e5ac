/*
 * Presenter for the favorites screen that only stores the view and Android context passed to its
 * constructor and issues no requests of its own.
 */
package com.evbetro.magicmall.presenter.favorite;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.contract.favorite.SFavoriteContract;

public class SFavoritePresenter extends SBasePresenter<SFavoriteContract.SView> implements SFavoriteContract.SPresenter {

    private Context context;
    private SFavoriteContract.SView view;

    public SFavoritePresenter(SFavoriteContract.SView view, Context context){
        this.view=view;
        this.context=context;
    }

}
