/*
 * Asks the deleteShoppingCart endpoint to remove cart entries, sending the session id, a delete
 * type and the cart ids joined by StringUtils.converToString. Both constructors end with the ids
 * in an array, which putApiParams reads. The reply is not parsed into a value, hence the Void type
 * parameter.
 */
package com.evbetro.magicmall.data.shoppingcart;

import android.content.Context;
import android.util.Log;

import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.utils.app.StringUtils;

import java.util.List;

import okhttp3.MultipartBody;

public class SwipeDelShoppingCartProto extends BaseProto<Void> {
    private final static String TAG = "DelShoppingCartProto";
    private String mSessionId;
    private String mDeletType;
    private List<String> mShoppingCartIds;
    private String[] mShoppingCartIdsArray;

    /**
     * The List given here is copied into the array that putApiParams reads for the shoppingCartIds
     * part.
     */
    public SwipeDelShoppingCartProto(Context context, String sessionId, String delType, List<String> ids) {
        super(context);

        mSessionId = sessionId;
        mDeletType = delType;
        mShoppingCartIds = ids;
        // A null list leaves the array null, so putApiParams then sends no shoppingCartIds part.
        mShoppingCartIdsArray = ids != null ? ids.toArray(new String[0]) : null;
    }
    public SwipeDelShoppingCartProto(Context context, String sessionId, String delType, String[] ids) {
        super(context);

        mSessionId = sessionId;
        mDeletType = delType;
        // This array is kept by reference, so changes the caller makes to it before putApiParams
        // runs are what gets sent.
        mShoppingCartIdsArray = ids;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("sId", mSessionId);

        builder.addFormDataPart("deleteType", mDeletType);
        // Null and empty id arrays both skip the shoppingCartIds part, leaving only sId and
        // deleteType in the request.
        if (mShoppingCartIdsArray != null && mShoppingCartIdsArray.length > 0) {
            String mShoppingCartIdStr=StringUtils.converToString(mShoppingCartIdsArray);
            Log.d(TAG, "  mShoppingCartIdStr >>>>>> " +mShoppingCartIdStr);
            builder.addFormDataPart("shoppingCartIds", mShoppingCartIdStr);
        }

    }

    @Override
    protected String getApiName() {
        return "/shoppingCart/version1.0/deleteShoppingCart";
    }

}
