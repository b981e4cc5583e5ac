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
         * hasMore comes with each delivered bean and tells the view whether loadMore can still add
         * items.
         */
        void getFavoriteGoodsListOk(FavoriteGoodCollectBean bean, boolean hasMore);

        void getFavoriteGoodsListErr(DaqianResponse response);

    }
}
