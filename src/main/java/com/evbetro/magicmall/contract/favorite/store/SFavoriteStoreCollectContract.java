/*
 * Connects a presenter for a user's collected stores to a view that gets each page as a
 * CollectStoreBean. The first fetch and autoRefresh both take the user id. loadMore takes nothing
 * and must build on the user and page those calls set up.
 */
package com.evbetro.magicmall.contract.favorite.store;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;
import com.evbetro.magicmall.model.homepager.store.CollectStoreBean;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface SFavoriteStoreCollectContract {

    interface SPresenter extends SAbsPresenter<SFavoriteStoreCollectContract.SView> {
        void getCollectStoreInfo(String userId);

        void autoRefresh(String userId);

        void loadMore();
    }

    interface SView extends SAbstractView {

        /**
         * isRefresh is true for a refreshed first page and false for a loaded-more page.
         */
        void getFavoriteStoreListOk(CollectStoreBean bean, boolean isRefresh);

        void getFavoriteStoreListErr(DaqianResponse response);

    }
}
