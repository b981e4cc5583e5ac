/*
 * Declares a one-call search presenter and view pair: the presenter takes class, screen, price
 * range and page as separate strings, and the view gets only a success callback, with no error
 * counterpart.
 */
package com.evbetro.magicmall.contract.serach;

import com.evbetro.magicmall.base.presenter.AbsPresenter;
import com.evbetro.magicmall.base.view.AbstractView;
import com.evbetro.magicmall.model.search.SearchInfoBean;

public interface SearchContract {
    interface Presenter extends AbsPresenter<View> {
        /**
         * Every filter, the page number included, is passed as a String, so any numeric conversion
         * is left to the implementation.
         */
        void getSearchInfo(String classId, String screenNameMainId, String screenNameId,
                           String priceRangeId, String page);
    }

    interface View extends AbstractView {
        void getSearchInfoOk(SearchInfoBean responseBean);
    }
}
