/*
 * Connects a goods detail screen to its presenter. getGoodInfo, modifyCartNumber and the
 * collection calls go out with string ids, and their outcomes return through the view's Ok and Err
 * callbacks, with failures carrying a DaqianResponse.
 */
package com.evbetro.magicmall.contract.goods;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.homepager.goods.NewGoodsDetails;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface GoodsContract {

    interface Presenter extends AbsPresenter<GoodsContract.View> {

        void getGoodInfo(String goodsId);

        void modifyCartNumber(String goodsId,int num);

        /**
         * These four string parameters match the collection calls in StoreBaseInfoContract and
         * StoreDetailContract.
         */
        void addCollections(String userInfo,String courseId,String resourcesType,String type);
        /**
         * Takes the same four arguments as addCollections, and its success is reported through
         * cancelCollectionsOk.
         */
        void cancelCollections(String userInfo,String courseId,String resourcesType,String type);
        void addCheerful(String userInfo,String courseId,String resourcesType,String type);
    }

    interface View extends AbstractView {

        void getGoodInfoOk(NewGoodsDetails goodsDetails);

        void getGoodInfoErr(DaqianResponse response);

        void modifyCartNumberOK();

        void modifyCartNumberErr(DaqianResponse response);

        void addCollectionsOk();

        void cancelCollectionsOk();
    }
}
