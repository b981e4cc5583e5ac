/*
 * Connects a cart view to its context, keeping references to both; it adds no requests or state of
 * its own on top of the base presenter.
 */
package com.evbetro.magicmall.presenter.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.contract.shoppingcart.SShoppingCartContract;

public class SShoppingCartPresenter extends SBasePresenter<SShoppingCartContract.SView> implements SShoppingCartContract.SPresenter {
    private SShoppingCartContract.SView view;
    private Context context;

    /**
     * Stores the view and the context; there are no other members.
     */
    public SShoppingCartPresenter(SShoppingCartContract.SView view, Context context) {
        this.view = view;
        this.context=context;
    }
}
