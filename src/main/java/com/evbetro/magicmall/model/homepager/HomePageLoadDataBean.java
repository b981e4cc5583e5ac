/*
 * Pairs a template type string with an untyped list of that template's data items.
 */
package com.evbetro.magicmall.model.homepager;

import java.util.List;

public class HomePageLoadDataBean {
    public String templetType; // 模板类型
    public List<Object> dataList; // 数据列表
}
