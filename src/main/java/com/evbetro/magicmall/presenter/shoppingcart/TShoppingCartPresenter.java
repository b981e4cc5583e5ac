/*
 * Loads home page data for the contract whose names start with T. One asynchronous request is
 * sent, and its result or failure response goes to the matching view callback. Its only state is
 * the view and the context given to the constructor.
 */
package com.evbetro.magicmall.presenter.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TBasePresenter;
import com.evbetro.magicmall.contract.homepager.THomePageContract;
import com.evbetro.magicmall.data.homepager.GetHomePageData;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class TShoppingCartPresenter extends TBasePresenter<THomePageContract.View> implements THomePageContract.Presenter {
    private THomePageContract.View view;
    private Context context;

    public TShoppingCartPresenter(THomePageContract.View view, Context context) {
        this.view = view;
        this.context=context;
    }


    @Override
    public void getHomePageData() {
        // The failure callback bypasses the base onFail, so the view receives the response
        // directly.
        new ProtoRequestTask<HomePageLoadDataBean>(new GetHomePageData(context)) {
            @Override
            public void onSuccess(HomePageLoadDataBean homePageLoadDataBean) {
                view.getHomePageDataOk(homePageLoadDataBean);
            }

            @Override
            public void onFail(DaqianResponse response) {
                view.getHomePageDataErr(response);
            }
        }.execute();
    }

}
