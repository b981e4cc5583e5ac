/*
 * Handles shopping cart network operations for an activity view: loading the cart, changing one
 * entry's count, and three kinds of removal. Each call reads the session from WalletPreferences
 * when it is made and sends an asynchronous request. The outcome goes to a matching OK or Err
 * method on the view. Every failure callback runs the base onFail before notifying the view. The
 * presenter keeps no state between calls apart from the view and the context.
 */
package com.evbetro.magicmall.presenter.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.shoppingcart.ActShoppingCartContract;
import com.evbetro.magicmall.data.shoppingcart.DelShoppingCartProto;
import com.evbetro.magicmall.data.shoppingcart.EditCartCountProto;
import com.evbetro.magicmall.data.shoppingcart.SecondCartGetOptimizeProto;
import com.evbetro.magicmall.data.shoppingcart.SwipeDelShoppingCartProto;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsBean;
import com.evbetro.magicmall.model.shoppingcart.DelTypeEnum;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class ActShoppingCartPresenter extends BasePresenter<ActShoppingCartContract.View> implements ActShoppingCartContract.Presenter {

    private Context context;
    private ActShoppingCartContract.View view;

    public ActShoppingCartPresenter(ActShoppingCartContract.View view, Context context) {
        this.view = view;
        this.context=context;
    }

    @Override
    public void getShoppingCartList() {
        // The session is read at call time, so a session change takes effect on the next request.
        new ProtoRequestTask<GetShoppingCartsBean>(new SecondCartGetOptimizeProto(context, WalletPreferences.getSession(context))) {
            @Override
            public void onSuccess(GetShoppingCartsBean getShoppingCartsBean) {
                // Base success handling runs before the view receives the loaded cart; only this
                // request does that on success.
                super.onSuccess(getShoppingCartsBean);
                view.getShoppingCartListOk(getShoppingCartsBean);
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.getShoppingCartListErr(response);
            }
        }.execute();
    }

    @Override
    public void modifyCartNumber(String cartID, int number) {
        // Sends the new count for one cart entry; a failure reaches the view after the base
        // handling.
        new ProtoRequestTask<Void>(new EditCartCountProto(context,WalletPreferences.getSession(context),cartID,number)){

            @Override
            public void onSuccess(Void aVoid) {
              view.modifyCartNumberOK();
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.modifyCartNumberErr(response);
            }
        }.execute();
    }

    @Override
    public void delCartGoods(String[] cartIDList) {
        // A normal delete: the DELETE type together with the chosen cart ids.
        new ProtoRequestTask<Void>(new DelShoppingCartProto(context,WalletPreferences.getSession(context),
                DelTypeEnum.DELETE.getValue(),cartIDList)) {
            @Override
            public void onSuccess(Void aVoid) {
                view.delCartGoodsOK();
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.delCartGoodsErr(response);
            }
        }.execute();
    }

    @Override
    public void delSwipeCartGoods(String[] cartIDList) {
        // Uses the separate swipe-delete request with the same DELETE type, and reports to the
        // swipe-specific view callbacks.
        new ProtoRequestTask<Void>(new SwipeDelShoppingCartProto(context,WalletPreferences.getSession(context),
                DelTypeEnum.DELETE.getValue(),cartIDList)) {
            @Override
            public void onSuccess(Void aVoid) {
                view.delSwipeCartGoodsOK();
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.delSwipeCartGoodsErr(response);
            }
        }.execute();
    }

    @Override
    public void delCartNoPaidGoods(String[] cartIDList) {
        // Same request object as delCartGoods, but sent with the EMPTY type instead of DELETE;
        // only the type and the view callbacks differ.
        new ProtoRequestTask<Void>(new DelShoppingCartProto(context,WalletPreferences.getSession(context),
                DelTypeEnum.EMPTY.getValue(),cartIDList)) {

            @Override
            public void onSuccess(Void aVoid) {
                view.delCartNoPaidGoodsOK();
            }

            @Override
            public void onFail(DaqianResponse response) {
                super.onFail(response);
                view.delCartNoPaidGoodsErr(response);
            }
        }.execute();
    }
}
