/*
 * Describes one goods card for the cart: store data, goods data, stock, check state, on-shelf
 * state and contact data, with bean accessors for each field. It can open its own display through
 * ClickAction and parse its current price to a double. As a Parcelable it is flattened by
 * writeToParcel and rebuilt by the Parcel constructor through CREATOR. Both walk the fields in one
 * fixed order, and the two enum fields travel as ordinals, with -1 standing for null.
 */
package com.evbetro.magicmall.model.shoppingcart;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evbetro.magicmall.model.homepager.ClickAction;
import com.evbetro.magicmall.model.homepager.goods.CheckState;
import com.evbetro.magicmall.model.homepager.goods.GoodsState;

public class CardModel implements Parcelable {

    public String mStoreName;  //商铺名称
    public String mStorelogoUrl ;
    public String storeIntroduce;
    public String storeId;

    public String mGoodsNo;      //商品号id
    /**
     * Price as text; getCardPriceDouble parses it, so a decimal string such as "12.50" is expected
     * here.
     */
    public String mCurrentPrice;
    public String mOldPrice;
    public String mGoodsName ;
    public String goodsNumber ; //商品编号

    public String mGoodsIntroduction ;
    public int mGoodsStock ;  //商品的库存
    public String mGoodsLogo ;   //商品的Logo,即商品图片
    public CheckState mCheckState ; //定义购物车商品，是否在库存，或者失效，在库存或者可购买的，是选中态。
    //商品地址
    public String mGoodsUrl ;
    //上下架状态
    public GoodsState mStutas ;
    public String mCheckDesc ;
    public String contactNumber;
    /**
     * Passed to ClickAction.setMerchantLogo by displayClick.
     */
    public String merchantUrl;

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
     * Builds a new ClickAction on each call, sets mGoodsNo as its card id and merchantUrl as its
     * merchant logo, then hands it the context to display. No state is kept on this object.
     */
    public void displayClick(Context context){
        ClickAction clickAction = new ClickAction () ;
        clickAction.setCardId(mGoodsNo);
        clickAction.setMerchantLogo(merchantUrl);
        clickAction.display(context);
    }

    /**
     * Returns mCurrentPrice as a double; for example "12.50" gives 12.5, while a non-numeric
     * string such as "abc" prints the stack trace and yields the 0.0 default.
     */
    public double getCardPriceDouble(){
        double price = 0.0;
        try {
            price = Double.valueOf(mCurrentPrice);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise be the only constructor;
     * leaves every field at its default.
     */
    public CardModel() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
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
        // Writes the enum as its ordinal, or -1 for null, because Parcel has no direct enum write;
        // for example the third constant is written as 2.
        dest.writeInt(this.mCheckState == null ? -1 : this.mCheckState.ordinal());
        dest.writeString(this.mGoodsUrl);
        dest.writeInt(this.mStutas != null ? this.mStutas.ordinal() : -1);
        dest.writeString(this.mCheckDesc);
        dest.writeString(this.contactNumber);
        dest.writeString(this.merchantUrl);
    }

    /**
     * Reads back in writeToParcel order; mGoodsStock and both enums use readInt to match their
     * writeInt calls.
     */
    protected CardModel(Parcel in) {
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
        // Maps -1 back to null and any other value to the constant at that ordinal, so 2 gives
        // CheckState.values()[2]. This holds only while writer and reader share the same enum
        // order.
        this.mCheckState = tmpMCheckState == -1 ? null : CheckState.values()[tmpMCheckState];
        this.mGoodsUrl = in.readString();
        int tmpMStutas = in.readInt();
        this.mStutas = tmpMStutas == -1 ? null : GoodsState.values()[tmpMStutas];
        this.mCheckDesc = in.readString();
        this.contactNumber = in.readString();
        this.merchantUrl = in.readString();
    }

    /**
     * Required by Parcelable so that Android can rebuild CardModel instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<CardModel> CREATOR = new Parcelable.Creator<CardModel>() {
        @Override
        public CardModel createFromParcel(Parcel source) {
            return new CardModel(source);
        }

        @Override
        public CardModel[] newArray(int size) {
            // Returns an array of nulls of the given size, which the framework then fills.
            return new CardModel[size];
        }
    };
}
