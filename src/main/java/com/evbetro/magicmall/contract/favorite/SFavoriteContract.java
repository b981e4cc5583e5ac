/*
 * Declares an empty presenter and view pair whose only job is to bind SView as the view type
 * SAbsPresenter works with.
 */
package com.evbetro.magicmall.contract.favorite;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;

public interface SFavoriteContract {

    interface SPresenter extends SAbsPresenter<SFavoriteContract.SView> {
    }

    interface SView extends SAbstractView {

    }

}
