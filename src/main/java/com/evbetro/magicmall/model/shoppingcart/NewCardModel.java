/*
 * Holds the data of one goods card (store, goods, price, stock, review and merchant fields) on top
 * of CardModel, and lets the card move between Android components as a Parcel. Most accessors
 * override CardModel methods and use fields declared here. getmCurrentPrice and getmOldPrice
 * instead use the inherited mCurrentPrice and mOldPrice. writeToParcel and the Parcel constructor
 * must keep one shared field order, and CREATOR is how Android rebuilds an instance from that
 * parcel.
 */
package com.evbetro.magicmall.model.shoppingcart;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.goods.CheckState;
import com.evbetro.magicmall.model.homepager.goods.GoodsState;

public class NewCardModel extends CardModel implements Parcelable {

    public String mStoreName;
    public String mStorelogoUrl;
    public String storeIntroduce;
    public String storeId;
    public String mGoodsNo;
    /**
     * Price text parsed by getCardPriceDouble and written to the parcel; it is a separate field
     * from the inherited mCurrentPrice that getmCurrentPrice returns.
     */
    public String currentPrice;
    /**
     * Parceled but has no accessor in this class; getmOldPrice returns the inherited mOldPrice
     * instead.
     */
    public String initialPrice;
    public String mGoodsName;

    /**
     * collectStatus is not written to the parcel, so an instance rebuilt through CREATOR has it
     * null.
     */
    public String getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(String collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String collectStatus;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    @Override
    public String getmStoreName() {
        return mStoreName;
    }

    @Override
    public void setmStoreName(String mStoreName) {
        this.mStoreName = mStoreName;
    }

    @Override
    public String getmStorelogoUrl() {
        return mStorelogoUrl;
    }

    @Override
    public void setmStorelogoUrl(String mStorelogoUrl) {
        this.mStorelogoUrl = mStorelogoUrl;
    }

    @Override
    public String getStoreIntroduce() {
        return storeIntroduce;
    }

    @Override
    public void setStoreIntroduce(String storeIntroduce) {
        this.storeIntroduce = storeIntroduce;
    }

    @Override
    public String getStoreId() {
        return storeId;
    }

    @Override
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public String getmGoodsNo() {
        return mGoodsNo;
    }

    @Override
    public void setmGoodsNo(String mGoodsNo) {
        this.mGoodsNo = mGoodsNo;
    }

    /**
     * Returns the mCurrentPrice field inherited from CardModel, not currentPrice;
     * getCardPriceDouble does not read that inherited value, and writeToParcel does not write it.
     */
    @Override
    public String getmCurrentPrice() {
        return mCurrentPrice;
    }

    @Override
    public void setmCurrentPrice(String mCurrentPrice) {
        this.mCurrentPrice = mCurrentPrice;
    }

    @Override
    public String getmOldPrice() {
        return mOldPrice;
    }

    @Override
    public void setmOldPrice(String mOldPrice) {
        this.mOldPrice = mOldPrice;
    }

    @Override
    public String getmGoodsName() {
        return mGoodsName;
    }

    @Override
    public void setmGoodsName(String mGoodsName) {
        this.mGoodsName = mGoodsName;
    }

    @Override
    public String getGoodsNumber() {
        return goodsNumber;
    }

    @Override
    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    @Override
    public String getmGoodsIntroduction() {
        return mGoodsIntroduction;
    }

    @Override
    public void setmGoodsIntroduction(String mGoodsIntroduction) {
        this.mGoodsIntroduction = mGoodsIntroduction;
    }

    @Override
    public int getmGoodsStock() {
        return mGoodsStock;
    }

    @Override
    public void setmGoodsStock(int mGoodsStock) {
        this.mGoodsStock = mGoodsStock;
    }

    @Override
    public String getmGoodsLogo() {
        return mGoodsLogo;
    }

    @Override
    public void setmGoodsLogo(String mGoodsLogo) {
        this.mGoodsLogo = mGoodsLogo;
    }

    @Override
    public CheckState getmCheckState() {
        return mCheckState;
    }

    @Override
    public void setmCheckState(CheckState mCheckState) {
        this.mCheckState = mCheckState;
    }

    @Override
    public String getmGoodsUrl() {
        return mGoodsUrl;
    }

    @Override
    public void setmGoodsUrl(String mGoodsUrl) {
        this.mGoodsUrl = mGoodsUrl;
    }

    @Override
    public GoodsState getmStutas() {
        return mStutas;
    }

    @Override
    public void setmStutas(GoodsState mStutas) {
        this.mStutas = mStutas;
    }

    @Override
    public String getmCheckDesc() {
        return mCheckDesc;
    }

    @Override
    public void setmCheckDesc(String mCheckDesc) {
        this.mCheckDesc = mCheckDesc;
    }

    @Override
    public String getContactNumber() {
        return contactNumber;
    }

    @Override
    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    @Override
    public String getMerchantUrl() {
        return merchantUrl;
    }

    @Override
    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public String goodsNumber;

    /**
     * Builds a new ClickAction on each call, with mGoodsNo as the card id and merchantUrl as the
     * merchant logo value, then runs it against the given context.
     */
    @Override
    public void displayClick(Context context) {
        ClickAction action = new ClickAction();
        action.setCardId(mGoodsNo);
        action.setMerchantLogo(merchantUrl);
        action.display(context);
    }

    public String mGoodsIntroduction;
    public int mGoodsStock;
    public String mGoodsLogo;
    public CheckState mCheckState;
    public String mGoodsUrl;
    public GoodsState mStutas;
    //审批
    public String mCheckDesc;  //审核反馈描述
    public String contactNumber;  //商家联系方式
    public String merchantUrl;  //商家主页
    /**
     * collectNum through sellerId are never written to the parcel, so after a round trip they come
     * back null.
     */
    public String collectNum;
    public String salesVolume;
    public String auditType;
    public String goodsStatus;
    public String sellerId;

    @Override
    public double getCardPriceDouble() {
        double doublePrice = 0.0;
        try {

            doublePrice = Double.valueOf(currentPrice);


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return doublePrice;
    }

    public NewCardModel() {
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mStoreName);
        dest.writeString(this.mStorelogoUrl);
        dest.writeString(this.storeIntroduce);
        dest.writeString(this.storeId);
        dest.writeString(this.mGoodsNo);
        dest.writeString(this.currentPrice);
        dest.writeString(this.initialPrice);
        dest.writeString(this.mGoodsName);
        dest.writeString(this.goodsNumber);
        dest.writeString(this.mGoodsIntroduction);
        dest.writeInt(this.mGoodsStock);
        dest.writeString(this.mGoodsLogo);
        // Enums are stored as their ordinal, with -1 for null. Reordering CheckState or GoodsState
        // constants changes what an already written ordinal decodes to.
        dest.writeInt(this.mCheckState == null ? -1 : this.mCheckState.ordinal());
        dest.writeString(this.mGoodsUrl);
        dest.writeInt(this.mStutas != null ? this.mStutas.ordinal() : -1);
        dest.writeString(this.mCheckDesc);
        dest.writeString(this.contactNumber);
        dest.writeString(this.merchantUrl);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; fields outside that sequence keep their
     * defaults.
     */
    protected NewCardModel(Parcel in) {
        this.mStoreName = in.readString();
        this.mStorelogoUrl = in.readString();
        this.storeIntroduce = in.readString();
        this.storeId = in.readString();
        this.mGoodsNo = in.readString();
        this.currentPrice = in.readString();
        this.initialPrice = in.readString();
        this.mGoodsName = in.readString();
        this.goodsNumber = in.readString();
        this.mGoodsIntroduction = in.readString();
        this.mGoodsStock = in.readInt();
        this.mGoodsLogo = in.readString();
        int tmpMCheckState = in.readInt();
        // -1 restores null; any other value indexes values(), so a number outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        this.mCheckState = tmpMCheckState == -1 ? null : CheckState.values()[tmpMCheckState];
        this.mGoodsUrl = in.readString();
        int tmpMStutas = in.readInt();
        this.mStutas = tmpMStutas == -1 ? null : GoodsState.values()[tmpMStutas];
        this.mCheckDesc = in.readString();
        this.contactNumber = in.readString();
        this.merchantUrl = in.readString();
    }

    /**
     * Android calls this to recreate instances. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<NewCardModel> CREATOR = new Creator<NewCardModel>() {
        @Override
        public NewCardModel createFromParcel(Parcel source) {
            return new NewCardModel(source);
        }

        @Override
        public NewCardModel[] newArray(int size) {
            return new NewCardModel[size];
        }
    };
}
