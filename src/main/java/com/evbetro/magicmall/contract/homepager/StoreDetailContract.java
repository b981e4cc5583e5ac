/*
 * Declares the same store lookup and collection calls as StoreBaseInfoContract, without
 * addCheerful. It adds getStoreBaseInfoErr, so a failed lookup reaches the view as a
 * DaqianResponse.
 */
package com.evbetro.magicmall.contract.homepager;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.homepager.StoreBaseInfoBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface StoreDetailContract {

    interface Presenter extends AbsPresenter<StoreDetailContract.View> {

        void getStoreBaseInfo(String storeId);

        /**
         * Success is reported through addCollectionsOk, and cancelCollections reports through
         * cancelCollectionsOk.
         */
        void addCollections(String userInfo,String courseId,String resourcesType,String type);
        void cancelCollections(String userInfo,String courseId,String resourcesType,String type);
    }

    interface View extends AbstractView {

        void getStoreBaseInfoOk(StoreBaseInfoBean storeInfo);
        void getStoreBaseInfoErr(DaqianResponse response);
        void addCollectionsOk();
        void cancelCollectionsOk();
    }

}
