// Stand-in for AdError of the GDT (Tencent) ad SDK (the SDK is not rebuilt): an ad load or show error.
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
