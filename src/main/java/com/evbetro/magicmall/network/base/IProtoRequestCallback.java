/*
 * Callbacks through which a request task reports its outcome.
 */
package com.evbetro.magicmall.network.base;

public interface IProtoRequestCallback<Result>{
    void onSuccess(Result data);
    void onFail(DaqianResponse data);
    void onSessionExpired(DaqianResponse data);
}
