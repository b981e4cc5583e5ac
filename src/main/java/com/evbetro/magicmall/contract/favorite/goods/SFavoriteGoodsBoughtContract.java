package com.evbetro.magicmall.contract.favorite.goods;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.model.homepager.goods.FavoriteGoodBoughtBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

/**
 * autoRefresh takes the user id but loadMore takes none, so the presenter has to keep the id
 * between calls.
 */
public interface SFavoriteGoodsBoughtContract {

    interface SPresenter extends SAbsPresenter<SFavoriteGoodsBoughtContract.SView> {
        void getBoughtGoodsInfo(String userId);

        void autoRefresh(String userId);

        void loadMore();
    }

    interface SView extends SAbstractView {

        /**
         * hasMore comes with each delivered bean and tells the view whether loadMore can still add
         * items.
         */
        void getFavoriteGoodsListOk(FavoriteGoodBoughtBean bean, boolean hasMore);

        void getFavoriteGoodsListErr(DaqianResponse response);

    }
}
