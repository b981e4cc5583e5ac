/*
 * Collects the exact key strings that client and server share, so parsing and form code use one
 * constant instead of repeating literals. Changing a value changes the key that is read or sent,
 * and it no longer matches the server.
 */
package com.evbetro.magicmall.network.common;

/**
 * 接口报文中的JSON与表单字段名
 */
public final class WalletDefine {
    /**
     * ProtoRequestTaskLib reads these two keys from every reply for the status code and the
     * message.
     */
    public static final String DQ_CODE = "dqCode";
    public static final String SHOW_MSG = "showMsg";
    public static final String TOKEN = "token";
    public static final String LOCATION = "location";
    /**
     * These match the paging field names of SearchInfoBean and QueryAddressInfoBean.
     */
    public static final String LAST = "last";
    public static final String CONTENT_SIZE = "contentSize";
    /**
     * These five match field names of QueryAddressInfoBean; the ADDRESS_ prefix only groups them.
     */
    public static final String ADDRESS_CONTENT = "content";
    public static final String ADDRESS_TOTAL = "total";
    public static final String ADDRESS_PAGE_INDEX = "pageIndex";
    public static final String ADDRESS_PAGE_SIZE = "pageSize";
    public static final String ADDRESS_TOTAL_PAGE_NUM = "totalPageNum";
    public static final String LIST = "list";
    public static final String SEARCH_CORRELATION_TYPE = "correlationType";
    public static final String SEARCH_GOODS_VAGUE = "goodsVague";
    public static final String SEARCH_SORT_CODE = "sortCode";
    public static final String COLLECT_STATUS = "collectStatus";
    public static final String COLLECT_NUM = "collectNum";
    public static final String AUDIT_TYPE = "auditType";
    public static final String ON_SALE_NUM = "onSaleNum";
    public static final String STORE_ADDRESS = "storeAddress";
    public static final String STORE_TIME = "storeTime";
    public static final String STORE_URL = "storeUrl";
    public static final String SHOPPING_CART_GOODS_NUMBer = "shoppingCartGoodsNumber";
    public static final String NOT_PAY_RESULTS = "notPayResults";
    public static final String DENOMINATION = "denomination";
    public static final String CREATE_TIME = "createTime";
    public static final String CANCEL_TIME = "cancelTime";
    /**
     * These match the same-named time fields of OrderDetailBean and OrderDetailPlusListBean.
     */
    public static final String ORDER_TIME = "orderTime";
    public static final String PAY_TIME = "payTime";
    public static final String SHIPPING_TIME = "shippingTime";
    public static final String RECEIVED_TIME = "receivedTime";
    public static final String SELLER_CONTACT_NUM = "sellerContactNum";
    /**
     * These six match fields of OrderDetailPlusContentBean.
     */
    public static final String COUNT_DOWN_TIME = "countDownTime";
    public static final String CANCELLED_TYPE = "cancelledType";
    public static final String CONFIRM_REC_TYPE = "confirmRecType";
    public static final String GOODS_NUM_TOTAL = "goodsNumTotal";
    public static final String PAYMENT_AMT_TOTAL = "paymentAmtTotal";
    public static final String STORE_INFO_LIST_RSP_MODELS = "storeInfoListRspModels";
    /**
     * Per-line keys that match fields of OrderDetailItemBean.
     */
    public static final String GOODS_NUM = "goodsNum";
    public static final String PAYMENT_AMT = "paymentAmt";

    /**
     * The private constructor blocks instantiation, since the class only holds constants.
     */
    private WalletDefine() {
    }
}
