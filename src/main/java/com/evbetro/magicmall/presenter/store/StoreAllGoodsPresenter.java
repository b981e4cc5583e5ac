/*
 * Pages through a seller's goods list for the view. autoRefresh saves the request bean, resets to
 * page 0 and fetches. loadMore reuses the saved bean with the current page. Results reach the view
 * with a flag that is true for a refresh and false for a load-more. The currentPage and isRefresh
 * fields carry state between calls: a refresh success sets the page to 1, and a load-more success
 * advances it only when the response is not marked last. A separate transaction-list request reads
 * and advances the same page counter.
 */
package com.evbetro.magicmall.presenter.store;

import android.content.Context;

import com.evbetro.magicmall.base.presenter.TTBasePresenter;
import com.evbetro.magicmall.cache.WalletPreferences;
import com.evbetro.magicmall.contract.store.StoreAllGoodsContract;
import com.evbetro.magicmall.data.mine.QueryTransactionList;
import com.evbetro.magicmall.data.store.QueryGoodsInfoProto;
import com.evbetro.magicmall.model.homepager.goods.StoreAllGoodBean;
import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.model.store.GoodsRequestBean;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;
import com.orhanobut.logger.Logger;

import java.util.List;

public class StoreAllGoodsPresenter extends TTBasePresenter<StoreAllGoodsContract.View>
        implements StoreAllGoodsContract.Presenter
{
    private final static String TAG = "TransactionPresenter";

    private StoreAllGoodsContract.View view;
    private Context context;
    /**
     * Chooses the branch in getAllGoodsListData and is passed to the view by
     * getTransactionListData; only autoRefresh and loadMore set it.
     */
    private boolean isRefresh = true;
    /**
     * Zero-based page number sent as a string with each request; it changes only in success
     * callbacks, so a failed request leaves it where it was.
     */
    private int currentPage = 0;
    private String orderTradeStatus;
    /**
     * Saved by autoRefresh and read by loadMore; it stays null until the first autoRefresh, so
     * calling loadMore before that fails when the bean's fields are read.
     */
    private GoodsRequestBean goodsRequestBean;

    public StoreAllGoodsPresenter(StoreAllGoodsContract.View view, Context context)
    {
        this.view = view;
        this.context = context;
    }

    @Override
    public void autoRefresh(GoodsRequestBean goodInfo)
    {
        // The reset happens before the fetch so that the refresh request always sends page "0",
        // whatever earlier load-mores advanced the counter to.
        isRefresh = true;
        currentPage = 0;
        this.goodsRequestBean = goodInfo;
        getAllGoodsListData(this.goodsRequestBean);
    }

    @Override
    public void loadMore()
    {
        // loadMore does not touch currentPage itself; the success callback decides whether the
        // next call moves on.
        isRefresh = false;
        getAllGoodsListData(goodsRequestBean);
    }

    @Override
    public void getAllGoodsListData(GoodsRequestBean goodInfo)
    {
        // Both branches build the same request from correlationType, sellerId, sortCode, the
        // current page and a fixed page size of "10"; they differ only in how a success updates
        // the page and which flag the view gets.
        if (isRefresh){
            new ProtoRequestTask<StoreAllGoodBean>(new QueryGoodsInfoProto(context, goodInfo.correlationType,
                    goodInfo.sellerId, goodInfo.sortCode, String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(StoreAllGoodBean relationGoodInfoBean) {
                    Logger.d("TransactionPresenter GetStoreInfoTemple    >>>");
                    // Set absolutely rather than incremented: the refresh asked for page 0, so the
                    // first loadMore that follows asks for page "1".
                    currentPage = 1;
                    view.getAllGoodsListOk(relationGoodInfoBean, true);
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    // The failure is handed to the view unchanged and the page is not moved, so a
                    // retry asks for the same page again.
                    view.getAllGoodsListErr(daqianResponse);

                    if (daqianResponse.getErrorCode() == 170047){
                        Logger.t("TransactionPresenter").d(">>>  daqianResponse.getErrorCode() == 170047:");

                    }
                }
            }.execute();

        }else {
            new ProtoRequestTask<StoreAllGoodBean>(new QueryGoodsInfoProto(context, goodInfo.correlationType,
                    goodInfo.sellerId, goodInfo.sortCode, String.valueOf(currentPage), "10")) {
                @Override
                public void onSuccess(StoreAllGoodBean relationGoodInfoBean) {
                    Logger.d("TransactionPresenter GetStoreInfoTemple    >>>");

                    // 只有不是最后一页时才翻页
                    if (!relationGoodInfoBean.last)
                    {
                        // Example: a load-more of page 1 that is not last moves the counter to 2.
                        // If that page is marked last, the counter stays at 1, so a further
                        // loadMore asks for page 1 again.
                        currentPage++;
                    }

                    view.getAllGoodsListOk(relationGoodInfoBean, false);
                }

                @Override
                public void onFail(DaqianResponse daqianResponse) {
                    super.onFail(daqianResponse);
                    // The load-more failure path is the same as the refresh failure path; the page
                    // stays put.
                    view.getAllGoodsListErr(daqianResponse);

                    if (daqianResponse.getErrorCode() == 170047){
                        Logger.t("TransactionPresenter").d(">>>  daqianResponse.getErrorCode() == 170047:");

                    }
                }
            }.execute();

        }
    }

    @Override
    public void getTransactionListData(String orderTradeStatus)
    {
        // Sends the stored wallet session, the status string and the shared currentPage, without
        // resetting it. Each successful call here therefore shifts the page that the next goods
        // load-more will request.
        new ProtoRequestTask<List<Transaction>>(new QueryTransactionList(context, WalletPreferences.getSession(context), String.valueOf(currentPage), orderTradeStatus) ) {
            @Override public void onSuccess(List<Transaction> data) {
                view.getTransactionListOk(data, isRefresh);
                Logger.t(TAG).d(">>> getTransactionListData  currentPage:" + currentPage);
                // Advances after every success, including an empty list, and after the view has
                // already been called with the page just used.
                currentPage++;

            }
            @Override
            public void onFail(DaqianResponse resp) {
                super.onFail(resp);
                view.getTransactionListErr(resp);
            }
        }.execute();
    }
}
