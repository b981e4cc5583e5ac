/*
 * Checks the server's order rules by running the app's own protos through ProtoRequestTask and
 * then reading the orders and sub orders in server.data(). run turns the callback API into a plain
 * return value: the success data, or the DaqianResponse of a failure. The tests cover an order
 * from two stores' cart lines, which must give two sub orders and drop those lines from the cart.
 * They also cover two goods-list proto constructors that must carry the goods in order, a refusal
 * when the address argument is left out, and a refused cancel that leaves a shipped sub order as
 * it was.
 */
package com.evbetro.magicmall.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evbetro.magicmall.ShopTestBase;
import com.evbetro.magicmall.data.shoppingcart.CancelOrderProto;
import com.evbetro.magicmall.data.shoppingcart.GenerateOrderProto;
import com.evbetro.magicmall.data.shoppingcart.GoodGenerateOrderProto;
import com.evbetro.magicmall.data.shoppingcart.SecondCartGetOptimizeProto;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsGoodBean;
import com.evbetro.magicmall.model.mine.cartopt.GetShoppingCartsResultBean;
import com.evbetro.magicmall.model.shoppingcart.pay.BuyCardModel;
import com.evbetro.magicmall.model.shoppingcart.pay.PayType;
import com.evbetro.magicmall.model.shoppingcart.pay.PayWayType;
import com.evbetro.magicmall.network.base.BaseProto;
import com.evbetro.magicmall.network.base.DaqianResponse;
import com.evbetro.magicmall.network.base.ProtoRequestTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Data;

/** The stand-in server's rules that the order jobs rest on, through the app's own protos. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest extends ShopTestBase {

    /** Runs a proto; returns its result, or the failure it reports. */
    private Object run(BaseProto<?> proto) {
        // A null here means no answer has come yet, which is what the wait below checks.
        AtomicReference<Object> answer = new AtomicReference<>();
        new ProtoRequestTask<Object>(proto) {
            @Override
            public void onSuccess(Object data) {
                // A null success is stored as an empty string; left as null, it would look like no
                // answer, and the wait would not end.
                answer.set(data == null ? "" : data);
            }

            @Override
            public void onFail(DaqianResponse response) {
                answer.set(response);
            }
        }.execute();
        idleUntil("the answer", () -> answer.get() != null);
        return answer.get();
    }

    /**
     * Flattens each store group's cart line ids into one list, in cart order.
     */
    private static List<String> cartIds(List<GetShoppingCartsResultBean> stores) {
        List<String> ids = new ArrayList<>();
        for (GetShoppingCartsResultBean store : stores) {
            for (GetShoppingCartsGoodBean line : store.cardResults) {
                ids.add(line.shoppingCartId);
            }
        }
        return ids;
    }

    @Test
    public void anOrderFromTwoStoresGivesTwoSubOrdersAndEmptiesThoseLines() {
        String sId = login(DEMO_MOBILE).sId;
        GetShoppingCartsBean cart = (GetShoppingCartsBean) run(new SecondCartGetOptimizeProto(app(), sId));
        // Copies the first two store groups out of subList so the list no longer depends on the
        // cart's own list. The next assertion makes sure they are two different stores, which the
        // expected count of two sub orders relies on.
        List<GetShoppingCartsResultBean> stores = new ArrayList<>(cart.results.subList(0, 2));
        assertNotEquals(stores.get(0).storeId, stores.get(1).storeId);
        List<String> ordered = cartIds(stores);

        // Success data is the order number. The last two arguments differ from the refused call at
        // the end of the next test only by the trailing "A0001", which that test ties to the
        // shipping address.
        String orderNo = (String) run(new GenerateOrderProto(app(), sId, stores, PayType.WxPay.getValue(),
                "ShoppingCart", "APPXCX", "A0001", ""));

        Data.Order order = server.data().order(orderNo);
        assertEquals(2, order.subs.size());
        // Fetches the cart again; none of the ordered line ids may remain in any store group.
        List<String> left = cartIds(((GetShoppingCartsBean) run(new SecondCartGetOptimizeProto(app(), sId))).results);
        for (String id : ordered) {
            assertFalse(left.contains(id));
        }
    }

    /** The goods-list constructors send the goods; without an address the server refuses. */
    @Test
    public void anOrderFromAGoodsListHoldsThoseGoods() {
        String sId = login(DEMO_MOBILE).sId;
        // Each BuyCardModel is a goods id and a count; G003 with 2 must come back as "G003x2".
        List<BuyCardModel> goods = Arrays.asList(new BuyCardModel("G003", 2), new BuyCardModel("G006", 1));
        String pay = PayType.WxPay.getValue();
        // Both constructors are given the same goods, and each creates its own order, checked the
        // same way.
        for (BaseProto<?> proto : Arrays.<BaseProto<?>>asList(
                new GenerateOrderProto(app(), sId, goods, pay, "detail", "APPXCX", "A0001"),
                new GoodGenerateOrderProto(app(), sId, goods, pay, "detail", "APPXCX", "A0001"))) {
            Data.Order order = server.data().order((String) run(proto));
            List<String> bought = new ArrayList<>();
            for (Data.Sub sub : order.subs) {
                for (Data.Item item : sub.items) {
                    // Builds "goodsId x num" across all sub orders in their order, so the
                    // assertion checks both the contents and the sequence.
                    bought.add(item.goodsId + "x" + item.num);
                }
            }
            assertEquals(Arrays.asList("G003x2", "G006x1"), bought);
        }
        // Same call as above but without the trailing "A0001"; the server must refuse it with the
        // add-a-shipping-address message.
        DaqianResponse refused = (DaqianResponse) run(new GenerateOrderProto(app(), sId, goods, pay, "detail", "APPXCX"));
        assertEquals("请添加收货地址", refused.getErrorMsg());
    }

    @Test
    public void cancellingAPaidOrderIsRefused() {
        String sId = login(DEMO_MOBILE).sId;
        // Cancels sub order GN100002 of order DD100002; the failure must come back as a
        // DaqianResponse with an error, and the sub order must stay SHIPPED.
        Object answer = run(new CancelOrderProto(app(), sId, "DD100002", "GN100002",
                PayWayType.Detail_Order_Payment.getValue()));
        assertTrue(((DaqianResponse) answer).hasError());
        assertEquals("SHIPPED", server.data().sub("GN100002").orderStatus);
    }
}
