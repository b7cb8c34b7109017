/*
 * Carries one user group and its splash timeout; both are boxed Integers, so either may be null.
 */
package com.syvetor.basis.bean;

/**
 * The server's splash timeout for one user group: the first splash ad waits {@link #timeout} seconds
 * for users of {@link #userGroup}.
 */
public class FirstSplashTimeoutBean {

    public Integer userGroup;
    public Integer timeout;
}
