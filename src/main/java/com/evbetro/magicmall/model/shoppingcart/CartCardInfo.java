/*
 * Ties a card model to its cart id, its count in the cart and its stock number, and passes all
 * four through a Parcel in one fixed order.
 */
package com.evbetro.magicmall.model.shoppingcart;

import android.os.Parcel;
import android.os.Parcelable;

public class CartCardInfo implements Parcelable {

    public NewCardModel mCardModel ;
    public int mCount ;

    //购物车id
    public String mCartId ;

    //库存数
    public int mStockNumber ;

    /**
     * Parameter order differs from field order: card, cart id, count, then stock.
     */
    public CartCardInfo(NewCardModel cardModel, String CartId, int count, int stockNumber ) {
        mCardModel = cardModel ;
        mCartId = CartId ;
        mCount = count ;
        mStockNumber = stockNumber ;
    }

    protected CartCardInfo(Parcel in) {
        // Reads fields in the same order writeToParcel writes them: model, count, cart id, stock.
        mCardModel = (NewCardModel) in.readParcelable(CardModel.class.getClassLoader());
        mCount = in.readInt();
        mCartId = in.readString();
        mStockNumber = in.readInt();
    }

    public static final Creator<CartCardInfo> CREATOR = new Creator<CartCardInfo>() {
        @Override
        public CartCardInfo createFromParcel(Parcel in) {
            return new CartCardInfo(in);
        }

        @Override
        public CartCardInfo[] newArray(int size) {
            return new CartCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nests the model through its own writeToParcel and passes the flags through.
        dest.writeParcelable(mCardModel,flags);
        dest.writeInt(mCount);
        dest.writeString(mCartId);
        dest.writeInt(mStockNumber);
    }
}
