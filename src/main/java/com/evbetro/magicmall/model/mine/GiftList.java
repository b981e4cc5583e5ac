/*
 * Holds a gift list together with its total and waiting counts, both kept as strings.
 */
package com.evbetro.magicmall.model.mine;

import java.util.List;

public class GiftList {
    public String totalCount;
    public String waitGiftCount;
    public List<MyGift> gifts;
}
