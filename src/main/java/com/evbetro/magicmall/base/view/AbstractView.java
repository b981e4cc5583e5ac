/*
 * Screen-state callbacks a view exposes: normal, loading, error, empty, and reload; showError
 * receives a DaqianResponse.
 */
package com.evbetro.magicmall.base.view;

import com.evbetro.magicmall.network.base.DaqianResponse;

public interface AbstractView {
    void showNormal();

    void showLoading();

    void showError(DaqianResponse daqianResponse);

    void showEmpty();

    void reload();
}
