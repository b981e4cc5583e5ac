/*
 * ButterKnife binding for TransationPendingUsedFragment. The constructor looks up six views by id
 * in the source view and assigns them to the fragment's fields; the required-view helpers throw if
 * a view is missing or has the wrong type. unbind clears those fields again.
 */
package com.evbetro.magicmall.ui.mine.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evbetro.magicmall.R;

public class TransationPendingUsedFragment_ViewBinding implements Unbinder {
    private TransationPendingUsedFragment target;

    @UiThread
    public TransationPendingUsedFragment_ViewBinding(TransationPendingUsedFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_detail_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDefaultViewGroup = Utils.findRequiredViewAsType(source, R.id.default_view_group, "field 'mDefaultViewGroup'", RelativeLayout.class);
        target.mDefaultViewImg = Utils.findRequiredViewAsType(source, R.id.iv_default_image, "field 'mDefaultViewImg'", ImageView.class);
        target.mDefaultViewText = Utils.findRequiredViewAsType(source, R.id.tv_default_text, "field 'mDefaultViewText'", TextView.class);
        target.viewStub = Utils.findRequiredView(source, R.id.view_stub, "field 'viewStub'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TransationPendingUsedFragment target = this.target;
        // Clearing target on the first call makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mDefaultViewGroup = null;
        target.mDefaultViewImg = null;
        target.mDefaultViewText = null;
        target.viewStub = null;
    }
}
