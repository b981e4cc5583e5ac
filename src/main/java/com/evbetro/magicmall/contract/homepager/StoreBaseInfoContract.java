/*
 * Ties a store information screen to a presenter that fetches a store by id and adds or cancels a
 * collection. Results arrive through getStoreBaseInfoOk, addCollectionsOk and cancelCollectionsOk,
 * and it also declares addCheerful.
 */
package com.evbetro.magicmall.contract.homepager;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.homepager.StoreBaseInfoBean;

public interface StoreBaseInfoContract {

    interface Presenter extends AbsPresenter<StoreBaseInfoContract.View> {

        void getStoreBaseInfo(String storeId);

        /**
         * The four string arguments follow the same order as the collection calls in
         * GoodsContract.
         */
        void addCollections(String userInfo, String courseId, String resourcesType, String type);

        void cancelCollections(String userInfo, String courseId, String resourcesType, String type);

        void addCheerful(String userInfo, String courseId, String resourcesType, String type);
    }

    interface View extends AbstractView {

        void getStoreBaseInfoOk(StoreBaseInfoBean storeInfo);

        void addCollectionsOk();

        void cancelCollectionsOk();
    }

}
