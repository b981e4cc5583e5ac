/*
 * Stores the view and context given to its constructor and declares no methods of its own; any
 * behaviour comes from TTBasePresenter.
 */
package com.evbetro.magicmall.presenter.mine;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.contract.mine.TTMineContract;

public class TTMinePresenter extends TTBasePresenter<TTMineContract.TTView> implements TTMineContract.TTPresenter {
    private TTMineContract.TTView view;
    private Context context;

    public TTMinePresenter(TTMineContract.TTView view, Context context) {
        this.view = view;
        this.context = context;
    }




}
