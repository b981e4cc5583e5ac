/*
 * Pages a list of all goods into a view. Each batch arrives as a List of TemplateStoreGoods
 * together with a flag that tells a fresh first page from an appended one.
 */
package com.evbetro.magicmall.contract.homepager;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.homepager.store.TemplateStoreGoods;
import com.evbetro.magicmall.network.base.DaqianResponse;

import java.util.List;

public interface AllGoodsContract {

    interface Presenter extends AbsPresenter<View> {

        /**
         * pageIndex is passed as a String here and in autoRefresh, while loadMore takes no
         * argument and continues from the last page.
         */
        void getAllGoodsListData(String pageIndex);

        void autoRefresh(String pageIndex);

        void loadMore();

    }

    interface View extends AbstractView {

        /**
         * isRefresh is true for a refreshed first page and false for a loaded-more page.
         */
        void getAllGoodsListOk(List<TemplateStoreGoods> goodsList, boolean isRefresh);

        void getAllGoodsListErr(DaqianResponse response);

    }
}
