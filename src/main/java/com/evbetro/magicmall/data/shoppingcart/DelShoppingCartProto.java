/*
 * Deletes cart entries by id, using a delete type. Both constructors leave the ids in
 * mShoppingCartIdsArray, which is the only id field putApiParams reads. putApiParams joins the ids
 * with StringUtils.converToString into one "shoppingCartIds" field. When the array is null or
 * empty it leaves that field out, so only the session and delete type are sent.
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;
import android.util.Log;

import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.utils.app.StringUtils;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 删除购物车
 */
public class DelShoppingCartProto extends BaseProto<Void> {
    private static final String TAG = "DelShoppingCartProto";

    /**会话*/
    private String mSessionId;
    /**删除类型*/
    private String mDeletType;
    /**要删除的购物车Id列表*/
    private List<String> mShoppingCartIds;
    /**要删除的购物车Id列表*/
    private String[] mShoppingCartIdsArray;

    public DelShoppingCartProto(Context context, String sId, String deletType, List<String> shoppingCartIds) {
        super(context);
        mSessionId = sId;
        mDeletType = deletType;
        mShoppingCartIds = shoppingCartIds;
        // toArray makes a new array, so changes to the list after construction do not reach the
        // request.
        mShoppingCartIdsArray = null == shoppingCartIds ? null : shoppingCartIds.toArray(new String[0]);
    }

    public DelShoppingCartProto(Context context, String sId, String deletType, String[] shoppingCartIds) {
        super(context);
        mSessionId = sId;
        mDeletType = deletType;
        // Keeps the caller's array itself, and mShoppingCartIds stays null for this constructor.
        mShoppingCartIdsArray = shoppingCartIds;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder multiBuilder) {
        super.putApiParams(multiBuilder);
        multiBuilder.addFormDataPart("sId", mSessionId );
        multiBuilder.addFormDataPart("deleteType", mDeletType);

        // With no ids, the shoppingCartIds field is left out entirely rather than sent empty.
        if (null != mShoppingCartIdsArray && mShoppingCartIdsArray.length > 0) {
            String shoppingCartIdStr = StringUtils.converToString(mShoppingCartIdsArray);
            Log.d(TAG, "  mShoppingCartIdStr >>>>>> " + shoppingCartIdStr);
            multiBuilder.addFormDataPart("shoppingCartIds", shoppingCartIdStr);
        }

    }

    @Override
    protected String getApiName() {
        return "/shoppingCart/version1.0/deleteShoppingCart";
    }
}
