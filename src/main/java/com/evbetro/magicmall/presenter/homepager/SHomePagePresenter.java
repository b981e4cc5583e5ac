/*
 * Fetches home page data for an SView: getHomePageData wraps a GetHomePageData request built from
 * the stored context in a ProtoRequestTask and forwards the resulting HomePageLoadDataBean or
 * failure response to the view.
 */
package com.evbetro.magicmall.presenter.homepager;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.SBasePresenter;
import com.evbetro.magicmall.contract.homepager.SHomePageContract;
import com.evbetro.magicmall.data.homepager.GetHomePageData;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

public class SHomePagePresenter extends SBasePresenter<SHomePageContract.SView> implements SHomePageContract.SPresenter {
    private SHomePageContract.SView view;
    private Context context;

    public SHomePagePresenter(SHomePageContract.SView view, Context context) {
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
                // super.onFail is not called here, so the failure response is handed only to the
                // view's getHomePageDataErr.
                view.getHomePageDataErr(response);
            }
        }.execute();
    }
}
