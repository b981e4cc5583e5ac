/*
 * Adds to the base store info a list of templates typed as plain Object, whose entries callers
 * must type-check, and an audit status that has only a setter here.
 */
package com.evbetro.magicmall.model.homepager.store;

import com.evbetro.magicmall.model.homepager.StoreBaseInfoBean;

import java.util.ArrayList;

/**
 * 店铺首页：店铺基本信息、审核状态和模板列表（TemplateStoreGoods、ImageModel、TemplateWord）
 */
public class StoreInfoBean extends StoreBaseInfoBean {
    public ArrayList<Object> templateList;
    private String storeAuditStatus;

    public void setStoreAuditStatus(String storeAuditStatus) {
        this.storeAuditStatus = storeAuditStatus;
    }
}
