package com.evbetro.magicmall.base.fragment;

import com.evbetro.magicmall.base.presenter.TTAbsPresenter;
import com.evbetro.magicmall.base.view.TTAbstractView;

/**
 * Root fragment of the TT stack; the lifecycle and template methods are those of BaseFragment.
 */
public abstract class TTBaseFragment<T extends TTAbsPresenter> extends BaseFragment<T> implements TTAbstractView {
}
