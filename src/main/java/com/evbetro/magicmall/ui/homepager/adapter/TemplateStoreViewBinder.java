/*
 * Binds a store card: logo, name, on-sale count, collector count, certification label, up to three
 * goods thumbnails, and click handlers for the store and for each thumbnail. A store tap passes
 * storeId and storeName to the store's action. A thumbnail tap goes through clickAction with that
 * goods item's own action and SKU.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.TempletStoreBean;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;

import me.drakeet.multitype.ItemViewBinder;

public class TemplateStoreViewBinder extends ItemViewBinder<TempletStoreBean, RecyclerViewHolder> {
    private static final String TAG = "TemplateStoreViewBinder";

    @NonNull
    @Override
    protected RecyclerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.template_store, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerViewHolder holder, @NonNull TempletStoreBean item) {
        // Keeping this holder out of the recycle pool means views left untouched are not carried
        // over from another item. This covers slots skipped for a short goods list and an unknown
        // auditType.
        holder.setIsRecyclable(false);
        Utils.showImageOnImageView((ImageView) holder.get(R.id.iv_preview_merchant_logo),item.storePicture);
        holder.setText(R.id.iv_preview_merchant_name,item.storeName);
        holder.setText(R.id.tv_sale_num,"在售商品:" + item.onSaleNum + "件");
        // collectNum is a string, and a value that is not a number makes parseLong throw. Counts
        // of 10000 or more use the 万 unit with integer division, so 25000 shows as 2万人已收藏 and 9999
        // shows as 9999人已收藏.
        if (Long.parseLong(item.collectNum) < 10000){
            holder.setText(R.id.tv_collect_num,item.collectNum + "人已收藏");
        }else {
            holder.setText(R.id.tv_collect_num,(Long.parseLong(item.collectNum) / 10000) + "万人已收藏");
        }
        holder.setText(R.id.tv_store_goods_label_left,item.storeIntroduce);
        // Only bus and pre map to a label; any other value leaves the text from the layout.
        if ("bus".equals(item.auditType)){
            holder.setText(R.id.tv_certificate_style,"企业认证");
        }else if ("pre".equals(item.auditType)){
            holder.setText(R.id.tv_certificate_style,"个人认证");
        }
        holder.setText(R.id.tv_store_goods_label_left,item.goodsPicLabel);
        ImageView iv_template_store_left = (ImageView) holder.get(R.id.iv_template_store_left);
        ImageView iv_template_store_center = (ImageView) holder.get(R.id.iv_template_store_center);
        ImageView iv_template_store_right = (ImageView) holder.get(R.id.iv_template_store_right);
        Logger.t(TAG).d(">>> 000000000000000 begin" + item.storeName +  " " + item.goodsLists.size());
        // Each thumbnail slot is filled only when the list reaches its index, so a single goods
        // item fills the left slot and leaves center and right as inflated.
        if (item.goodsLists.size() > 0 && item.goodsLists.get(0) != null){
            Utils.showImageOnImageView(iv_template_store_left,item.goodsLists.get(0).picture);
            Logger.t(TAG).d(">>> 000000000000000 " + item.goodsLists.get(0).picture);
        }
        if (item.goodsLists.size() >= 2){
            Utils.showImageOnImageView(iv_template_store_center,item.goodsLists.get(1).picture);
            Logger.t(TAG).d(">>> 11111111111111111111 " + item.goodsLists.get(1).picture);
        }
        if (item.goodsLists.size() >= 3){
            Utils.showImageOnImageView(iv_template_store_right,item.goodsLists.get(2).picture);
            Logger.t(TAG).d(">>> 222222222222222222222222 " + item.goodsLists.get(2).picture);
        }
        // Without mAction the store tap is ignored.
        holder.get(R.id.jump_storeinfo).setOnClickListener(view -> {
            if (item.mAction != null){
                item.mAction.setMerchantId(item.storeId);
                item.mAction.setMerchantName(item.storeName);
                item.mAction.display(view.getContext());
            }
        });
        // Listeners are attached under the same size checks, so empty slots get no click handler.
        if (item.goodsLists.size() >= 1){
            holder.get(R.id.iv_template_store_left).setOnClickListener(view ->{
                clickAction(view, item.goodsLists.get(0).mClickAction,item.goodsLists.get(0).goodsSku);
        });
        }
        if (item.goodsLists.size() >= 2){
            holder.get(R.id.iv_template_store_center).setOnClickListener(view ->{
                clickAction(view, item.goodsLists.get(1).mClickAction,item.goodsLists.get(1).goodsSku);
            });
        }
        if (item.goodsLists.size() >= 3){
            holder.get(R.id.iv_template_store_right).setOnClickListener(view ->{
                clickAction(view, item.goodsLists.get(2).mClickAction,item.goodsLists.get(2).goodsSku);
            });
        }
    }
    /**
     * Shared by the three thumbnails: it sets the goods SKU as the card id on that item's action
     * and displays it, while a null action only logs.
     */
    private void clickAction(View view,ClickAction clickAction,String cardId){
        Logger.d("templetGoods2 click action=" + clickAction);
        if (clickAction != null){
            Logger.d("templetGoods2 click action exec");
            clickAction.setCardId(cardId);
            clickAction.display(view.getContext());
        }
    }
}
