/*
 * Holds the pay order fields as public strings that are read and written directly, with no checks.
 */
package com.talratra.guang.pack.bean;

/**
 * The WeChat pay order the server makes for the app (parsed from its JSON): what goes into the pay request.
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
