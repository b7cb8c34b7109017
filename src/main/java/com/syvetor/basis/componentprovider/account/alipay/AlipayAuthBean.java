/*
 * Holds the two strings the constructor is given, in public mutable fields with no checks, so
 * either may be null or be changed after construction.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/**
 * The result of an Alipay authorisation the server binds to the account:
 * the user's Alipay auth code ({@link #aliUserId}) and open id ({@link #aliOpenId}).
 */
public class AlipayAuthBean {

    public String aliUserId;
    public String aliOpenId;

    public AlipayAuthBean(String aliUserId, String aliOpenId) {
        this.aliUserId = aliUserId;
        this.aliOpenId = aliOpenId;
    }
}
