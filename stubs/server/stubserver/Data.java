/*
 * Stand-in for the app's shop server: the in-memory state, seeded from seed.json beside this file.
 * All fields are public so that test code can inspect the state (and, only there, move an order on).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Data {
    public static final long PAY_WINDOW_MS = 30 * 60 * 1000L;

    public static class Store {
        public String id, sellerId, name, logo, label, introduce, address, time, mobile, auditType;
        public boolean approved = true;
        public int collects;
        public List<Templet> templets = new ArrayList<>();
    }

    /** A home templet (type STORE/PIC/TXT/GOODS1-3) or a store templet (goods1/pic/txt), or one PIC/TXT item. */
    public static class Templet {
        public String type, pic, txt, style, title, url;
        public List<String> ids = new ArrayList<>();
        public List<Templet> items = new ArrayList<>();
    }

    public static class Goods {
        public String id, storeId, name, intro, label, pic;
        public String status = "online"; // online | offline (已下架) | invalid (已失效) | deleted (已删除)
        public List<String> carousel = new ArrayList<>();
        public List<String> detail = new ArrayList<>();
        public long price, oldPrice;
        public int stock, sales, collects;

        public boolean onSale() {
            return "online".equals(status);
        }

        public boolean buyable() {
            return onSale() && stock > 0;
        }
    }

    public static class Customer {
        public String id, nickname, avatar, loginType;
        public String mobile = "", unionId = "";
        public List<String> openids = new ArrayList<>();
    }

    public static class Address {
        public String id, customerId, receiver, contactNum, province, city, district, address, isDefault;
    }

    public static class CartLine {
        public String id, customerId, goodsId;
        public int number;
    }

    /** A collection or a browse footprint: type GOODS or STORE, id a goods or store id. */
    public static class Mark {
        public String customerId, type, id, time;
    }

    public static class Order {
        public String orderNo, customerId, orderTime, payEnter, addressId;
        public String receiver, contactNum, province, city, district, address;
        public List<Sub> subs = new ArrayList<>();
    }

    /** One store's part of an order, keyed by goodsNo. */
    public static class Sub {
        public String goodsNo, storeId, orderStatus; // NEW PAYING SHIPPED SHIPPING RECEIVED CANCELLED
        public String payTime = "", shippingTime = "", receivedTime = "", cancelTime = "";
        public String cancelledType = "", confirmRecType = "", logisticsCode = "";
        public List<Item> items = new ArrayList<>();
        public transient Order order;

        public long amount() {
            return items.stream().mapToLong(i -> i.price * i.num).sum();
        }

        public int count() {
            return items.stream().mapToInt(i -> i.num).sum();
        }

        public boolean unpaid() {
            return "NEW".equals(orderStatus) || "PAYING".equals(orderStatus);
        }

        public boolean paid() {
            return "SHIPPED".equals(orderStatus) || "SHIPPING".equals(orderStatus) || "RECEIVED".equals(orderStatus);
        }
    }

    public static class Item {
        public String goodsId, goodsName, goodsPicture;
        public int num;
        public long price;
    }

    public static class Logistics {
        public String code, com, comName, state;
        public List<Event> events = new ArrayList<>();
    }

    public static class Event {
        public String time, context;
    }

    /** A paid card of the older voucher model (selectSecOrder*): PENDINGDUSED, PENDINGRECEIVE, RECEIVED, TRANSFERRED. */
    public static class Voucher {
        public String goodsNo, customerId, orderNo, goodsId, status, createTime;
        public int number;
        public String takeNum = "0", takeRecStatus = "", logisticsCode = "", receiverName = "", mobile = "", province = "", address = "";
        public String token = "", receiveMark = "";
        public List<Claimer> claimers = new ArrayList<>();
    }

    public static class Claimer {
        public String nickname, headimgurlpic, mobile, receiveTime;
    }

    /** A gift received by the customer: goodsStatus pendingDelivery, received or beenTransferred. */
    public static class Gift {
        public String goodsDetailId, customerId, goodsId, goodsStatus, nickname, mobile, head, receiveTime, token;
        public int number;
        public String commodityStatus = "", receiveStatus = "", receiver = "", contactNumber = "", address = "", logisticsCode = "";
    }

    public static class Sms {
        public String code;
        public long expires;
        public boolean used;
    }

    public int seq;
    public List<Store> stores = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Templet> home = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<CartLine> cart = new ArrayList<>();
    public List<Mark> collections = new ArrayList<>();
    public List<Mark> traces = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Logistics> logistics = new ArrayList<>();
    public List<Voucher> vouchers = new ArrayList<>();
    public List<Gift> gifts = new ArrayList<>();
    /** sId to customerId of the open sessions. */
    public Map<String, String> sessions = new HashMap<>();
    /** mobile to the last SMS code sent. */
    public Map<String, Sms> sms = new HashMap<>();

    static Data load() {
        Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                out.value(value);
            }

            @Override
            public String read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                String s = in.nextString();
                return s.startsWith("now") ? relative(s) : s;
            }
        }).create();
        try (Reader reader = new InputStreamReader(Data.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            Data d = gson.fromJson(reader, Data.class);
            for (Order o : d.orders) {
                Address a = d.address(o.addressId);
                if (o.receiver == null && a != null) {
                    o.receiver = a.receiver;
                    o.contactNum = a.contactNum;
                    o.province = a.province;
                    o.city = a.city;
                    o.district = a.district;
                    o.address = a.address;
                }
                for (Sub s : o.subs) {
                    s.order = o;
                    for (Item i : s.items) {
                        Goods g = d.goods(i.goodsId);
                        i.goodsName = g.name;
                        i.goodsPicture = g.pic;
                        i.price = g.price;
                    }
                }
            }
            return d;
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
    }

    /** "now-5m", "now-2h", "now-3d" (or "now") as a time text. */
    private static String relative(String s) {
        long ms = 0;
        if (s.length() > 4) {
            long n = Long.parseLong(s.substring(4, s.length() - 1));
            char unit = s.charAt(s.length() - 1);
            ms = n * (unit == 'd' ? 86_400_000L : unit == 'h' ? 3_600_000L : 60_000L);
        }
        return format(System.currentTimeMillis() - ms);
    }

    static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) {
            if (p.test(t)) {
                return t;
            }
        }
        return null;
    }

    public Store store(String id) {
        return find(stores, s -> s.id.equals(id));
    }

    public Goods goods(String id) {
        return find(goods, g -> g.id.equals(id));
    }

    public Customer customer(String id) {
        return find(customers, c -> c.id.equals(id));
    }

    public Address address(String id) {
        return find(addresses, a -> a.id.equals(id));
    }

    public Order order(String orderNo) {
        return find(orders, o -> o.orderNo.equals(orderNo));
    }

    public Sub sub(String goodsNo) {
        for (Order o : orders) {
            Sub s = find(o.subs, x -> x.goodsNo.equals(goodsNo));
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    public Logistics logistics(String code) {
        return find(logistics, l -> l.code.equals(code));
    }

    public List<Sub> subsOf(String customerId) {
        List<Sub> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.customerId.equals(customerId)) {
                list.addAll(o.subs);
            }
        }
        return list;
    }

    /** Closes unpaid sub-orders whose payment window has passed, as the shop's timeout job does. */
    void sweep() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            long deadline = parse(o.orderTime) + PAY_WINDOW_MS;
            for (Sub s : o.subs) {
                if (s.unpaid() && now > deadline) {
                    s.orderStatus = "CANCELLED";
                    s.cancelledType = "sysjob";
                    s.cancelTime = format(deadline);
                    release(s);
                }
            }
        }
    }

    void release(Sub s) {
        for (Item i : s.items) {
            Goods g = goods(i.goodsId);
            if (g != null) {
                g.stock += i.num;
            }
        }
    }

    void deleteCustomer(String id) {
        subsOf(id).stream().filter(Sub::unpaid).forEach(this::release);
        customers.removeIf(c -> c.id.equals(id));
        sessions.values().removeIf(id::equals);
        addresses.removeIf(a -> a.customerId.equals(id));
        cart.removeIf(l -> l.customerId.equals(id));
        collections.removeIf(m -> m.customerId.equals(id));
        traces.removeIf(m -> m.customerId.equals(id));
        orders.removeIf(o -> o.customerId.equals(id));
        vouchers.removeIf(v -> v.customerId.equals(id));
        gifts.removeIf(g -> g.customerId.equals(id));
    }
}
