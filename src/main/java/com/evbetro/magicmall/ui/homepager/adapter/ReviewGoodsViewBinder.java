/*
 * Binds one goods detail card (a NewGoodsDetails wrapping a NewCardModel) into a RecyclerView row
 * and wires three click targets on it. onBindViewHolder fills the goods, price, stock and store
 * texts, then attaches listeners that open StoreActivity, show a call-confirmation dialog, or show
 * a bottom share sheet. The two dialog methods run only from those listeners, and each call builds
 * a fresh Dialog and inflated view. The goodsId given to the constructor is shared by every item
 * this binder binds and is what the share links carry, while the store id in those links comes
 * from each item's card model.
 */
package com.evbetro.magicmall.ui.homepager.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbetro.magicmall.R;
import com.evbetro.magicmall.adapter.CommonAdapter;
import com.evbetro.magicmall.adapter.ViewHolder;
import com.evbetro.magicmall.base.RecyclerViewHolder;
import com.evbetro.magicmall.model.Plate;
import com.evbetro.magicmall.model.homepager.goods.NewGoodsDetails;
import com.evbetro.magicmall.model.shoppingcart.NewCardModel;
import com.evbetro.magicmall.ui.homepager.activity.StoreActivity;
import com.evbetro.magicmall.utils.ShareUtils;
import com.evbetro.magicmall.utils.app.ToastHelper;
import com.evbetro.magicmall.utils.app.Utils;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ReviewGoodsViewBinder extends ItemViewBinder<NewGoodsDetails, RecyclerViewHolder> {
    private static final String TAG = "ReviewGoodsViewBinder";
    /**
     * Activity used for the dialogs, the StoreActivity intent, toasts and the clipboard service;
     * dialogs need an activity window to show on.
     */
    private Activity mContext;
    /**
     * Both price patterns put the yuan sign before a %s value, so String.format renders any field
     * type through String.valueOf; for example a price of 9.9 shows as "¥9.9".
     */
    private static final String PRICE_OLD_FORMAT = "¥%s";
    private static final String PRICE_CURRENT_FORMAT = "¥%s";
    /**
     * Stock pattern filled the same way, so a stock of 12 shows the remaining-stock prefix
     * followed by 12.
     */
    private static final String STOCK = "剩余:%s";
    /**
     * Goods id placed in every share link built by showShareDialog; it is fixed per binder and not
     * read from the bound item.
     */
    private String goodsId;

    public ReviewGoodsViewBinder(Activity context, String goodsId) {
        this.mContext = context;
        this.goodsId=goodsId;

    }

    @Override
    protected RecyclerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout's params resolve against it.
        return new RecyclerViewHolder(inflater.inflate(R.layout.review_goods_details_goods, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(RecyclerViewHolder holder, NewGoodsDetails goods) {
        // Every field below is read through cardModel, so an item whose cardModel is null fails
        // here with a NullPointerException.
        NewCardModel cardModel = goods.cardModel;


        holder.setText(R.id.tv_template_goods_title, cardModel.mGoodsName);
        holder.setText(R.id.tv_template_goods_desc, cardModel.mGoodsIntroduction);
        /*剩余库存数量*/
        holder.setText(R.id.tv_template_goods_stock, String.format(STOCK, cardModel.mGoodsStock));
        /*运费*/
        holder.setText(R.id.goods_fee, "运费:包邮");

        holder.setText(R.id.tv_sale_num, "销量:" + cardModel.salesVolume);
        //现价
        holder.setText(R.id.tv_template_goods_price, String.format(PRICE_CURRENT_FORMAT, cardModel.currentPrice));
        TextView tvTemplateGoodsOldPrice = holder.get(R.id.tv_template_goods_old_price);
        // OR-ing the strike-through bit keeps the paint's other flags, and since the bit is only
        // ever added, rebinding a recycled view leaves it set instead of toggling it.
        tvTemplateGoodsOldPrice.getPaint().setFlags(tvTemplateGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        //原价
        tvTemplateGoodsOldPrice.setText(String.format(PRICE_OLD_FORMAT, cardModel.initialPrice));
        //店铺logo图片加载
        Logger.d(TAG + " mStoreLogoUrl :" + cardModel.mStorelogoUrl);
        ImageView imageView = holder.get(R.id.iv_preview_merchant_logo);
        // The cast requires the logo view in this layout to be a QMUIRadiusImageView; any other
        // ImageView type would throw ClassCastException.
        Utils.showImageOnImageView((QMUIRadiusImageView) imageView, cardModel.mStorelogoUrl);
        //店铺名称
        holder.setText(R.id.iv_preview_merchant_name, cardModel.mStoreName);
        //店铺简介
        holder.setText(R.id.iv_preview_merchant_introduce, cardModel.storeIntroduce);
        //店铺收藏数
        holder.setText(R.id.tv_collect_num, cardModel.collectNum + " 人已收藏");
        //店铺标签
        if ("bus".equals(cardModel.auditType)) {
            holder.setText(R.id.tv_auditType, "企业认证");
        } else if ("pre".equals(cardModel.auditType)) {
            holder.setText(R.id.tv_auditType, "个人认证");
        }

        //进入店铺
        holder.get(R.id.rl_to_store_detail).setOnClickListener(v -> {
            // The store id and store name travel under the keys param1 and param2, so
            // StoreActivity must read those same keys.
            Intent intent = new Intent(mContext, StoreActivity.class);
            intent.putExtra("param1", goods.cardModel.storeId);
            intent.putExtra("param2", goods.cardModel.mStoreName);
            mContext.startActivity(intent);
        });
        holder.get(R.id.ll_custom_service).setOnClickListener(v -> {
            // Only an exactly empty string counts as no phone number and shows a toast; any other
            // value, null included, opens the confirmation dialog.
            if ("".equals(goods.cardModel.contactNumber)) {
                ToastHelper.showShortToast(mContext, "暂无客服电话,我们会尽快联系该商家");
            } else {
                showCustomServiceDialog("是否联系商家？", "拨打电话", goods);
            }

        });
        holder.get(R.id.ll_share).setOnClickListener(v -> {
            showShareDialog(goods);
        });

    }

    /**
     * Shows a centred confirmation dialog with the given title and content text; accepting passes
     * the store's contact number to Utils.gotoDialPage and then dismisses, refusing only
     * dismisses.
     */
    private void showCustomServiceDialog(String title, String content, NewGoodsDetails goods) {
        final Dialog mMyDialog = new Dialog(mContext, R.style.dialog_mid_style);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_contact_store, null);
        TextView tvTitle = mView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = mView.findViewById(R.id.tv_content);
        tvContent.setText(content);

        View refusedView = mView.findViewById(R.id.tv_dialog_refused);
        refusedView.setOnClickListener(v -> mMyDialog.dismiss());

        View acceptView = mView.findViewById(R.id.tv_dialog_accept);
        acceptView.setOnClickListener(v -> {
            Utils.gotoDialPage(mContext, goods.cardModel.contactNumber);
            mMyDialog.dismiss();
        });

        // Back press or a tap outside also closes the dialog without dialling.
        mMyDialog.setCancelable(true);
        mMyDialog.setCanceledOnTouchOutside(true);

        mMyDialog.setContentView(mView);
        mMyDialog.show();
    }

    /**
     * 分享
     */
    public void showShareDialog(NewGoodsDetails cardModel) {
        // Builds a bottom share sheet whose grid offers five targets; a tap either shares the
        // goods link, copies it, or does nothing, and the sheet closes afterwards.
        final Dialog mMyDialog = new Dialog(mContext, R.style.dialog_style);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);

        mView.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> mMyDialog.cancel());

        // A tapped entry's grid position equals its index in this list, so the handler's branches
        // 0 to 4 rely on this order: WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, then clipboard copy.
        // Reordering the list without the branches sends taps to the wrong target.
        List<Plate> plates = new ArrayList<>();
        plates.add(new Plate(R.mipmap.ic_wx_friends, "微信好友"));
        plates.add(new Plate(R.mipmap.ic_wx_circle, "朋友圈"));
        plates.add(new Plate(R.mipmap.ic_share_qq, "QQ好友"));
        plates.add(new Plate(R.mipmap.ic_share_qq_zone, "QQ空间"));
        plates.add(new Plate(R.mipmap.ic_share_copy_link, "复制链接"));
        GridView gridView = mView.findViewById(R.id.gv_share_content);
        // CommonAdapter calls convert once per plate to put its icon and label into
        // item_gridview_share_card.
        gridView.setAdapter(new CommonAdapter<Plate>(mContext, plates, R.layout.item_gridview_share_card) {
            @Override
            public void convert(ViewHolder helper, Plate item) {
                helper.setImageResource(R.id.item_share_pic, item.resId);
                helper.setText(R.id.item_share_desc, item.desc);
            }
        });

        // Every branch builds the same link from this binder's goodsId and the item's storeId;
        // positions 0 to 3 hand it to ShareUtils.shareWeb with the goods name, introduction, logo
        // and the icon_login_logo drawable, differing only in the SHARE_MEDIA target.
        gridView.setOnItemClickListener((parent, v, position, id) ->
        {
            // With a null item no branch runs, but the sheet is still cancelled below.
            if (null != cardModel) {
                if (position == 0) {
                    String shareUrl = "https://share.mall.example/cloudmall/index.html" +
                            "#/goodsDetails?goodsId=" + goodsId
                            + "&store_id=" + cardModel.cardModel.storeId;

                    ShareUtils.shareWeb(mContext, shareUrl, cardModel.cardModel.getmGoodsName(), cardModel.cardModel.getmGoodsIntroduction(),cardModel.cardModel.getmGoodsLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.WEIXIN);
                } else if (position == 1) {
                    String shareUrl = "https://share.mall.example/cloudmall/index.html" +
                            "#/goodsDetails?goodsId=" + goodsId
                            + "&store_id=" + cardModel.cardModel.storeId;

                    ShareUtils.shareWeb(mContext, shareUrl, cardModel.cardModel.getmGoodsName(), cardModel.cardModel.getmGoodsIntroduction(), cardModel.cardModel.getmGoodsLogo(),R.drawable.icon_login_logo,  SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (position == 2) {
                    String shareUrl = "https://share.mall.example/cloudmall/index.html" +
                            "#/goodsDetails?goodsId=" + goodsId
                            + "&store_id=" + cardModel.cardModel.storeId;

                    ShareUtils.shareWeb(mContext, shareUrl, cardModel.cardModel.getmGoodsName(),cardModel.cardModel. getmGoodsIntroduction(), cardModel.cardModel.getmGoodsLogo(), R.drawable.icon_login_logo, SHARE_MEDIA.QQ);
                } else if (position == 3) {
                    String shareUrl ="https://share.mall.example/cloudmall/index.html" +
                            "#/goodsDetails?goodsId=" + goodsId
                            + "&store_id=" + cardModel.cardModel.storeId;
                    ShareUtils.shareWeb(mContext, shareUrl, cardModel.cardModel.getmGoodsName(), cardModel.cardModel.getmGoodsIntroduction(), cardModel.cardModel.getmGoodsLogo(),R.drawable.icon_login_logo,  SHARE_MEDIA.QZONE);
                } else if (position == 4) {
                    String shareUrl = "https://share.mall.example/cloudmall/index.html" +
                            "#/goodsDetails?goodsId=" + goodsId
                            + "&store_id=" + cardModel.cardModel.storeId;
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The goods name becomes the clip's label and the link its plain-text content.
                    ClipData mClipData = ClipData.newPlainText(cardModel.cardModel.getmGoodsName(), shareUrl);
                    clipboardManager.setPrimaryClip(mClipData);
                    // 已复制到剪贴板
                    ToastHelper.showShortToast(mContext, "已复制到剪贴板");
                }
            }
            // The sheet is cancelled after every tap, whether or not a branch ran.
            if (null != mMyDialog) {
                mMyDialog.cancel();
            }
        });


        mMyDialog.setContentView(mView);

        // getWindow can return null, hence the check; otherwise the sheet is anchored to the
        // bottom edge, stretched to full width and sized to its content height.
        Window dialogWindow = mMyDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams winLayoutParams = dialogWindow.getAttributes();
            winLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽高可设置具体大小
            winLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(winLayoutParams);
        }

        mMyDialog.show();
    }
}
