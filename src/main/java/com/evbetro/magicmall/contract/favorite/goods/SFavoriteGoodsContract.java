/*
 * Declares an empty presenter and view pair that only fixes SView as the view type for
 * SAbsPresenter in this goods package.
 */
package com.evbetro.magicmall.contract.favorite.goods;

import com.evbetro.magicmall.base.presenter.SAbsPresenter;
import com.evbetro.magicmall.base.view.SAbstractView;

public interface SFavoriteGoodsContract {

    interface SPresenter extends SAbsPresenter<SFavoriteGoodsContract.SView> {
    }

    interface SView extends SAbstractView {

    }

}
