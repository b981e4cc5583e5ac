/*
 * Shows a footer line in the template list by inflating template_foot_view and writing each String
 * item into its template_word text view.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class GoodTemplateFootViewBinder extends ItemViewBinder<String, RecyclerViewHolder> {
    @Override
    protected RecyclerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        return new RecyclerViewHolder(inflater.inflate(R.layout.template_foot_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerViewHolder holder, @NonNull String item) {
        // Each bind replaces the text, so a recycled holder never keeps an older footer.
        holder.setText(R.id.template_word, item);

    }
}
