/*
 * Stand-in for the app's shop server: endpoint dispatch, the answer envelope and the helpers the
 * endpoint classes (ShopRoutes, OrderRoutes, GiftRoutes) share.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Api {
    static final String OK = "10000";
    static final String NOT_LOGGED_IN = "166706";
    static final String EXPIRED = "1700795";
    static final String PARAM = "166618";
    static final String NO_ORDER = "11012";
    static final String BAD_STATE = "66678";
    static final SecureRandom RND = new SecureRandom();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Data data;
    private final String base;

    Api(Data data, String base) {
        this.data = data;
        this.base = base;
        ShopRoutes.register(routes);
        OrderRoutes.register(routes);
        GiftRoutes.register(routes);
    }

    /** Answers one call as envelope JSON, or null for an unknown path. */
    String call(String path, Map<String, String> form) {
        Handler handler = routes.get(path);
        if (handler == null) {
            return null;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            data.sweep();
            Map<String, Object> result = handler.run(new Req(form, data, base));
            result.put("dqCode", OK);
            result.put("showMsg", "交易处理成功");
            body.put("dqCode", OK);
            body.put("showMsg", "交易处理成功");
            body.put("result", result);
        } catch (ApiError e) {
            body.put("dqCode", e.code);
            body.put("showMsg", e.getMessage());
        }
        System.out.println("[stub shop server] " + path + " -> " + body.get("dqCode"));
        return GSON.toJson(body);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return map;
    }

    static String token() {
        return Long.toHexString(RND.nextLong() & Long.MAX_VALUE);
    }

    static JsonArray array(Req r, String key) {
        try {
            JsonElement e = new JsonParser().parse(r.need(key));
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // falls through to the parameter error
        }
        throw new ApiError(PARAM, "参数异常!");
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static <T> List<T> slice(List<T> all, Req r) {
        int size = pageSize(r);
        int from = Math.min(all.size(), pageNo(r) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The paging object the list screens read: pageNo starts at 0. */
    static Map<String, Object> page(List<?> all, Req r) {
        int size = pageSize(r);
        int no = pageNo(r);
        List<?> content = slice(all, r);
        return m("content", content, "last", (no + 1) * size >= all.size(), "totalPageNum", (all.size() + size - 1) / size,
                "contentSize", content.size(), "pageIndex", no, "pageSize", size, "total", all.size());
    }

    private static int pageSize(Req r) {
        int size = toInt(r.s("pageSize"), 10);
        return size > 0 ? size : 10;
    }

    private static int pageNo(Req r) {
        return Math.max(0, toInt(r.s("pageNo"), 0));
    }

    static String location(String province, String city, String district) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district}) {
            if (part != null && !part.isEmpty()) {
                sb.append(sb.length() > 0 ? " " : "").append(part);
            }
        }
        return sb.toString();
    }

    static int collectNum(Data d, String type, String id, int base) {
        int n = base;
        for (Data.Mark mark : d.collections) {
            if (mark.type.equals(type) && mark.id.equals(id)) {
                n++;
            }
        }
        return n;
    }

    static boolean collected(Data d, Data.Customer c, String type, String id) {
        return c != null && Data.find(d.collections, x -> x.customerId.equals(c.id) && x.type.equals(type) && x.id.equals(id)) != null;
    }

    static List<Data.Goods> goodsOf(Data d, Data.Store s, boolean onSaleOnly) {
        List<Data.Goods> list = new ArrayList<>();
        for (Data.Goods g : d.goods) {
            if (g.storeId.equals(s.id) && !"deleted".equals(g.status) && (!onSaleOnly || g.onSale())) {
                list.add(g);
            }
        }
        return list;
    }

    /** The goods page's status text: anything but 已失效/已删除/已下架 counts as on sale. */
    static String statusText(Data.Goods g) {
        switch (g.status) {
            case "offline":
                return "已下架";
            case "invalid":
                return "已失效";
            case "deleted":
                return "已删除";
            default:
                return "在售";
        }
    }

    /** A goods row of the search, store, trace and collection lists. */
    static Map<String, Object> goodsItem(Req r, Data.Goods g) {
        String stats = !g.onSale() ? "INVALID" : g.stock <= 0 ? "OUTOFSTOCK" : "NORMAL";
        return m("cardCode", g.id, "sellerId", r.d.store(g.storeId).sellerId, "goodsPicture", r.img(g.pic), "goodsName", g.name,
                "goodsCurrentPrice", String.valueOf(g.price), "salesVolume", String.valueOf(g.sales), "goodsStats", stats,
                "goodsCollectNum", String.valueOf(collectNum(r.d, "GOODS", g.id, g.collects)));
    }

    /** A store row of the trace and collection lists, with up to three goods pictures under "list". */
    static Map<String, Object> storeItem(Req r, Data.Store s) {
        List<Object> list = new ArrayList<>();
        for (Data.Goods g : goodsOf(r.d, s, true)) {
            if (list.size() < 3) {
                list.add(m("cardCode", g.id, "sellerId", s.sellerId, "goodsPicture", r.img(g.pic)));
            }
        }
        return m("auditType", s.auditType, "collectNum", String.valueOf(collectNum(r.d, "STORE", s.id, s.collects)),
                "onSaleNum", String.valueOf(goodsOf(r.d, s, true).size()), "sellerId", s.sellerId, "storeId", s.id,
                "storeLogo", r.img(s.logo), "storeName", s.name, "list", list);
    }

    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Map<String, Object> run(Req r);
    }

    /** One call: its form fields, the state and the server's base URL. */
    static final class Req {
        final Map<String, String> form;
        final Data d;
        final String base;

        Req(Map<String, String> form, Data d, String base) {
            this.form = form;
            this.d = d;
            this.base = base;
        }

        String s(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            String v = s(key);
            if (v.isEmpty()) {
                throw new ApiError(Api.PARAM, "参数异常!");
            }
            return v;
        }

        /** The session's customer, or null when the sId is empty or not open (anonymous calls). */
        Data.Customer optCust() {
            String id = d.sessions.get(s("sId"));
            return id == null ? null : d.customer(id);
        }

        Data.Customer cust() {
            if (s("sId").isEmpty()) {
                throw new ApiError(Api.NOT_LOGGED_IN, "您还未登录");
            }
            Data.Customer c = optCust();
            if (c == null) {
                throw new ApiError(Api.EXPIRED, "当前登录状态已失效,请重新登录!");
            }
            return c;
        }

        /** For the endpoints that identify the customer by customerId instead of sId. */
        Data.Customer custById() {
            if (s("customerId").isEmpty()) {
                throw new ApiError(Api.NOT_LOGGED_IN, "您还未登录");
            }
            Data.Customer c = d.customer(s("customerId"));
            if (c == null) {
                throw new ApiError(Api.EXPIRED, "当前登录状态已失效,请重新登录!");
            }
            return c;
        }

        /** A picture name as an absolute URL served by this server (URLs pass through). */
        String img(String name) {
            if (name == null || name.isEmpty() || name.contains("://")) {
                return name == null ? "" : name;
            }
            return base + "/stub/img/" + name + ".png";
        }
    }
}
