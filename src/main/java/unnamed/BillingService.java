package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;

public final class BillingService extends BaseApplicationHolder implements InnerBuyConfig {
    private InnerBuyManager delegate;

    @Override
    public void setApplication(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setApplication(application);
        delegate = new InnerBuyManager(application);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void restorePurchase(FunctionInnerBuy.ProductDetails productDetails, Callback3<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.restorePurchase(productDetails, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
    public void queryProducts(Callback3<FunctionInnerBuy.ProductsResult> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryProducts(callback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryOrder(String str, Callback3<String> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryOrder(str, callback, errorCallback);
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
    public void queryPurchases(Callback3<JSONArray> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryPurchases(callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void purchase(Activity activity, int code, FunctionInnerBuy.ProductDetails productDetails, Callback3<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.purchase(activity, code, productDetails, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void queryPurchasesByType(@FunctionInnerBuy.CommodityType String str, Callback3<JSONArray> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.queryPurchasesByType(str, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void subscribe(FunctionInnerBuy.ProductDetails productDetails, Callback3<FunctionInnerBuy.PurchaseResult> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.subscribe(productDetails, callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void querySubscriptions(Callback3<JSONArray> callback, ErrorCallback errorCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.querySubscriptions(callback, errorCallback);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716171870553L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
