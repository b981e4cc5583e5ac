/*
 * Stand-in for the app's shop server: placing, paying (parameters only) and cancelling orders, the
 * order lists and details, confirming receipt, delivery addresses and logistics traces.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Api.ApiError;
import stubserver.Api.Handler;
import stubserver.Api.Req;

import static stubserver.Api.m;

final class OrderRoutes {
    /** The WeChat Pay merchant identity the stand-in hands out; no payment can complete with it here. */
    static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    static final String WX_PARTNER_ID = "1900000000";
    private static final String WX_SIGN_KEY = "stub-shop-sign-key";

    private OrderRoutes() {
    }

    static void register(Map<String, Handler> h) {
        String pay = "/payment/version1.0/";
        h.put(pay + "generateOrder", OrderRoutes::generate);
        h.put(pay + "payparams", OrderRoutes::payParams);
        h.put(pay + "cancelOrder", OrderRoutes::cancel);
        String order = "/cusOrder/version1.0/";
        h.put(order + "queryOrderInfo", OrderRoutes::list);
        h.put(order + "queryOrderDetail", r -> {
            Data.Sub s = r.d.sub(r.need("goodsNo"));
            return m("data", detail(r, own(s, r.cust())));
        });
        h.put(order + "queryOrderDetailPlus", OrderRoutes::detailPlus);
        h.put(order + "cusOrderTotal", OrderRoutes::totals);
        h.put("/merchantsStatistics/version1.0/doGoodsConsume", OrderRoutes::consume);
        String addr = "/cusAddress/version1.0/";
        h.put(addr + "queryAddressInfo", OrderRoutes::addresses);
        h.put(addr + "addAddressInfo", r -> saveAddress(r, new Data.Address(), r.cust()));
        h.put(addr + "editAddressInfo", r -> saveAddress(r, ownAddress(r), r.cust()));
        h.put(addr + "deleteAddressInfo", r -> {
            r.d.addresses.remove(ownAddress(r));
            return m();
        });
        h.put(addr + "getAddressInfo", r -> m("data", address(ownAddress(r))));
        h.put("/merchantsStatistics/version1.0/searchCustomerAddressList", r -> {
            List<Object> list = new ArrayList<>();
            for (Data.Address a : addressesOf(r.d, r.custById())) {
                list.add(m("consignee", a.receiver, "mobile", a.contactNum, "province", Api.location(a.province, a.city, a.district),
                        "address", a.address, "sign", "1".equals(a.isDefault) ? 1 : 0, "addressId", a.id));
            }
            return m("customerAddressList", list);
        });
        h.put("/logisticswl/version1.0/getLogisticsList", OrderRoutes::logistics);
        h.put("/logisticswl/version1.0/getLogistics", r -> {
            Data.Logistics l = ownLogistics(r, r.cust());
            return m("logisticsUrl", r.base + "/stub/logistics?code=" + l.code);
        });
    }

    private static Data.Sub own(Data.Sub s, Data.Customer c) {
        if (s == null || !s.order.customerId.equals(c.id)) {
            throw new ApiError(Api.NO_ORDER, "查询订单失败，请检查订单号");
        }
        return s;
    }

    /** The sub-order named by goodsNo, else all sub-orders of the main order named by orderNo. */
    private static List<Data.Sub> targets(Req r, Data.Customer c) {
        if (!r.s("goodsNo").isEmpty()) {
            List<Data.Sub> one = new ArrayList<>();
            one.add(own(r.d.sub(r.s("goodsNo")), c));
            return one;
        }
        Data.Order o = r.d.order(r.need("orderNo"));
        if (o == null || !o.customerId.equals(c.id)) {
            throw new ApiError(Api.NO_ORDER, "查询订单失败，请检查订单号");
        }
        return o.subs;
    }

    /** One main order from cardList, split into one sub-order (goodsNo) per store; stock is reserved. */
    private static Map<String, Object> generate(Req r) {
        Data.Customer c = r.cust();
        Data.Address a = r.d.address(r.s("addressId"));
        if (a == null || !a.customerId.equals(c.id)) {
            throw new ApiError(Api.PARAM, "请添加收货地址");
        }
        Map<Data.Goods, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement store : Api.array(r, "cardList")) {
            JsonElement list = store.getAsJsonObject().get("goodslist");
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new com.google.gson.JsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Data.Goods g = r.d.goods(o.has("cardCode") ? o.get("cardCode").getAsString() : "");
                int n = Api.toInt(o.has("cardNumber") ? o.get("cardNumber").getAsString() : "", 0);
                if (g == null || !g.onSale()) {
                    throw new ApiError("11018", "商品已失效");
                }
                if (n < 1) {
                    throw new ApiError(Api.PARAM, "参数异常!");
                }
                wanted.merge(g, n, Integer::sum);
            }
        }
        if (wanted.isEmpty()) {
            throw new ApiError(Api.PARAM, "请选择商品");
        }
        wanted.forEach((g, n) -> {
            if (g.stock < n) {
                throw new ApiError("11005", g.name + " 库存不足");
            }
        });
        Data.Order o = new Data.Order();
        o.orderNo = r.d.nextId("DD");
        o.customerId = c.id;
        o.orderTime = Data.now();
        o.payEnter = r.s("payEnter");
        o.addressId = a.id;
        o.receiver = a.receiver;
        o.contactNum = a.contactNum;
        o.province = a.province;
        o.city = a.city;
        o.district = a.district;
        o.address = a.address;
        Map<String, Data.Sub> byStore = new LinkedHashMap<>();
        wanted.forEach((g, n) -> {
            Data.Sub s = byStore.computeIfAbsent(g.storeId, id -> {
                Data.Sub x = new Data.Sub();
                x.goodsNo = r.d.nextId("GN");
                x.storeId = id;
                x.orderStatus = "NEW";
                x.order = o;
                o.subs.add(x);
                return x;
            });
            Data.Item i = new Data.Item();
            i.goodsId = g.id;
            i.goodsName = g.name;
            i.goodsPicture = g.pic;
            i.num = n;
            i.price = g.price;
            s.items.add(i);
            g.stock -= n;
        });
        r.d.orders.add(o);
        if ("ShoppingCart".equalsIgnoreCase(o.payEnter)) {
            r.d.cart.removeIf(l -> l.customerId.equals(c.id) && wanted.keySet().stream().anyMatch(g -> g.id.equals(l.goodsId)));
        }
        return m("orderNo", o.orderNo);
    }

    /** The fields of a WeChat Pay request for the unpaid sub-orders; nothing is marked paid here. */
    private static Map<String, Object> payParams(Req r) {
        Data.Customer c = r.cust();
        List<Data.Sub> open = new ArrayList<>();
        for (Data.Sub s : targets(r, c)) {
            if (s.unpaid()) {
                open.add(s);
            }
        }
        if (open.isEmpty()) {
            throw new ApiError(Api.BAD_STATE, "订单当前状态不能支付");
        }
        open.forEach(s -> s.orderStatus = "PAYING");
        // WeChat Pay's app payment needs a prepayid issued by WeChat's unified-order API; here it
        // is only random tokens after "wx", so the signed fields have the right shape but WeChat
        // has no matching prepay order.
        Map<String, Object> p = m("appid", WX_APP_ID, "noncestr", Api.token(), "package", "Sign=WXPay", "partnerid", WX_PARTNER_ID,
                "prepayid", "wx" + Api.token() + Api.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        p.forEach((k, v) -> plain.append(k).append('=').append(v).append('&'));
        p.put("sign", md5(plain + "key=" + WX_SIGN_KEY));
        return p;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Only unpaid (NEW/PAYING) sub-orders can be cancelled; stock comes back. */
    private static Map<String, Object> cancel(Req r) {
        Data.Customer c = r.cust();
        List<Data.Sub> subs = targets(r, c);
        List<Data.Sub> open = new ArrayList<>();
        for (Data.Sub s : subs) {
            if (s.unpaid()) {
                open.add(s);
            } else if (!"CANCELLED".equals(s.orderStatus)) {
                throw new ApiError(Api.BAD_STATE, "订单已支付，不能取消");
            }
        }
        if (open.isEmpty()) {
            throw new ApiError("80002", "交易订单已取消!");
        }
        for (Data.Sub s : open) {
            s.orderStatus = "CANCELLED";
            s.cancelTime = Data.now();
            s.cancelledType = "user";
            r.d.release(s);
        }
        return m();
    }

    private static String countDown(Data.Sub s) {
        long left = s.unpaid() ? Data.parse(s.order.orderTime) + Data.PAY_WINDOW_MS - System.currentTimeMillis() : 0;
        long sec = Math.max(0, left / 1000);
        return String.format("%02d:%02d", sec / 60, sec % 60);
    }

    /** One store sub-order as the list rows and the detail "content" read it. */
    private static Map<String, Object> content(Req r, Data.Sub s) {
        Data.Store store = r.d.store(s.storeId);
        List<Object> items = new ArrayList<>();
        for (Data.Item i : s.items) {
            items.add(m("goodsName", i.goodsName, "goodsPicture", r.img(i.goodsPicture), "goodsNum", String.valueOf(i.num),
                    "paymentAmt", String.valueOf(i.price), "cardCode", i.goodsId));
        }
        return m("orderNo", s.order.orderNo, "goodsNo", s.goodsNo, "orderStatus", s.orderStatus, "storeId", s.storeId,
                "storeName", store.name, "storeLogo", r.img(store.logo), "goodsNumTotal", String.valueOf(s.count()),
                "paymentAmtTotal", String.valueOf(s.amount()), "countDownTime", countDown(s), "logisticsCode", s.logisticsCode,
                "cancelledType", s.cancelledType, "confirmRecType", s.confirmRecType, "storeInfoListRspModels", items);
    }

    private static Map<String, Object> detail(Req r, Data.Sub s) {
        Data.Order o = s.order;
        List<Object> content = new ArrayList<>();
        content.add(content(r, s));
        return m("orderNo", o.orderNo, "goodsNo", s.goodsNo, "cancelTime", s.cancelTime, "orderTime", o.orderTime,
                "payTime", s.payTime, "shippingTime", s.shippingTime, "receivedTime", s.receivedTime, "receiver", o.receiver,
                "contactNum", o.contactNum, "location", Api.location(o.province, o.city, o.district), "address", o.address,
                "orderStatus", s.orderStatus, "logisticsCode", s.logisticsCode, "sellerContactNum", r.d.store(s.storeId).mobile,
                "paymentAmtTotal", String.valueOf(s.amount()), "content", content);
    }

    private static Map<String, Object> list(Req r) {
        Data.Customer c = r.cust();
        String status = r.s("orderStatus");
        List<Data.Sub> subs = new ArrayList<>();
        for (Data.Sub s : r.d.subsOf(c.id)) {
            if (status.isEmpty() || status.equals(s.orderStatus) || "NEW".equals(status) && s.unpaid()) {
                subs.add(s);
            }
        }
        subs.sort(Comparator.comparing((Data.Sub s) -> s.order.orderTime).thenComparing(s -> s.goodsNo).reversed());
        List<Object> rows = new ArrayList<>();
        subs.forEach(s -> rows.add(content(r, s)));
        return m("data", Api.page(rows, r));
    }

    private static Map<String, Object> detailPlus(Req r) {
        Data.Customer c = r.cust();
        Data.Order o = r.s("orderNo").isEmpty() ? own(r.d.sub(r.need("goodsNo")), c).order : r.d.order(r.s("orderNo"));
        if (o == null || !o.customerId.equals(c.id)) {
            throw new ApiError(Api.NO_ORDER, "查询订单失败，请检查订单号");
        }
        List<Object> list = new ArrayList<>();
        o.subs.forEach(s -> list.add(detail(r, s)));
        return m("data", m("list", list));
    }

    private static Map<String, Object> totals(Req r) {
        int unpaid = 0;
        int shipped = 0;
        int shipping = 0;
        for (Data.Sub s : r.d.subsOf(r.cust().id)) {
            unpaid += s.unpaid() ? 1 : 0;
            shipped += "SHIPPED".equals(s.orderStatus) ? 1 : 0;
            shipping += "SHIPPING".equals(s.orderStatus) ? 1 : 0;
        }
        return m("data", m("nonPaymentNum", String.valueOf(unpaid), "shippedNum", String.valueOf(shipped),
                "shippingNum", String.valueOf(shipping)));
    }

    /** Confirms receipt: of a shipped sub-order, else of a shipped voucher or received gift (older screens). */
    private static Map<String, Object> consume(Req r) {
        Data.Customer c = r.custById();
        for (String id : new String[]{r.s("goodsNo"), r.s("orderNo")}) {
            Data.Sub s = id.isEmpty() ? null : r.d.sub(id);
            if (s != null && s.order.customerId.equals(c.id)) {
                if (!"SHIPPING".equals(s.orderStatus)) {
                    throw new ApiError(Api.BAD_STATE, "订单当前状态不能确认收货");
                }
                s.orderStatus = "RECEIVED";
                s.receivedTime = Data.now();
                s.confirmRecType = "user";
                return m();
            }
            if (!id.isEmpty() && GiftRoutes.consume(r, c, id)) {
                return m();
            }
        }
        throw new ApiError(Api.NO_ORDER, "查询订单失败，请检查订单号");
    }

    private static List<Data.Address> addressesOf(Data d, Data.Customer c) {
        List<Data.Address> list = new ArrayList<>();
        for (Data.Address a : d.addresses) {
            if (a.customerId.equals(c.id)) {
                list.add("1".equals(a.isDefault) ? 0 : list.size(), a);
            }
        }
        return list;
    }

    private static Map<String, Object> address(Data.Address a) {
        return m("addressId", a.id, "receiver", a.receiver, "contactNum", a.contactNum, "province", a.province, "city", a.city,
                "district", a.district, "address", a.address, "location", Api.location(a.province, a.city, a.district),
                "isDefault", a.isDefault);
    }

    private static Map<String, Object> addresses(Req r) {
        List<Object> rows = new ArrayList<>();
        addressesOf(r.d, r.cust()).forEach(a -> rows.add(address(a)));
        return m("data", Api.page(rows, r));
    }

    private static Data.Address ownAddress(Req r) {
        Data.Customer c = r.cust();
        Data.Address a = r.d.address(r.need("addressId"));
        if (a == null || !a.customerId.equals(c.id)) {
            throw new ApiError(Api.PARAM, "收货地址不存在");
        }
        return a;
    }

    /** Adds or edits an address; the customer keeps at most one default, and a first address becomes it. */
    private static Map<String, Object> saveAddress(Req r, Data.Address a, Data.Customer c) {
        a.receiver = r.need("receiver");
        a.contactNum = r.need("contactNum");
        a.province = r.need("province");
        a.city = r.s("city");
        a.district = r.s("district");
        a.address = r.need("address");
        boolean first = addressesOf(r.d, c).isEmpty();
        a.isDefault = first || "1".equals(r.s("isDefault")) ? "1" : "0";
        if ("1".equals(a.isDefault)) {
            addressesOf(r.d, c).forEach(x -> x.isDefault = "0");
            a.isDefault = "1";
        }
        if (a.id == null) {
            a.id = r.d.nextId("A");
            a.customerId = c.id;
            r.d.addresses.add(a);
        }
        return m("addressId", a.id);
    }

    /** A logistics trace, only for a tracking code of the customer's own orders, vouchers or gifts. */
    private static Data.Logistics ownLogistics(Req r, Data.Customer c) {
        String code = r.need("logisticsCode");
        boolean mine = r.d.subsOf(c.id).stream().anyMatch(s -> code.equals(s.logisticsCode))
                || r.d.vouchers.stream().anyMatch(v -> v.customerId.equals(c.id) && code.equals(v.logisticsCode))
                || r.d.gifts.stream().anyMatch(g -> g.customerId.equals(c.id) && code.equals(g.logisticsCode));
        Data.Logistics l = r.d.logistics(code);
        if (!mine || l == null) {
            throw new ApiError("166665", "未查询到物流信息");
        }
        return l;
    }

    private static Map<String, Object> logistics(Req r) {
        Data.Logistics l = ownLogistics(r, r.cust());
        List<Object> events = new ArrayList<>();
        for (Data.Event e : l.events) {
            events.add(m("time", e.time, "ftime", e.time, "context", e.context));
        }
        return m("result", m("state", l.state, "com", l.com, "comName", l.comName, "nu", l.code, "data", events));
    }

    /** The tracking page getLogistics links to. */
    static String page(Data d, String code) {
        Data.Logistics l = d.logistics(code);
        if (l == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(l.comName).append(' ').append(l.code).append("</h3><p>").append(l.state).append("</p><ul>");
        l.events.forEach(e -> html.append("<li>").append(e.time).append(' ').append(e.context).append("</li>"));
        return html.append("</ul></body></html>").toString();
    }
}
