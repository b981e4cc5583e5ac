/*
 * Holds the title, description, link and image URL for one share, all as strings.
 */
package com.evbetro.magicmall.model.mine;

public class ShareBean {

    public String title;
    public String desc;
    public String link;
    public String imgUrl;
}
