/*
 * Holds three counts as strings, the same field set that OrderCountBean has.
 */
package com.evbetro.magicmall.model.mine;

public class Numer {
    public String viewCount;
    public String waitRecCount;
    public String waitUseCount;
}
