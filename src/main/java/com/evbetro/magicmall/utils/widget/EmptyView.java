/*
 * A LinearLayout that inflates empty_view into itself. setText writes to its message TextView, and
 * getImageView returns the inflated image.
 */
package com.evbetro.magicmall.utils.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbetro.magicmall.R;

public class EmptyView extends LinearLayout {

    private TextView tvMsg;
    private ImageView imageView;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this view adds the layout as a child; the returned view is this layout, so
        // the lookups below search inside it.
        View view = inflater.inflate(R.layout.empty_view, this, true);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        imageView = (ImageView) view.findViewById(R.id.ic_view_empty);
    }

    public void setText(String msg) {
        tvMsg.setText(msg);
    }

    public void setText(int resId) {
        tvMsg.setText(resId);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Only replaces the field; the image shown in the layout is not changed.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
