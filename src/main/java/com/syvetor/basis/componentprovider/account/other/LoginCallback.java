/*
 * onStartLogin reports which LOGIN_STYLE began, WEIXIN being the only value, while onError carries
 * no detail of the failure.
 */
package com.syvetor.basis.componentprovider.account.other;

/**
 * Hears how a third-party sign-in goes: it starts (with the way used), or it fails.
 */
public interface LoginCallback {

    /** The ways a user can sign in with. */
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onStartLogin(LOGIN_STYLE style);

    void onError();
}
