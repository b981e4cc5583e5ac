/*
 * Offers the same parameterless home page load and the same success and failure callbacks as
 * HomePageContract, but built on the SAbsPresenter and SAbstractView bases.
 */
package com.evbetro.magicmall.contract.homepager;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.model.homepager.HomePageLoadDataBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface SHomePageContract {

    interface SPresenter extends SAbsPresenter<SHomePageContract.SView> {
        void getHomePageData();
    }

    interface SView extends SAbstractView {

        void getHomePageDataOk(HomePageLoadDataBean data);

        void getHomePageDataErr(DaqianResponse response);

    }

}
