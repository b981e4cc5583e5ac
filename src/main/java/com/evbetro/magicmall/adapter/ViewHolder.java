/*
 * Wraps one row view of CommonAdapter and caches its child views by id in a SparseArray, so
 * findViewById runs once per view; setText and setImageResource both look views up through that
 * cache.
 */
package com.evbetro.magicmall.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for CommonAdapter, kept as the row view's tag; views are cached by id.
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View convertView) {
        this.convertView = convertView;
        // Storing the holder as the tag is what lets CommonAdapter get it back from a recycled
        // row.
        convertView.setTag(this);
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int id) {
        View view = views.get(id);
        // Only non-null results are reused; an id absent from the row is looked up again on every
        // call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (V) view;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }
}
