/*
 * Declares an empty presenter and view pair that only fixes SView as the view type for
 * SAbsPresenter in this store package.
 */
package com.evbetro.magicmall.contract.favorite.store;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;

public interface SFavoriteStoreContract {

    interface SPresenter extends SAbsPresenter<SFavoriteStoreContract.SView> {
    }

    interface SView extends SAbstractView {

    }

}
