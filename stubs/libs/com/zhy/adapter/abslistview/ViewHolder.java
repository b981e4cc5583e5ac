// Stand-in for baseAdapter, which no registry serves (see stubs/ in the README).
package com.zhy.adapter.abslistview;

import android.util.SparseArray;
import android.view.View;

/**
 * Stand-in for base-adapter's abslistview ViewHolder: one ListView/GridView row view, with its
 * child views looked up once and cached.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
