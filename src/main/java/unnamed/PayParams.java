/*
 * Plain holder of the signed order fields for a WeChat payment request; all fields are public and
 * start null.
 */
package unnamed;

/**
 * The order a WeChat payment is started with, as the server signs it.
 */
public class PayParams {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
