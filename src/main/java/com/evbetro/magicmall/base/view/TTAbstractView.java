/*
 * Same screen-state callbacks as AbstractView, as its own type; showError likewise receives a
 * DaqianResponse.
 */
package com.evbetro.magicmall.base.view;

import com.evbetro.magicmall.network.base.DaqianResponse;

public interface TTAbstractView {
    void showNormal();

    void showLoading();

    void showError(DaqianResponse daqianResponse);

    void showEmpty();

    void reload();
}
