/*
 * Fetches home page data for a view that uses the home page contract. getHomePageData sends one
 * asynchronous request and passes the result or the failure response directly to the view. Its
 * only state is the view and the context passed in by the constructor.
 */
package com.evbetro.magicmall.presenter.shoppingcart;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.contract.homepager.HomePageContract;
import com.evbetro.magicmall.data.homepager.GetHomePageData;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class ShoppingCartPresenter extends BasePresenter<HomePageContract.View> implements HomePageContract.Presenter {
    private HomePageContract.View view;
    private Context context;

    public ShoppingCartPresenter(HomePageContract.View view, Context context) {
        this.view = view;
        this.context=context;
    }


    @Override
    public void getHomePageData() {
        // On failure, the base onFail is not called; the view alone handles the error response.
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
