/*
 * Fetches customer information for a session id. It sends the id as the "sId" form field and turns
 * the whole result JSON into a CustomerInfoResult with Gson.
 */
package com.evbetro.magicmall.data.mine;

import android.content.Context;

import com.evbetro.magicmall.model.mine.CustomerInfoResult;
import com.evbetro.magicmall.network.base.BaseProto;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

import org.json.JSONException;

public class CustomerInfoProto extends BaseProto<CustomerInfoResult>
{
	private String mSId;
	public CustomerInfoProto(Context ctx, String sId)
	{
		super(ctx);
		mSId = sId;
	}
	@Override
	public CustomerInfoResult getResponse() throws JSONException
	{
		// A missing result JSON gives null rather than an empty object, so callers must check for
		// null.
		if(getResultJson() == null)
		{
			return null;
		}
		
		Gson gson = new Gson();
		
		// Gson maps the full result object; fields absent from the JSON keep their Java defaults.
		return gson.fromJson(getResultJson().toString(), CustomerInfoResult.class);
	}
	@Override
	protected void putApiParams(MultipartBody.Builder params)
	{
		super.putApiParams(params);
		params.addFormDataPart("sId", mSId);
	}
	@Override
	protected String getApiName()
	{
		return "/customer/version1.0/getCustomerInfo";
	}
	
}
