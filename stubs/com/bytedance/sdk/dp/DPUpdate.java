// Stand-in for DPUpdate of the CSJ content (news / draw video) SDK: the personal recommendation switch.
package com.bytedance.sdk.dp;

public final class DPUpdate {
    private static boolean personalRec = true;

    private DPUpdate() {
    }

    public static boolean getPersonRec() {
        return personalRec;
    }

    public static void setPersonalRec(boolean on) {
        personalRec = on;
    }
}
