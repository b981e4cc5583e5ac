/*
 * Stand-in for the app's shop server: login and account, home, goods, stores, search, footprints,
 * collections and the shopping cart.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.Api.ApiError;
import stubserver.Api.Handler;
import stubserver.Api.Req;

import static stubserver.Api.m;

final class ShopRoutes {
    private static final long SMS_VALID_MS = 5 * 60 * 1000L;

    private ShopRoutes() {
    }

    static void register(Map<String, Handler> h) {
        String login = "/cusLoginRegister/version1.0/";
        h.put(login + "cusRequestSendSmsSec", ShopRoutes::sendSms);
        h.put(login + "cusLoginOrRegisterSec", ShopRoutes::login);
        h.put(login + "cusLogoutSec", r -> {
            r.cust();
            r.d.sessions.remove(r.s("sId"));
            return m();
        });
        h.put(login + "cusLogOffSec", r -> {
            r.d.deleteCustomer(r.cust().id);
            return m();
        });
        h.put("/thirdpartyloginApp/version1.0/thirdPartyOauthLoginApp", ShopRoutes::thirdLogin);
        h.put("/customer/version1.0/getCustomerInfo", r -> {
            Data.Customer c = r.cust();
            return m("customerId", c.id, "mobile", c.mobile, "nickname", c.nickname, "imageUrl", r.img(c.avatar), "loginType", c.loginType);
        });
        h.put("/homePage/version1.0/searchHomeTempletSec", ShopRoutes::home);
        h.put("/goodsInfo/version1.0/getGoodsInfo", ShopRoutes::goodsInfo);
        h.put("/storeInfo/version1.0/getStoreBaseInfo", ShopRoutes::storeBase);
        h.put("/storeInfo/version1.0/getStoreTempletInfo", ShopRoutes::storeTemplets);
        h.put("/cusGoodsInfo/version1.0/queryGoodsInfo", ShopRoutes::storeGoods);
        h.put("/cusSearch/version1.0/goodsCorrelation", ShopRoutes::search);
        String cheer = "/cheerful/version1.0/";
        h.put(cheer + "addCheerful", r -> {
            Data.Customer c = r.cust();
            String type = r.need("cheerfulType");
            String id = target(r, type);
            r.d.traces.removeIf(x -> x.customerId.equals(c.id) && x.type.equals(type) && x.id.equals(id));
            r.d.traces.add(mark(c, type, id));
            return m();
        });
        h.put(cheer + "querySkimTrace", r -> marks(r, r.d.traces, "cheerfulType"));
        h.put(cheer + "queryCollectionTrace", r -> marks(r, r.d.collections, "collectionType"));
        h.put(cheer + "queryPayTrace", ShopRoutes::payTrace);
        h.put("/cusCollection/version1.0/addCollections", r -> collect(r, true));
        h.put("/cusCollection/version1.0/cancelCollections", r -> collect(r, false));
        String cart = "/shoppingCart/version1.0/";
        h.put(cart + "addToShoppingCart", ShopRoutes::addToCart);
        h.put(cart + "getShoppingCarts", ShopRoutes::getCart);
        h.put(cart + "editShoppingCart", ShopRoutes::editCart);
        h.put(cart + "deleteShoppingCart", ShopRoutes::deleteCart);
    }

    private static Map<String, Object> sendSms(Req r) {
        String mobile = r.s("mobile").replace(" ", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("64030", "手机号码格式不正确");
        }
        Data.Sms sms = new Data.Sms();
        sms.code = String.format("%06d", Api.RND.nextInt(1_000_000));
        sms.expires = System.currentTimeMillis() + SMS_VALID_MS;
        r.d.sms.put(mobile, sms);
        // The six-digit code is printed to standard output for whoever runs the server, and no
        // text message is sent to the phone.
        System.out.println("[stub shop server] SMS code for " + mobile + ": " + sms.code);
        return m();
    }

    private static Map<String, Object> login(Req r) {
        String mobile = r.s("mobile").replace(" ", "");
        Data.Sms sms = r.d.sms.get(mobile);
        if (sms == null || sms.used) {
            throw new ApiError("166657", "验证码不存在或者过期!");
        }
        if (sms.expires < System.currentTimeMillis()) {
            throw new ApiError("10007", "短信验证码失效");
        }
        if (!sms.code.equals(r.s("smsValidCode"))) {
            throw new ApiError("10008", "短信验证码不正确!");
        }
        sms.used = true;
        Data.Customer c = Data.find(r.d.customers, x -> x.mobile.equals(mobile));
        if (c == null) {
            c = newCustomer(r.d, "用户" + mobile.substring(7));
            c.mobile = mobile;
        }
        c.loginType = "mobile";
        return m("customerId", c.id, "sId", open(r.d, c), "imageUrl", r.img(c.avatar), "nickname", c.nickname, "mobile", c.mobile);
    }

    private static Map<String, Object> thirdLogin(Req r) {
        String type = r.need("loginType");
        String key = type + ":" + r.need("openid");
        String union = r.s("unionId");
        Data.Customer c = Data.find(r.d.customers, x -> x.openids.contains(key) || !union.isEmpty() && union.equals(x.unionId));
        if (c == null) {
            c = newCustomer(r.d, "新用户");
        }
        if (!c.openids.contains(key)) {
            c.openids.add(key);
        }
        if (!union.isEmpty()) {
            c.unionId = union;
        }
        c.loginType = type;
        c.nickname = r.s("nickname").isEmpty() ? c.nickname : r.s("nickname");
        String head = r.s("figureurl_2").isEmpty() ? r.s("headimgurl") : r.s("figureurl_2");
        c.avatar = head.isEmpty() ? c.avatar : head;
        return m("sId", open(r.d, c));
    }

    private static Data.Customer newCustomer(Data d, String nickname) {
        Data.Customer c = new Data.Customer();
        c.id = d.nextId("C");
        c.nickname = nickname;
        c.avatar = "avatar-" + c.id.toLowerCase();
        d.customers.add(c);
        return c;
    }

    private static String open(Data d, Data.Customer c) {
        String sId = UUID.randomUUID().toString().replace("-", "");
        d.sessions.put(sId, c.id);
        return sId;
    }

    private static Map<String, Object> home(Req r) {
        List<Object> templets = new ArrayList<>();
        for (Data.Templet t : r.d.home) {
            List<Object> results = new ArrayList<>();
            switch (t.type) {
                case "STORE":
                    for (String id : t.ids) {
                        Data.Store s = r.d.store(id);
                        if (s != null && s.approved) {
                            results.add(storeCard(r, s));
                        }
                    }
                    break;
                case "PIC":
                    for (Data.Templet i : t.items) {
                        results.add(m("picture", r.img(i.pic), "url", i.url));
                    }
                    break;
                case "TXT":
                    for (Data.Templet i : t.items) {
                        results.add(m("txtContent", i.txt, "txtStyle", i.style, "url", i.url, "title", i.title));
                    }
                    break;
                default: // GOODS1, GOODS2, GOODS3
                    for (String id : t.ids) {
                        Data.Goods g = r.d.goods(id);
                        if (g != null && !"deleted".equals(g.status)) {
                            results.add(m("picture", r.img(g.pic), "goodsSku", g.id, "goodsPicLabel", g.label, "goodsName", g.name,
                                    "initialPrice", String.valueOf(g.oldPrice), "currentPrice", String.valueOf(g.price),
                                    "goodsStatus", Api.statusText(g), "goodsIntroduce", g.intro));
                        }
                    }
            }
            if (!results.isEmpty()) {
                templets.add(m("templetType", t.type, "results", results));
            }
        }
        if (templets.isEmpty()) {
            throw new ApiError("166795", "空空如也");
        }
        return m("homeTempletList", templets);
    }

    private static Map<String, Object> storeCard(Req r, Data.Store s) {
        List<Object> goods = new ArrayList<>();
        for (Data.Goods g : Api.goodsOf(r.d, s, true)) {
            if (goods.size() < 3) {
                goods.add(m("picture", r.img(g.pic), "goodsSku", g.id, "currentPrice", String.valueOf(g.price),
                        "goodsStatus", Api.statusText(g)));
            }
        }
        return m("storeName", s.name, "storeId", s.id, "goodsPicLabel", s.label, "storePicture", r.img(s.logo),
                "storeIntroduce", s.introduce, "auditType", s.auditType,
                "collectNum", String.valueOf(Api.collectNum(r.d, "STORE", s.id, s.collects)),
                "onSaleNum", String.valueOf(Api.goodsOf(r.d, s, true).size()), "goodsList", goods);
    }

    private static Map<String, Object> goodsInfo(Req r) {
        Data.Goods g = r.d.goods(r.need("goodsId"));
        if (g == null) {
            throw new ApiError("11018", "商品不存在");
        }
        Data.Store s = r.d.store(g.storeId);
        Data.Customer c = r.optCust();
        int inCart = 0;
        for (Data.CartLine l : r.d.cart) {
            if (c != null && l.customerId.equals(c.id)) {
                inCart += l.number;
            }
        }
        List<String> carousel = new ArrayList<>();
        g.carousel.forEach(p -> carousel.add(r.img(p)));
        List<String> detail = new ArrayList<>();
        g.detail.forEach(e -> detail.add(e.startsWith("pic:") ? "pic:" + r.img(e.substring(4)) : e));
        return m("storelogo", r.img(s.logo), "storeIntroduce", s.introduce, "sellerName", s.name, "storeId", s.id,
                "sellerId", s.sellerId, "salesVolume", String.valueOf(g.sales),
                "collectStatus", Api.collected(r.d, c, "GOODS", g.id) ? "COLLECT" : "CANCEL",
                "goodsNumber", String.valueOf(g.stock), "goodsStatus", Api.statusText(g), "auditType", s.auditType,
                "collectNum", String.valueOf(Api.collectNum(r.d, "STORE", s.id, s.collects)), "goodsName", g.name, "goodsNo", g.id,
                "currentPrice", String.valueOf(g.price), "initialPrice", String.valueOf(g.oldPrice), "goodsIntroduction", g.intro,
                "goodsStock", g.stock, "goodsPicture", r.img(g.pic), "contactNumber", s.mobile, "merchantUrl", "", "checkDesc", "",
                "shoppingCartNumber", String.valueOf(inCart), "carouselImageUrls", carousel, "imageUrlArray", detail);
    }

    private static Data.Store store(Req r) {
        Data.Store s = r.d.store(r.need("storeId"));
        if (s == null) {
            throw new ApiError("166689", "获取店铺信息异常!");
        }
        return s;
    }

    private static Map<String, Object> storeBase(Req r) {
        Data.Store s = store(r);
        return m("sellerId", s.sellerId, "storeAddress", s.address, "storeTime", s.time,
                "collectNum", String.valueOf(Api.collectNum(r.d, "STORE", s.id, s.collects)), "auditType", s.auditType,
                "collectStatus", Api.collected(r.d, r.optCust(), "STORE", s.id) ? "COLLECT" : "CANCEL", "storeName", s.name,
                "storeLogo", r.img(s.logo), "storeIntroduce", s.introduce, "sellerMobile", s.mobile);
    }

    private static void approved(Data.Store s) {
        if (!s.approved) {
            throw new ApiError("170047", "店铺尚未通过审核");
        }
    }

    private static Map<String, Object> storeTemplets(Req r) {
        Data.Store s = store(r);
        approved(s);
        List<Object> list = new ArrayList<>();
        for (Data.Templet t : s.templets) {
            if ("goods1".equals(t.type)) {
                List<Object> goods = new ArrayList<>();
                for (String id : t.ids) {
                    Data.Goods g = r.d.goods(id);
                    if (g != null && !"deleted".equals(g.status)) {
                        goods.add(m("productNo", g.id, "goodsName", g.name, "goodsIntroduction", g.intro, "goodsPicture", r.img(g.pic),
                                "initialPrice", String.valueOf(g.oldPrice), "currentPrice", String.valueOf(g.price), "storeName", s.name));
                    }
                }
                list.add(m("type", t.type, "tmplist", goods));
            } else {
                list.add(m("type", t.type, "tmpinfo", "pic".equals(t.type) ? m("pic", r.img(t.pic)) : m("txt", t.txt)));
            }
        }
        return m("storeAuditStatus", "PASS", "storeLogo", r.img(s.logo), "storeName", s.name, "sellerMobile", s.mobile,
                "storeIntroduce", s.introduce, "storeTempletList", list);
    }

    /** Sorts by correlationType (comprehensive, salesVolume or price) and sortCode (ASC, else DESC). */
    private static List<Object> sorted(Req r, List<Data.Goods> goods) {
        String type = r.s("correlationType");
        Comparator<Data.Goods> order = "price".equals(type) ? Comparator.comparingLong(g -> g.price)
                : "salesVolume".equals(type) ? Comparator.comparingInt(g -> g.sales)
                : Comparator.comparingInt(g -> g.sales + 10 * Api.collectNum(r.d, "GOODS", g.id, g.collects));
        if (!"ASC".equalsIgnoreCase(r.s("sortCode"))) {
            order = order.reversed();
        }
        goods.sort(order.thenComparing(g -> g.id));
        List<Object> items = new ArrayList<>();
        goods.forEach(g -> items.add(Api.goodsItem(r, g)));
        return items;
    }

    private static Map<String, Object> storeGoods(Req r) {
        String sellerId = r.need("sellerId");
        Data.Store s = Data.find(r.d.stores, x -> x.sellerId.equals(sellerId));
        if (s == null) {
            throw new ApiError("166689", "获取店铺信息异常!");
        }
        approved(s);
        return m("data", Api.page(sorted(r, Api.goodsOf(r.d, s, false)), r));
    }

    private static Map<String, Object> search(Req r) {
        String word = r.s("goodsVague").toLowerCase();
        String storeId = r.s("storeId");
        List<Data.Goods> found = new ArrayList<>();
        for (Data.Goods g : r.d.goods) {
            if (!"deleted".equals(g.status) && (storeId.isEmpty() || storeId.equals(g.storeId))
                    && (g.name.toLowerCase().contains(word) || g.intro.toLowerCase().contains(word))) {
                found.add(g);
            }
        }
        return m("data", Api.page(sorted(r, found), r));
    }

    /** The goods id (cardCode) of a GOODS mark or the store id of a STORE mark; it must exist. */
    private static String target(Req r, String type) {
        if ("GOODS".equals(type) && r.d.goods(r.s("cardCode")) != null) {
            return r.s("cardCode");
        }
        if ("STORE".equals(type) && r.d.store(r.s("storeId")) != null) {
            return r.s("storeId");
        }
        throw new ApiError(Api.PARAM, "参数异常!");
    }

    private static Data.Mark mark(Data.Customer c, String type, String id) {
        Data.Mark mark = new Data.Mark();
        mark.customerId = c.id;
        mark.type = type;
        mark.id = id;
        mark.time = Data.now();
        return mark;
    }

    private static Map<String, Object> collect(Req r, boolean add) {
        Data.Customer c = r.cust();
        String type = r.need("collectType");
        String id = target(r, type);
        boolean has = Api.collected(r.d, c, type, id);
        if (add && !has) {
            r.d.collections.add(mark(c, type, id));
        } else if (!add) {
            r.d.collections.removeIf(x -> x.customerId.equals(c.id) && x.type.equals(type) && x.id.equals(id));
        }
        return m();
    }

    /** Footprints or collections of one type, newest first. */
    private static Map<String, Object> marks(Req r, List<Data.Mark> all, String typeKey) {
        Data.Customer c = traceCust(r);
        String type = r.need(typeKey);
        List<Data.Mark> mine = new ArrayList<>();
        for (Data.Mark x : all) {
            if (x.customerId.equals(c.id) && x.type.equals(type)) {
                mine.add(x);
            }
        }
        mine.sort(Comparator.comparing((Data.Mark x) -> x.time).reversed());
        Set<String> ids = new LinkedHashSet<>();
        mine.forEach(x -> ids.add(x.id));
        return m("data", Api.page(items(r, type, ids), r));
    }

    /** The 喜欢 lists show 去登录 for 20000 (not 166706) when no one is logged in. */
    private static Data.Customer traceCust(Req r) {
        if (r.s("sId").isEmpty()) {
            throw new Api.ApiError("20000", "您还未登录");
        }
        return r.cust();
    }

    /** Goods or stores found in the customer's paid orders, most recently paid first. */
    private static Map<String, Object> payTrace(Req r) {
        Data.Customer c = traceCust(r);
        String type = r.need("payType");
        List<Data.Sub> paid = new ArrayList<>();
        for (Data.Sub s : r.d.subsOf(c.id)) {
            if (s.paid()) {
                paid.add(s);
            }
        }
        paid.sort(Comparator.comparing((Data.Sub s) -> s.payTime).reversed());
        Set<String> ids = new LinkedHashSet<>();
        for (Data.Sub s : paid) {
            if ("STORE".equals(type)) {
                ids.add(s.storeId);
            } else {
                s.items.forEach(i -> ids.add(i.goodsId));
            }
        }
        return m("data", Api.page(items(r, type, ids), r));
    }

    private static List<Object> items(Req r, String type, Set<String> ids) {
        List<Object> items = new ArrayList<>();
        for (String id : ids) {
            Data.Goods g = "GOODS".equals(type) ? r.d.goods(id) : null;
            Data.Store s = "STORE".equals(type) ? r.d.store(id) : null;
            if (g != null) {
                items.add(Api.goodsItem(r, g));
            } else if (s != null) {
                items.add(Api.storeItem(r, s));
            }
        }
        return items;
    }

    private static Map<String, Object> addToCart(Req r) {
        Data.Customer c = r.cust();
        int number = 0;
        for (JsonElement e : Api.array(r, "addshoppingCarts")) {
            JsonObject o = e.getAsJsonObject();
            Data.Goods g = r.d.goods(o.has("cardCode") ? o.get("cardCode").getAsString() : "");
            int qty = Api.toInt(o.has("cardNumber") ? o.get("cardNumber").getAsString() : "", 0);
            if (g == null || !g.onSale()) {
                throw new ApiError("11018", "商品已失效");
            }
            if (g.stock <= 0) {
                throw new ApiError("11005", "商品库存不足");
            }
            if (qty < 1) {
                throw new ApiError(Api.PARAM, "参数异常!");
            }
            Data.CartLine line = Data.find(r.d.cart, l -> l.customerId.equals(c.id) && l.goodsId.equals(g.id));
            if (line == null) {
                line = new Data.CartLine();
                line.id = r.d.nextId("SC");
                line.customerId = c.id;
                line.goodsId = g.id;
                r.d.cart.add(line);
            }
            line.number = Math.min(line.number + qty, g.stock);
            number = line.number;
        }
        return m("number", String.valueOf(number));
    }

    private static String cardStatus(Data.Goods g) {
        return !g.onSale() ? "offline" : g.stock <= 0 ? "outOfstock" : "online";
    }

    /** Payable lines grouped by store under results; the others flat under notPayResults. */
    private static Map<String, Object> getCart(Req r) {
        Data.Customer c = r.cust();
        Map<String, List<Object>> byStore = new LinkedHashMap<>();
        List<Object> notPay = new ArrayList<>();
        int count = 0;
        for (Data.CartLine l : r.d.cart) {
            Data.Goods g = r.d.goods(l.goodsId);
            if (!l.customerId.equals(c.id) || g == null) {
                continue;
            }
            Data.Store s = r.d.store(g.storeId);
            Map<String, Object> line = m("shoppingCartId", l.id, "cardCode", g.id, "cardName", g.name,
                    "oldPrice", String.valueOf(g.oldPrice), "price", String.valueOf(g.price), "denomination", String.valueOf(g.oldPrice),
                    "cardStockNumber", String.valueOf(g.stock), "number", String.valueOf(l.number), "cardStatus", cardStatus(g),
                    g.buyable() ? "storeLogo" : "storelogo", r.img(s.logo), "cardPicture", r.img(g.pic), "goodsIntroduction", g.intro);
            if (g.buyable()) {
                byStore.computeIfAbsent(s.id, k -> new ArrayList<>()).add(line);
                count += l.number;
            } else {
                notPay.add(line);
            }
        }
        List<Object> results = new ArrayList<>();
        byStore.forEach((id, lines) -> results.add(m("storeName", r.d.store(id).name, "storeId", id, "cardResults", lines)));
        return m("customerId", c.id, "shoppingCartGoodsNumber", String.valueOf(count), "results", results, "notPayResults", notPay);
    }

    private static Map<String, Object> editCart(Req r) {
        Data.Customer c = r.cust();
        for (JsonElement e : Api.array(r, "shoppingCarts")) {
            JsonObject o = e.getAsJsonObject();
            String id = o.has("shoppingCartId") ? o.get("shoppingCartId").getAsString() : "";
            Data.CartLine line = Data.find(r.d.cart, l -> l.customerId.equals(c.id) && l.id.equals(id));
            int n = Api.toInt(o.has("number") ? o.get("number").getAsString() : "", 0);
            if (line == null || n < 1) {
                throw new ApiError(Api.PARAM, "参数异常!");
            }
            int stock = r.d.goods(line.goodsId).stock;
            line.number = stock > 0 ? Math.min(n, stock) : n;
        }
        return m();
    }

    /** DELETE removes the listed lines; EMPTY removes the listed lines or, with none listed, every unpayable line. */
    private static Map<String, Object> deleteCart(Req r) {
        Data.Customer c = r.cust();
        String type = r.need("deleteType");
        List<String> ids = new ArrayList<>();
        for (String id : r.s("shoppingCartIds").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if ("DELETE".equals(type) && !ids.isEmpty() || "EMPTY".equals(type)) {
            r.d.cart.removeIf(l -> l.customerId.equals(c.id) && (ids.isEmpty()
                    ? r.d.goods(l.goodsId) == null || !r.d.goods(l.goodsId).buyable() : ids.contains(l.id)));
            return m();
        }
        throw new ApiError(Api.PARAM, "参数异常!");
    }
}
