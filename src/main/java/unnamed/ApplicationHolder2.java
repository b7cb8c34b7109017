/*
 * Keeps one Application in a static field so any code can get an application Context without being
 * handed one. setApplication must run before getContext, or getContext throws
 * IllegalStateException. setApplication also passes the same Application to
 * Storage.AppStorage.selectStorageRoot. Each method times its own body with
 * System.currentTimeMillis and prints the elapsed milliseconds with a decoded suffix only when
 * they pass a fixed threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class ApplicationHolder2 {
    /**
     * Static and unguarded, so each setApplication call replaces the value for every caller.
     */
    private static Application application;

    public static Context getContext() {
        long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
        // A null field means setApplication has not run yet, so the caller gets an exception
        // instead of a null Context.
        if (application == null) {
            RuntimeException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis() - jArrCurrentTimeMillisElapsedTime;
            if (jArrCurrentTimeMillisElapsedTime2 > 1716171871306L) {
				System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			
			throw exception;
		}
		// Hands out the application-wide context, which lives as long as the process.
		Context context = application.getApplicationContext();
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171871306L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return context;
	}
	
	public static void setApplication(Application application2) {
		long jArrCurrentTimeMillisElapsedTime = System.currentTimeMillis();
		application = application2;
		((Storage.AppStorage) null).selectStorageRoot(application2);
		long jArrCurrentTimeMillisElapsedTime2 = System.currentTimeMillis()-jArrCurrentTimeMillisElapsedTime;
		if (jArrCurrentTimeMillisElapsedTime2>1716171871306L){
			System.out.println(jArrCurrentTimeMillisElapsedTime2+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
	}
	
}
