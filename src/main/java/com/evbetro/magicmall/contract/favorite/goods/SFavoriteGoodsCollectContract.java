package com.evbetro.magicmall.contract.favorite.goods;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodCollectBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

/**
 * autoRefresh takes the user id but loadMore takes none, so the presenter has to keep the id
 * between calls.
 */
public interface SFavoriteGoodsCollectContract {

    interface SPresenter extends SAbsPresenter<SFavoriteGoodsCollectContract.SView> {
        void getCollectGoodsInfo(String userId);

        void autoRefresh(String userId);

        void loadMore();
    }

    interface SView extends SAbstractView {

        /**
         * isRefresh is true when the bean is a refreshed first page and false when loadMore
         * fetched it.
         */
        void getFavoriteGoodsListOk(FavoriteGoodCollectBean bean, boolean isRefresh);

        void getFavoriteGoodsListErr(DaqianResponse response);

    }
}
