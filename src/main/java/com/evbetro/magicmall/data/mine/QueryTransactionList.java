/*
 * Fetches one page of the user's transactions filtered by a trade status and returns them as a
 * list of Transaction. The form sends the session, page number, an empty page size and the status
 * under orderTradeStatus. On reply, Gson maps the secOrderList array element by element.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.Transaction;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description: 查询所有的资料
 */

public class QueryTransactionList extends BaseProto<List<Transaction>> {

    private String sessionId;

    private String pageNo;

    /**
     * Despite its name, this value goes out under the orderTradeStatus key.
     */
    private String tradeType;

    public QueryTransactionList(Context context, String sessionId, String pageNo, String tradeType) {
        super(context);
        this.sessionId = sessionId;
        this.pageNo = pageNo;
        this.tradeType = tradeType;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", sessionId);
        builder.addFormDataPart("pageNo", pageNo);
        builder.addFormDataPart("pageSize", "");
        builder.addFormDataPart("orderTradeStatus", tradeType);
    }

    @Override
    public List<Transaction> getResponse() throws JSONException {
        // Null here means no result JSON at all, which callers can tell apart from an empty page.
        if (getResultJson() == null) {
            return null;
        }
        JSONArray array = getResultJson().optJSONArray("secOrderList");
        // A reply lacking secOrderList yields an empty list, not null.
        List<Transaction> result = new ArrayList<>();
        if (array != null) {
            Gson gson = new Gson();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // Order is kept: a page of five entries gives five Transactions in server order.
                Transaction order = gson.fromJson(array.optJSONObject(i).toString(), Transaction.class);
                result.add(order);
            }
        }
        return result;
    }

    @Override
    protected String getApiName() {
        return "/payment/version1.0/selectSecOrderListByflowStatus";
    }
}
