/*
 * Carries an int error code and a message for a failed network request. fromVolleyError builds one
 * from a Volley error. A YGServerError keeps its own code and message, and any other error becomes
 * code -1 with an empty message. Both fields can be changed later through setters. Every method
 * except the constructor times its body and prints the elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorResult {
    private int errorCode;
    private String message;
    
    /**
     * Performs no checks, so any int code and a null message are stored as given.
     */
    public ErrorResult(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
    
    /**
     * A null volleyError fails the instanceof test, so it also yields -1 and an empty message
     * rather than throwing.
     */
    public static  ErrorResult fromVolleyError(VolleyError volleyError) {
        long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
        if (volleyError instanceof YGServerError) {
            // The code comes from the server error, and the message comes from
            // VolleyError.getMessage, which may be null.
            ErrorResult errorResult = new ErrorResult(((YGServerError) volleyError).getErrorCode(), volleyError.getMessage());
            long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
            if (jArrCurrentTimeMillisElapsedTime2 > 1716171871337L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			return errorResult;
		}
		// Any non-server error lands here. For example, a Volley TimeoutError yields code -1 and
		// message "".
		ErrorResult errorResult2 = new ErrorResult(-1, "");
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171871337L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return errorResult2;
	}
	
	/**
	 * Changes this object in place, and no copy is made.
	 */
	public void setMessage(String str) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		this.message = str;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171871337L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
	}
	
	/**
	 * Returns the server's code or -1 as set by fromVolleyError, unless setErrorCode has written
	 * another value since.
	 */
	public int getErrorCode() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		int i = this.errorCode;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171871337L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return i;
	}
	
	public void setErrorCode(int i) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		this.errorCode = i;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171871337L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
	}
	
	public String getMessage() {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		String str = this.message;
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2 > 1716171871337L) {
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return str;
	}
	
}
