/*
 * Wraps an InnerBuyManager and exposes its purchase, product-list, order, signature and user-id
 * operations through InnerBuyConfig. setApplication creates the manager, so it must run before any
 * other method; until then the delegate field is null and every forwarding call throws
 * NullPointerException. Each method passes its arguments unchanged to the manager method of the
 * same name and returns its result where there is one. Each method also wraps that call in a
 * wall-clock timing check that prints only when the measured duration exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class BillingService extends BaseApplicationHolder implements InnerBuyConfig {
    /**
     * Receives every forwarded call. It is replaced by a fresh instance on each setApplication
     * call, so values set on an earlier manager, such as a user id, are not carried over by this
     * class.
     */
    private InnerBuyManager delegate;

    /**
     * The base holder receives the application first, and then the manager is built from the same
     * instance; the timing spans both steps, so a slow manager constructor counts toward the
     * measured duration.
     */
    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        delegate = new InnerBuyManager(application);
        // The duration comes from System.currentTimeMillis, so a wall-clock change during the call
        // can make it negative or inflated.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If the manager reports through the callbacks later, that time is not counted; the timing
     * spans only the synchronous part of the manager call.
     */
    @Override
    public void purchaseViaApp(FunctionInnerBuy.BuyParams productDetails, Callback3<FunctionInnerBuy.BuyResult> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.purchaseViaApp(productDetails, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The id goes only to the current manager, and a later setApplication does not pass it on to
     * the new one.
     */
    @Override
    public void setUserId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setUserId(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void checkBuyStatus(Callback3<FunctionInnerBuy.BuyState> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.checkBuyStatus(callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The outcome of the check arrives through callback or errorCallback, not as a return value.
     */
    @Override
    public void verifySignature(String str, Callback3<String> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.verifySignature(str, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrderStatus(String str, Callback3<FunctionInnerBuy.OrderStatus> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryOrderStatus(str, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The value is read from the manager before the timing check and returned after it, so the
     * check cannot change the result.
     */
    @Override
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        String userId = delegate.getUserId();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userId;
    }

    @Override
    public void fetchGoodsList(Callback3<JSONArray> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.fetchGoodsList(callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is the only purchase variant that takes an Activity and an int code; both reach the
     * manager as given, with no null check here.
     */
    @Override
    public void purchase(Activity activity, int code, FunctionInnerBuy.BuyParams productDetails, Callback3<FunctionInnerBuy.BuyResult> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.purchase(activity, code, productDetails, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same callbacks as fetchGoodsList, with the annotated type string passed first to
     * the manager.
     */
    @Override
    public void fetchGoodsListById(@FunctionInnerBuy.CommodityType String str, Callback3<JSONArray> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.fetchGoodsListById(str, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void quickPurchase(FunctionInnerBuy.BuyParams productDetails, Callback3<FunctionInnerBuy.BuyResult> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.quickPurchase(productDetails, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void fetchUserOrders(Callback3<JSONArray> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.fetchUserOrders(callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
