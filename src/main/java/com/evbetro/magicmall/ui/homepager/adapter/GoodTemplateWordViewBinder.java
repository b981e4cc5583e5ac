/*
 * Shows a TemplateWord as a tappable line of text. The word text fills template_word, and a tap
 * runs the word's ClickAction after giving it the word's title and URL.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.TemplateWord;

import me.drakeet.multitype.ItemViewBinder;

public class GoodTemplateWordViewBinder extends ItemViewBinder<TemplateWord, RecyclerViewHolder> {
    @Override
    protected RecyclerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        return new RecyclerViewHolder(inflater.inflate(R.layout.template_word_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerViewHolder holder,
            @NonNull final TemplateWord item) {
        holder.setText(R.id.template_word, item.txtContent);

        // The listener is replaced on each bind, so a recycled holder acts on the item bound last.
        holder.get(R.id.template_word).setOnClickListener(view -> {
            ClickAction clickAction = item.mClickAction;
            // Words without an action only show their text, and a tap on them does nothing.
            if (clickAction != null) {
                clickAction.setWebUrl(item.title, item.url);
                clickAction.display(view.getContext());
            }
        });
    }
}
