/*
 * Couples a gift list View and Presenter on the AbsPresenter and AbstractView base rather than the
 * TT base. The list arrives as one GiftList object with an isRefresh flag. Failures arrive as a
 * DaqianResponse.
 */
package com.evbetro.magicmall.contract.mine;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.mine.GiftList;
import com.evbetro.magicmall.network.base.DaqianResponse;

public interface GiftContract {
    interface View extends AbstractView {
        void getGiftListOk(GiftList list, boolean isRefresh);

        void getGiftListErr(DaqianResponse response);
    }

    interface Presenter extends AbsPresenter<View> {
        void getGiftListData(String type);

        void autoRefresh(String type);

        void loadMore();
    }
}
