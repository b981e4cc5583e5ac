/*
 * Carries a text snippet with link, style and title; txtStyle starts empty, not null.
 */
package com.evbetro.magicmall.model.homepager;

public class TemplateWord {
    public String url;
    public String txtContent;
    public String txtStyle = "";
    public String title;
    public ClickAction mClickAction = new ClickAction();
}
