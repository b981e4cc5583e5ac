/*
 * Holds the request tasks started for one activity so they can be run together with
 * dispatchRequest or cancelled together with cancelRequest.
 */
package com.evbetro.magicmall.network.base;

import com.evbetro.magicmall.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProtoRequestManager {
	
	List<ProtoRequestTask<?>> mRequestList;

	BaseActivity mBaseFragmentActivity;

	public ProtoRequestManager(BaseActivity context) {
		mBaseFragmentActivity = context;
		mRequestList = new ArrayList<ProtoRequestTask<?>>();
	}

	public void addRequest(ProtoRequestTask<?> request) {
		mRequestList.add(request);
	}

	public void removeRequest(ProtoRequestTask<?> request) {
		mRequestList.remove(request);
	}

	public int getRequestCnt() {
		return mRequestList.size();
	}
	
	public void cancelRequest() {
		for (ProtoRequestTask<?> request : mRequestList) {
			request.cancel(true);
		}
		// Clearing after cancelling means a later dispatchRequest runs only tasks added
		// afterwards; dispatchRequest itself leaves the list intact.
		mRequestList.clear();
	}
	
	public void dispatchRequest() {
		for (ProtoRequestTask<?> request : mRequestList) {
			request.execute();
		}
	}
}
