/*
 * Pairs each ad kind with a fixed int, from ERROR at -1 up to NOTIFICATION at 7. Since type is
 * public and final, the field and getType return the same value. There is no lookup from an int
 * back to a constant here.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * Kind of ad an ad info comes from; {@link #type} is the code the server and the statistics know it by.
 */
public enum AInfoAdSourceType {
    ERROR(-1),
    OTHER(0),
    REWARD_VIDEO(1),
    FULL_VIDEO(2),
    FEED(3),
    INTERACTION(4),
    SPLASH(5),
    BANNER(6),
    NOTIFICATION(7);

    public final int type;

    AInfoAdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
