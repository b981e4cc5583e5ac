/*
 * Pairs a drawable resource id with a text description for display.
 */
package com.evbetro.magicmall.model;

public class Plate {
    public int resId;
    public String desc;

    public Plate(int resId, String desc) {
        this.resId = resId;
        this.desc = desc;
    }
}
