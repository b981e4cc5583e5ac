/*
 * Queries the address list for a customer id. It sends the id as a form field, takes the
 * "customerAddressList" array from the result, and turns each element into an AddressBean with
 * Gson, keeping array order.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.AddressBean;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *地址查询
 */
public class QueryAddressList extends BaseProto<List<AddressBean>>
{
    private String customerId;

    public QueryAddressList(Context context, String customerId)
    {
        super(context);
        this.customerId = customerId;
    }

    @Override
    public List<AddressBean> getResponse() throws JSONException
    {
        if (getResultJson() == null)
        {
            return null;
        }
        // optJSONArray returns null when the key is missing or is not an array.
        JSONArray jsonArray = getResultJson().optJSONArray("customerAddressList");
        // A missing list gives null, while an empty array gives an empty list, so callers can tell
        // the two cases apart.
        if (jsonArray == null)
        {
            return null;
        }
        List<AddressBean> resultList = new ArrayList<AddressBean>();
        Gson gson = new Gson();
        // The length is read once. A two-element array yields a two-bean list, with index 0 first.
        for (int i = 0, size = jsonArray.length(); i < size; i++)
        {
            AddressBean bean = gson.fromJson(jsonArray.optJSONObject(i).toString(), AddressBean.class);
            resultList.add(bean);
        }
        return resultList;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder apiParams)
    {
        super.putApiParams(apiParams);
        apiParams.addFormDataPart("customerId", customerId);
    }

    @Override
    protected String getApiName()
    {
        return "/merchantsStatistics/version1.0/searchCustomerAddressList";
    }
}
