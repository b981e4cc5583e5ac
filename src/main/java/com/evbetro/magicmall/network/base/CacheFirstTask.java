/*
 * Answers a request from the local ACache first and then refreshes that cache from the network.
 * onPreExecute looks up stored JSON under the API id plus the caller's id, parses it through the
 * proto and marks hasCache. onPostExecute stores a successful network result when it differs from
 * the cached text, then hands off to the parent's callback dispatch. A failure reaches the
 * parent's onFail only when no cache was loaded. setCacheControl must be called before the task
 * starts to take effect.
 */
package com.evbetro.magicmall.network.base;

import android.util.Log;

import com.evbetro.magicmall.cache.ACache;

import org.json.JSONException;

/**
 * 优先读取缓存的请求任务
 */
public class CacheFirstTask<Result> extends ProtoRequestTask<Result> {
    private static final String TAG = "CacheFirstTask";
    private ACache mCache;
    private int mCacheTime;
    private String mCacheId;

    /**
     * Save times below this store the entry with no expiry; the default mCacheTime of 0 falls
     * here.
     */
    private static final int SAVE_LEAST_TIME = 3600;

    private String mSavedJsonObj;
    private boolean hasCache;
    private boolean isCacheSameWithNet; //是否网络请求结果与缓存结果相同
    private boolean mUseCacheOnly; //如果本地有缓存存在的时候，结束任务,默认：false

    public <P extends BaseProto> CacheFirstTask(P proto, String id) {
        super(proto);
        mCacheId = id;
        Log.e(TAG, "CacheFirstTask: "+id);
        mCache = ACache.get(context);

    }

    protected String getProtoId() {
        return mCacheId;
    }

    /**
     * 缓存使用相关的设置
     *
     * @param useCacheOnly 本地有缓存时是否直接结束任务，默认false
     * @param saveTime     缓存有效期，小于3600时不设有效期
     */
    public void setCacheControl(boolean useCacheOnly, int saveTime) {
        this.mUseCacheOnly = useCacheOnly;
        this.mCacheTime = saveTime;
    }

    /**
     * The key is the API id followed directly by the caller's id, so tasks that share both read
     * and write one cache entry.
     */
    private String createCacheKey() {
        Log.e(TAG, "CacheFirstTask: "+proto.getApiId() + getProtoId());
        return proto.getApiId() + getProtoId();
    }

    /**
     * 开始后先去检测缓存，有缓存值取出返回，并可根据mUseCacheOnly直接结束任务
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            mSavedJsonObj = mCache.getAsString(createCacheKey());
            if (mSavedJsonObj != null) {
                Log.i(TAG, proto.getClass().getSimpleName() + " cache:=" + mSavedJsonObj.toString());
                proto.setResultStr(mSavedJsonObj);
                // If getResponse throws JSONException, the catch below skips onLoadLocalSuccess,
                // so hasCache stays false and a later network failure is still reported.
                onLoadLocalSuccess(proto.getResponse());

                if (mUseCacheOnly) {
                    // Stops the task once cached data has been delivered, as useCacheOnly in
                    // setCacheControl requests.
                    cancel(true);
                }
            }
        } catch (JSONException e) {
            if (mSavedJsonObj == null) {
                Log.i(TAG, "has no cache!");
            }
        }
    }

    @Override
    protected void onPostExecute(DaqianResponse response) {
        if (!response.hasError()) {
            if ((mSavedJsonObj != null) && response.getResultStr().toString().equals(mSavedJsonObj.toString())) {
                //网络请求结果与缓存结果相同
                isCacheSameWithNet = true;
            } else {
                //本地没有缓存或与请求到的值不同时，缓存请求到的数据
                Log.i(TAG, proto.getClass().getSimpleName() + " from net:=" + response.getResultStr().toString());
                try {
                    // Example: saveTime 600 stores the entry with no expiry, while saveTime 7200
                    // passes 7200 as the entry's save time.
                    if (mCacheTime < SAVE_LEAST_TIME)
                        mCache.put(createCacheKey(), response.getResultStr());
                    else {
                        mCache.put(createCacheKey(), response.getResultStr(), mCacheTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs after the cache update, so isNetSameWithCache is already set when the parent
        // dispatches success or failure.
        super.onPostExecute(response);
    }

    public boolean isNetSameWithCache() {
        return isCacheSameWithNet;
    }

    private void onSuccessCache(boolean isNullOrSame, Result result) {
    }

    private void onFailCache(boolean hasErrorCache, DaqianResponse response) {
        if (!hasErrorCache) {
            super.onFail(response);
        }
    }

    @Override
    public void onSuccess(Result result) {
        onSuccessCache(isCacheSameWithNet, result);
    }

    @Override
    public void onFail(DaqianResponse data) {
        // With cached data already delivered, a network failure is dropped instead of reaching the
        // parent's toast handling.
        onFailCache(hasCache, data);
    }

    private void onLoadLocalSuccess(Result result) {
        hasCache = true;
        onSuccess(result);
    }
}
