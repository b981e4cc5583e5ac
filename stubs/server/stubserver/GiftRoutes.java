/*
 * Stand-in for the app's shop server: the older card/voucher and gift model (交易中心, 礼物, 转赠)
 * that the gift and transaction screens call.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.Api.ApiError;
import stubserver.Api.Handler;
import stubserver.Api.Req;

import static stubserver.Api.m;

final class GiftRoutes {
    private GiftRoutes() {
    }

    static void register(Map<String, Handler> h) {
        String pay = "/payment/version1.0/";
        h.put(pay + "selectSecOrderListByflowStatus", GiftRoutes::vouchers);
        h.put(pay + "selectSecOrderInfoByNo", r -> voucherJson(r, voucher(r, r.cust(), r.need("goodsNo"))));
        h.put(pay + "selectOrderListByflowStatus", GiftRoutes::unpaidOrders);
        h.put(pay + "selectOrderStatusCountByflowStatus", GiftRoutes::counts);
        h.put(pay + "packGift", GiftRoutes::pack);
        h.put("/giveCard/version1.0/giveShareCards", GiftRoutes::share);
        h.put("/giveCard/version1.0/selectMyPackgift", GiftRoutes::packInfo);
        h.put("/merchantsStatistics/version1.0/selectMyGift", GiftRoutes::gifts);
        h.put("/merchantsStatistics/version1.0/selectMyGiftDetail", r -> {
            Data.Gift g = gift(r, r.cust(), r.s("goodsDetailId").isEmpty() ? r.need("goodsCode") : r.s("goodsDetailId"));
            Map<String, Object> json = giftJson(r, g);
            json.putAll(m("address", g.address, "receiver", g.receiver, "contactNumber", g.contactNumber, "logisticsCode", g.logisticsCode,
                    "sellerMobile", r.d.store(r.d.goods(g.goodsId).storeId).mobile, "token", g.token));
            return json;
        });
        h.put("/merchantsStatistics/version1.0/immediateDelivery", GiftRoutes::deliver);
    }

    private static String flowText(String status) {
        switch (status) {
            case "PENDINGDUSED":
                return "待使用";
            case "PENDINGRECEIVE":
                return "待收货";
            case "RECEIVED":
                return "已完成";
            default:
                return "已转赠";
        }
    }

    private static Data.Voucher voucher(Req r, Data.Customer c, String goodsNo) {
        Data.Voucher v = Data.find(r.d.vouchers, x -> x.customerId.equals(c.id) && x.goodsNo.equals(goodsNo));
        if (v == null) {
            throw new ApiError("11018", "不存在有效的卡片");
        }
        return v;
    }

    /** A received gift by goodsDetailId, else by goods code. */
    private static Data.Gift gift(Req r, Data.Customer c, String id) {
        Data.Gift g = Data.find(r.d.gifts, x -> x.customerId.equals(c.id) && x.goodsDetailId.equals(id));
        g = g != null ? g : Data.find(r.d.gifts, x -> x.customerId.equals(c.id) && x.goodsId.equals(id));
        if (g == null) {
            throw new ApiError("11018", "不存在有效的卡片");
        }
        return g;
    }

    /** Copies of a card neither claimed by friends nor picked up by the customer. */
    private static int unclaimed(Data.Voucher v) {
        return v.number - v.claimers.size() - Integer.parseInt(v.takeNum);
    }

    private static Map<String, Object> voucherJson(Req r, Data.Voucher v) {
        Data.Goods g = r.d.goods(v.goodsId);
        return m("orderNo", v.orderNo, "orderCreateTime", v.createTime, "orderAmt", String.valueOf(g.price * v.number),
                "allGoodsNumber", String.valueOf(v.number), "goodsIntroduction", g.intro, "orderFlowStatus", flowText(v.status),
                "goodsName", g.name, "picture", r.img(g.pic), "price", String.valueOf(g.price), "goodsNumber", String.valueOf(v.number),
                "pGoodsCode", g.id, "goodsNo", v.goodsNo, "logisticsCode", v.logisticsCode, "receiverName", v.receiverName,
                "mobile", v.mobile, "address", v.address, "province", v.province, "takeNum", v.takeNum, "storeId", g.storeId,
                "takeRecStatus", v.takeRecStatus, "token", v.token, "sellerMobile", r.d.store(g.storeId).mobile);
    }

    private static Map<String, Object> vouchers(Req r) {
        Data.Customer c = r.cust();
        String status = r.s("orderTradeStatus");
        List<Data.Voucher> list = new ArrayList<>();
        for (Data.Voucher v : r.d.vouchers) {
            if (v.customerId.equals(c.id) && (status.isEmpty() || status.equals(v.status))) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparing((Data.Voucher v) -> v.createTime).reversed());
        List<Object> rows = new ArrayList<>();
        Api.slice(list, r).forEach(v -> rows.add(voucherJson(r, v)));
        return m("secOrderList", rows);
    }

    private static List<Data.Order> unpaid(Data d, Data.Customer c) {
        List<Data.Order> list = new ArrayList<>();
        for (Data.Order o : d.orders) {
            if (o.customerId.equals(c.id) && o.subs.stream().anyMatch(Data.Sub::unpaid)) {
                list.add(0, o);
            }
        }
        return list;
    }

    private static Map<String, Object> unpaidOrders(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Data.Order o : Api.slice(unpaid(r.d, r.cust()), r)) {
            List<Object> goods = new ArrayList<>();
            long amount = 0;
            int count = 0;
            for (Data.Sub s : o.subs) {
                if (s.unpaid()) {
                    amount += s.amount();
                    count += s.count();
                    for (Data.Item i : s.items) {
                        goods.add(m("goodsCode", i.goodsId, "goodsName", i.goodsName, "picture", r.img(i.goodsPicture),
                                "price", String.valueOf(i.price), "goodsNumber", String.valueOf(i.num),
                                "goodsIntroduction", r.d.goods(i.goodsId).intro));
                    }
                }
            }
            rows.add(m("orderNo", o.orderNo, "orderCreateTime", o.orderTime, "orderFlowStatus", "待付款",
                    "orderAmt", String.valueOf(amount), "allGoodsNumber", String.valueOf(count), "wechatTradeWay", "APPXCX", "goodsList", goods));
        }
        return m("orderList", rows);
    }

    private static Map<String, Object> counts(Req r) {
        Data.Customer c = r.cust();
        long waitUse = r.d.vouchers.stream().filter(v -> v.customerId.equals(c.id) && "PENDINGDUSED".equals(v.status)).count();
        long waitRec = r.d.vouchers.stream().filter(v -> v.customerId.equals(c.id) && "PENDINGRECEIVE".equals(v.status)).count();
        return m("viewCount", String.valueOf(unpaid(r.d, c).size()), "waitUseCount", String.valueOf(waitUse),
                "waitRecCount", String.valueOf(waitRec));
    }

    /** PackGift turns an unused card into a gift package with a share token; ContinueGiveGift keeps sharing it. */
    private static Map<String, Object> pack(Req r) {
        Data.Voucher v = voucher(r, r.cust(), r.need("goodsNo"));
        String type = r.need("giftDoType");
        if ("PackGift".equals(type) && "PENDINGDUSED".equals(v.status)) {
            v.status = "TRANSFERRED";
            v.token = Api.token();
            v.receiveMark = "waitReceive";
        } else if (!"ContinueGiveGift".equals(type) || !"TRANSFERRED".equals(v.status) || unclaimed(v) <= 0) {
            throw new ApiError("11004", "卡状态错误，卡已过期或已赠送给别人");
        }
        return m();
    }

    private static Map<String, Object> shareJson(Req r, String goodsId, String token) {
        Data.Goods g = r.d.goods(goodsId);
        return m("title", "送你一份礼物：" + g.name, "desc", g.intro, "link", r.base + "/stub/gift?token=" + token, "imgUrl", r.img(g.pic));
    }

    /** Share data for a packed card (PACKGOODS) or for passing on a received gift (GOODS, cardNo = its code). */
    private static Map<String, Object> share(Req r) {
        Data.Customer c = r.cust();
        String type = r.need("giveType");
        if ("PACKGOODS".equals(type)) {
            Data.Voucher v = voucher(r, c, r.need("goodsNo"));
            if (v.token.isEmpty()) {
                throw new ApiError("11016", "不存在有效转赠中的的卡");
            }
            return shareJson(r, v.goodsId, v.token);
        }
        if ("GOODS".equals(type)) {
            Data.Gift g = gift(r, c, r.need("cardNo"));
            if (!"pendingDelivery".equals(g.goodsStatus)) {
                throw new ApiError("11004", "卡状态错误，卡已过期或已赠送给别人");
            }
            g.goodsStatus = "beenTransferred";
            g.receiveStatus = "waitReceive";
            g.token = Api.token();
            return shareJson(r, g.goodsId, g.token);
        }
        throw new ApiError(Api.PARAM, "参数异常!");
    }

    private static Map<String, Object> packInfo(Req r) {
        Data.Voucher v = voucher(r, r.cust(), r.need("goodsNo"));
        Data.Goods g = r.d.goods(v.goodsId);
        List<Object> claimers = new ArrayList<>();
        v.claimers.forEach(x -> claimers.add(m("nickname", x.nickname, "headimgurlpic", r.img(x.headimgurlpic), "mobile", x.mobile,
                "receiveTime", x.receiveTime)));
        return m("goodsName", g.name, "goodsPicture", r.img(g.pic), "allNumber", String.valueOf(v.number),
                "receiveMark", v.receiveMark.isEmpty() ? "waitReceive" : v.receiveMark, "takeCount", v.takeNum,
                "goodsIntroduction", g.intro, "unclaimedNumber", String.valueOf(unclaimed(v)), "token", v.token,
                "giftlist", claimers);
    }

    private static Map<String, Object> giftJson(Req r, Data.Gift gift) {
        Data.Goods g = r.d.goods(gift.goodsId);
        return m("headimgurlpic", r.img(gift.head), "nickname", gift.nickname, "mobile", gift.mobile, "receiveTime", gift.receiveTime,
                "commodityStatus", gift.commodityStatus, "goodsDetailId", gift.goodsDetailId, "picture", r.img(g.pic),
                "goodsCode", g.id, "goodsName", g.name, "goodsNumber", String.valueOf(gift.number), "goodsIntroduction", g.intro,
                "receiveStatus", gift.receiveStatus, "goodsStatus", gift.goodsStatus);
    }

    private static Map<String, Object> gifts(Req r) {
        Data.Customer c = r.cust();
        String status = r.s("goodsStatus");
        List<Data.Gift> list = new ArrayList<>();
        int waiting = 0;
        int total = 0;
        for (Data.Gift g : r.d.gifts) {
            if (g.customerId.equals(c.id)) {
                total++;
                waiting += "pendingDelivery".equals(g.goodsStatus) ? 1 : 0;
                if (status.isEmpty() || "all".equals(status) || status.equals(g.goodsStatus)) {
                    list.add(0, g);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        Api.slice(list, r).forEach(g -> rows.add(giftJson(r, g)));
        return m("totalCount", String.valueOf(total), "waitGiftCount", String.valueOf(waiting), "myGiftList", rows);
    }

    /** Asks the seller to ship an unused card (goodsNo) or a received gift (goodsCode) to the given address. */
    private static Map<String, Object> deliver(Req r) {
        Data.Customer c = r.cust();
        String consignee = r.need("consignee");
        String mobile = r.need("mobile");
        String province = r.need("province");
        String address = r.need("address");
        if (!r.s("goodsNo").isEmpty()) {
            Data.Voucher v = voucher(r, c, r.s("goodsNo"));
            boolean whole = "PENDINGDUSED".equals(v.status);
            // A gift package's copies no friend has claimed may be picked up once (提货补余).
            if (!whole && (!"TRANSFERRED".equals(v.status) || unclaimed(v) <= 0)) {
                throw new ApiError("11004", "卡状态错误，卡已过期或已赠送给别人");
            }
            v.status = whole ? "PENDINGRECEIVE" : v.status;
            v.takeRecStatus = "shipped";
            v.takeNum = String.valueOf(unclaimed(v));
            v.receiverName = consignee;
            v.mobile = mobile;
            v.province = province;
            v.address = address;
            return m();
        }
        Data.Gift g = gift(r, c, r.need("goodsCode"));
        if (!"pendingDelivery".equals(g.goodsStatus)) {
            throw new ApiError("11004", "卡状态错误，卡已过期或已赠送给别人");
        }
        g.goodsStatus = "received";
        g.commodityStatus = "待发货";
        g.receiver = consignee;
        g.contactNumber = mobile;
        g.address = province + " " + address;
        return m();
    }

    /** doGoodsConsume for a shipped card or a received gift on its way; false when the id names neither. */
    static boolean consume(Req r, Data.Customer c, String id) {
        Data.Voucher v = Data.find(r.d.vouchers, x -> x.customerId.equals(c.id) && x.goodsNo.equals(id));
        if (v != null) {
            if (!"PENDINGRECEIVE".equals(v.status)) {
                throw new ApiError(Api.BAD_STATE, "当前状态不能确认收货");
            }
            v.status = "RECEIVED";
            v.takeRecStatus = "received";
            return true;
        }
        Data.Gift g = Data.find(r.d.gifts, x -> x.customerId.equals(c.id) && (x.goodsDetailId.equals(id) || x.goodsId.equals(id)));
        if (g != null) {
            if (!"待收货".equals(g.commodityStatus)) {
                throw new ApiError(Api.BAD_STATE, "当前状态不能确认收货");
            }
            g.commodityStatus = "已收货";
            return true;
        }
        return false;
    }
}
