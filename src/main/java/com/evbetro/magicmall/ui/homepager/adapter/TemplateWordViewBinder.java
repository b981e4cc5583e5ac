/*
 * Binds a text block whose content, alignment and optional link come from a TemplateWord item;
 * tapping it opens the item's url through its click action.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.homepager.TemplateWord;

import me.drakeet.multitype.ItemViewBinder;

public class TemplateWordViewBinder extends ItemViewBinder<TemplateWord, RecyclerViewHolder> {
    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.template_word_view, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder( RecyclerViewHolder holder,  TemplateWord item) {
        holder.setText(R.id.template_word ,item.txtContent);
        TextView textView = (TextView) holder.get(R.id.template_word);
        // LEFT, RIGHT and MIDDLE map to gravities. Any other value leaves the gravity the view
        // already has, and a null txtStyle makes the string switch throw NullPointerException.
        switch (item.txtStyle){
            case "LEFT":{
                textView.setGravity(Gravity.LEFT);
                break;
            }
            case "RIGHT":{
                textView.setGravity(Gravity.RIGHT);
                break;
            }
            case "MIDDLE":{
                textView.setGravity(Gravity.CENTER);
                break;
            }
        }
        holder.get(R.id.template_word).setOnClickListener(view -> {
            // A tap acts only when url is non-empty and mClickAction is set. Title and url are
            // passed together to setWebUrl before display.
            if (item.url != null && !"".equals(item.url)){
                if (item.mClickAction != null){
                    item.mClickAction.setWebUrl(item.title,item.url);
                    item.mClickAction.display(view.getContext());
                }
            }
        });
    }
}
