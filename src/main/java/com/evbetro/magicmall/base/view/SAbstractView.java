/*
 * Same screen-state callbacks as AbstractView, declared as a separate type; showError also
 * receives a DaqianResponse.
 */
package com.evbetro.magicmall.base.view;

import com.evbetro.magicmall.network.base.DaqianResponse;

public interface SAbstractView {
    void showNormal();

    void showLoading();

    void showError(DaqianResponse daqianResponse);

    void showEmpty();

    void reload();
}
