/*
 * Holds four public strings, mType, mPic, mTxt and mSite, all null until assigned.
 */
package com.evbetro.magicmall.model.homepager.goods;

public class TemplateBean {

    public String mType;
    public String mPic;
    public String mTxt;
    public String mSite;
}
