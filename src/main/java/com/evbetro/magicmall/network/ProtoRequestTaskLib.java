/*
 * Runs a proto's post on the AsyncTask background thread and turns the reply into a DaqianResponse
 * for onPostExecute. Each of these becomes an error response instead of an exception: a network
 * failure, a body that is not JSON, or a missing or non-numeric dqCode. Only a success code copies
 * the result object into the proto; on any error the proto keeps whatever it stored before.
 */
package com.evbetro.magicmall.network;

import android.content.Context;
import android.os.AsyncTask;

import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.IProtoRequestCallback;
import com.evbetro.magicmall.network.common.ErrorCode;
import com.evbetro.magicmall.network.common.WalletDefine;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 在后台执行一个请求，把应答交给onPostExecute
 * <p/>
 * 应答报文：{"dqCode":"10000","showMsg":"...","result":{...}}，dqCode为10000时成功，
 * result交给proto.setResultStr；网络异常为20001，报文无法解析为20002
 */
public abstract class ProtoRequestTaskLib<Result> extends AsyncTask<Void, Void, DaqianResponse>
        implements IProtoRequestCallback<Result> {
    private static final String RESULT = "result";

    protected BaseProtoLib<Result> proto;
    protected Context context;

    /**
     * Leaves proto null; a subclass using this constructor must set proto before the task
     * executes.
     */
    public ProtoRequestTaskLib() {
    }

    @SuppressWarnings("unchecked")
    public <P extends BaseProto> ProtoRequestTaskLib(P proto) {
        this.proto = proto;
        this.context = proto.context;
    }

    @Override
    protected DaqianResponse doInBackground(Void... params) {
        String body;
        try {
            body = proto.post();
        } catch (IOException e) {
            // An I/O failure becomes the timeout error code with no result text.
            return error(ErrorCode.TIMEOUT_ERROR, null);
        }
        try {
            JSONObject json = new JSONObject(body);
            int code = json.getInt(WalletDefine.DQ_CODE);
            // optJSONObject gives null when result is absent or not an object; on success the
            // proto then stores null.
            JSONObject result = json.optJSONObject(RESULT);
            String resultStr = result == null ? null : result.toString();
            DaqianResponse response = new DaqianResponse(code, json.optString(WalletDefine.SHOW_MSG), resultStr);
            if (!response.hasError()) {
                proto.setResultStr(resultStr);
            }
            return response;
        } catch (JSONException e) {
            // The unparsable body itself goes out as the result text of the error response.
            return error(ErrorCode.CLIENT_PROTOCOL_ERROR, body);
        }
    }

    private static DaqianResponse error(ErrorCode code, String resultStr) {
        // ErrorCode keeps its code as a string, which is parsed to an int here.
        return new DaqianResponse(Integer.parseInt(code.getCode()), code.getShowmsg(), resultStr);
    }
}
