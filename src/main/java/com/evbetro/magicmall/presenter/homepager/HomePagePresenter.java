/*
 * Loads the home page data for a view: getHomePageData builds a GetHomePageData request from the
 * stored context, runs it through ProtoRequestTask, and passes either the HomePageLoadDataBean or
 * the failure response straight to the view.
 */
package com.evbetro.magicmall.presenter.homepager;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.BasePresenter;
import com.evbetro.magicmall.contract.homepager.HomePageContract;
import com.evbetro.magicmall.data.homepager.GetHomePageData;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class HomePagePresenter extends BasePresenter<HomePageContract.View> implements HomePageContract.Presenter {
    private HomePageContract.View view;
    private Context context;

    public HomePagePresenter(HomePageContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }


    @Override
    public void getHomePageData() {
        new ProtoRequestTask<HomePageLoadDataBean>(new GetHomePageData(context)) {

            @Override
            public void onSuccess(HomePageLoadDataBean bannerInfoBean) {
                view.getHomePageDataOk(bannerInfoBean);
            }

            @Override
            public void onFail(DaqianResponse response) {
                // The failure goes to the view's getHomePageDataErr without calling super.onFail,
                // so the view alone decides how a failed home page load is shown.
                view.getHomePageDataErr(response);
            }
        }.execute();
    }
}
