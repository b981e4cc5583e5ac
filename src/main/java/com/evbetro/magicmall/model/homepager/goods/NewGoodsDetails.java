/*
 * Groups carousel image URLs, TemplateBean entries, a cart count string and a NewCardModel; both
 * lists start empty rather than null.
 */
package com.evbetro.magicmall.model.homepager.goods;

import com.evbetro.magicmall.model.shoppingcart.NewCardModel;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsDetails {
    public List<String> carouselImageUrls = new ArrayList<>();
    public String shoppingCartNumber;
    public List<TemplateBean> imageUrlArray = new ArrayList<>();
    public NewCardModel cardModel;
}
