/*
 * Holds a cart view and a context for the contract whose names start with TT, and adds no requests
 * or paging state of its own to the base presenter.
 */
package com.evbetro.magicmall.presenter.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.contract.shoppingcart.TTShoppingCartContract;

public class TTShoppingCartPresenter extends TTBasePresenter<TTShoppingCartContract.TTView> implements TTShoppingCartContract.TTPresenter {
    private TTShoppingCartContract.TTView view;
    private Context context;

    /**
     * Stores the given view and context; no other fields are set.
     */
    public TTShoppingCartPresenter(TTShoppingCartContract.TTView view, Context context) {
        this.view = view;
        this.context=context;
    }
}
