/*
 * Holds one goods card with its store, review state and merchant details, and moves it between
 * Android components as a Parcel. Unlike NewCardModel it extends only Object, keeps its prices in
 * mCurrentPrice and mOldPrice, and writes every declared field to the parcel. A round trip through
 * CREATOR therefore restores all of its fields. writeToParcel and the Parcel constructor share one
 * field order that must stay in step.
 */
package com.evbetro.magicmall.model.shoppingcart;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.goods.CheckState;
import com.evbetro.magicmall.model.homepager.goods.GoodsState;

public class StoreCardModel implements Parcelable {


    public String mStoreName;
    public String mStorelogoUrl;
    public String storeIntroduce;
    public String storeId;
    public String mGoodsNo;
    /**
     * Price text that getCardPriceDouble parses; mOldPrice beside it is only stored and parceled.
     */
    public String mCurrentPrice;
    public String mOldPrice;
    public String mGoodsName;
    public String goodsNumber;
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


    public String getmStoreName() {
        return mStoreName;
    }

    public void setmStoreName(String mStoreName) {
        this.mStoreName = mStoreName;
    }

    public String getmStorelogoUrl() {
        return mStorelogoUrl;
    }

    public void setmStorelogoUrl(String mStorelogoUrl) {
        this.mStorelogoUrl = mStorelogoUrl;
    }

    public String getStoreIntroduce() {
        return storeIntroduce;
    }

    public void setStoreIntroduce(String storeIntroduce) {
        this.storeIntroduce = storeIntroduce;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getmGoodsNo() {
        return mGoodsNo;
    }

    public void setmGoodsNo(String mGoodsNo) {
        this.mGoodsNo = mGoodsNo;
    }

    public String getmCurrentPrice() {
        return mCurrentPrice;
    }

    public void setmCurrentPrice(String mCurrentPrice) {
        this.mCurrentPrice = mCurrentPrice;
    }

    public String getmOldPrice() {
        return mOldPrice;
    }

    public void setmOldPrice(String mOldPrice) {
        this.mOldPrice = mOldPrice;
    }

    public String getmGoodsName() {
        return mGoodsName;
    }

    public void setmGoodsName(String mGoodsName) {
        this.mGoodsName = mGoodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getmGoodsIntroduction() {
        return mGoodsIntroduction;
    }

    public void setmGoodsIntroduction(String mGoodsIntroduction) {
        this.mGoodsIntroduction = mGoodsIntroduction;
    }

    public int getmGoodsStock() {
        return mGoodsStock;
    }

    public void setmGoodsStock(int mGoodsStock) {
        this.mGoodsStock = mGoodsStock;
    }

    public String getmGoodsLogo() {
        return mGoodsLogo;
    }

    public void setmGoodsLogo(String mGoodsLogo) {
        this.mGoodsLogo = mGoodsLogo;
    }

    public CheckState getmCheckState() {
        return mCheckState;
    }

    public void setmCheckState(CheckState mCheckState) {
        this.mCheckState = mCheckState;
    }

    public String getmGoodsUrl() {
        return mGoodsUrl;
    }

    public void setmGoodsUrl(String mGoodsUrl) {
        this.mGoodsUrl = mGoodsUrl;
    }

    public GoodsState getmStutas() {
        return mStutas;
    }

    public void setmStutas(GoodsState mStutas) {
        this.mStutas = mStutas;
    }

    public String getmCheckDesc() {
        return mCheckDesc;
    }

    public void setmCheckDesc(String mCheckDesc) {
        this.mCheckDesc = mCheckDesc;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    /**
     * Creates a new ClickAction per call, with mGoodsNo as the card id and merchantUrl as the
     * merchant logo value, then runs it against the given context.
     */
    public void displayClick(Context context) {
        ClickAction action = new ClickAction();
        action.setCardId(mGoodsNo);
        action.setMerchantLogo(merchantUrl);
        action.display(context);
    }

    /**
     * Returns mCurrentPrice as a double, or 0.0 after printing a stack trace when the text is not
     * numeric: "9.9" gives 9.9, "free" gives 0.0. A null price is not covered by the catch, since
     * Double.valueOf(null) throws NullPointerException.
     */
    public double getCardPriceDouble() {
        double doublePrice = 0.0;
        try {

            doublePrice = Double.valueOf(mCurrentPrice);


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return doublePrice;
    }

    public StoreCardModel() {
    }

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
        dest.writeString(this.mCurrentPrice);
        dest.writeString(this.mOldPrice);
        dest.writeString(this.mGoodsName);
        dest.writeString(this.goodsNumber);
        dest.writeString(this.mGoodsIntroduction);
        dest.writeInt(this.mGoodsStock);
        dest.writeString(this.mGoodsLogo);
        dest.writeInt(this.mCheckState == null ? -1 : this.mCheckState.ordinal());
        dest.writeString(this.mGoodsUrl);
        dest.writeInt(this.mStutas != null ? this.mStutas.ordinal() : -1);
        dest.writeString(this.mCheckDesc);
        dest.writeString(this.contactNumber);
        dest.writeString(this.merchantUrl);
    }

    /**
     * Must read in exactly the order writeToParcel wrote: one mismatch shifts every later value
     * into the wrong field. An enum number other than -1 that is outside the range of values()
     * throws ArrayIndexOutOfBoundsException.
     */
    protected StoreCardModel(Parcel in) {
        this.mStoreName = in.readString();
        this.mStorelogoUrl = in.readString();
        this.storeIntroduce = in.readString();
        this.storeId = in.readString();
        this.mGoodsNo = in.readString();
        this.mCurrentPrice = in.readString();
        this.mOldPrice = in.readString();
        this.mGoodsName = in.readString();
        this.goodsNumber = in.readString();
        this.mGoodsIntroduction = in.readString();
        this.mGoodsStock = in.readInt();
        this.mGoodsLogo = in.readString();
        int tmpMCheckState = in.readInt();
        this.mCheckState = tmpMCheckState == -1 ? null : CheckState.values()[tmpMCheckState];
        this.mGoodsUrl = in.readString();
        int tmpMStutas = in.readInt();
        this.mStutas = tmpMStutas == -1 ? null : GoodsState.values()[tmpMStutas];
        this.mCheckDesc = in.readString();
        this.contactNumber = in.readString();
        this.merchantUrl = in.readString();
    }

    /**
     * Android uses this to recreate instances. createFromParcel delegates to the protected
     * constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<StoreCardModel> CREATOR = new Parcelable.Creator<StoreCardModel>() {
        @Override
        public StoreCardModel createFromParcel(Parcel source) {
            return new StoreCardModel(source);
        }

        @Override
        public StoreCardModel[] newArray(int size) {
            return new StoreCardModel[size];
        }
    };
}
