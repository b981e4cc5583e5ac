/*
 * Screen-state callbacks whose showError takes no argument, unlike the other view interfaces.
 */
package com.evbetro.magicmall.base.view;

public interface TAbstractView {
    void showNormal();

    void showLoading();

    void showError();

    void showEmpty();

    void reload();
}
