package com.evbetro.magicmall.contract.favorite.store;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.model.homepager.store.CollectStoreBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

/**
 * loadMore has no argument, so the user id given to autoRefresh must be kept by the presenter.
 */
public interface SFavoriteStoreCollectContract {

    interface SPresenter extends SAbsPresenter<SFavoriteStoreCollectContract.SView> {
        void getCollectStoreInfo(String userId);

        void autoRefresh(String userId);

        void loadMore();
    }

    interface SView extends SAbstractView {

        /**
         * hasMore comes with each bean and tells the view whether more pages can follow.
         */
        void getFavoriteStoreListOk(CollectStoreBean bean, boolean hasMore);

        void getFavoriteStoreListErr(DaqianResponse response);

    }
}
