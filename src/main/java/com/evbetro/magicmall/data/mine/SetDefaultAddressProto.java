/*
 * Marks one saved delivery address as the customer's default. The form carries the customer id and
 * address id, and nothing in the reply is parsed here.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.network.base.BaseProto;
import com.orhanobut.logger.Logger;

import okhttp3.MultipartBody;

/**
 * 设为默认收货地址
 */

public class SetDefaultAddressProto extends BaseProto {

//    customerId	主键ID	string (id)
//    addressId	收货地址Id	string

    private static final String TAG = "SetDefaultAddressProto";

    /**
     * Both ids are stored as given and sent unchanged as form fields.
     */
    private String mCustomerId, mAddressId;

    public SetDefaultAddressProto(Context context, String customerId, String addressId) {
        super(context);
        mCustomerId = customerId;
        mAddressId = addressId;
    }

    @Override
    protected void putApiParams(MultipartBody.Builder builder) {
        super.putApiParams(builder);
        builder.addFormDataPart("customerId", mCustomerId);
        // The address id is written to the debug log just before it is added to the form.
        Logger.t(TAG).d("     mAddressId >>> " + mAddressId);
        builder.addFormDataPart("addressId", mAddressId);
    }

    @Override
    protected String getApiName() {
        return "/merchantsStatistics/version1.0/setDefaultCustomerAddress";
    }
}
