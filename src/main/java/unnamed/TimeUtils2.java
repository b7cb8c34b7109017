/*
 * Keeps a server-aligned clock and compares days against a shifted boundary. syncServerTime
 * records a server timestamp together with elapsedRealtime at that moment. getServerTime adds the
 * time elapsed since then, so the result follows the monotonic clock rather than the device wall
 * clock. Until syncServerTime is called, both bases hold the sentinel and System.currentTimeMillis
 * is returned.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class TimeUtils2 {

	private static final long oneDayMillis = TimeUnit.DAYS.toMillis(1L);
	private static final long oneHourMillis = TimeUnit.HOURS.toMillis(1L);

	private static long serverTimeBase = (long) 0x80000000;
	private static long elapsedRealtimeBase = (long) 0x80000000;

	/**
	 * Days are UTC epoch days shifted back by 8 hours: a time whose hour within its UTC day is 16
	 * or more counts toward the next day. For example, 15:59 and 16:00 on day N differ, while
	 * 16:00 on day N and 03:00 on day N+1 match.
	 */
	public static boolean isSameShiftedDay(long timeInMillis1, long timeInMillis2) {

		final long dawn1 = timeInMillis1 / oneDayMillis * oneDayMillis;
		final long dawn2 = timeInMillis2 / oneDayMillis * oneDayMillis;

		final long dayTime1 = timeInMillis1 % oneDayMillis;
		final long dayTime2 = timeInMillis2 % oneDayMillis;

		final long hour4am1 = dayTime1 / oneHourMillis;
		final long hour4am2 = dayTime2 / oneHourMillis;

		final long shiftedDawn1;
		final long shiftedDawn2;

		if(hour4am1 >= 16){
			shiftedDawn1 = dawn1 + oneDayMillis;
		} else {
			shiftedDawn1 = dawn1;
		}

		if(hour4am2 >= 16){
			shiftedDawn2 = dawn2 + oneDayMillis;
		} else {
			shiftedDawn2 = dawn2;
		}

		return shiftedDawn1 == shiftedDawn2;
	}

	public static void syncServerTime(long unixTimeMillis) {
		serverTimeBase = unixTimeMillis;
		elapsedRealtimeBase = SystemClock.elapsedRealtime();
	}

	public static long getServerTime() {
		if (serverTimeBase != (long) 0x80000000 && elapsedRealtimeBase != (long) 0x80000000) {
			long elapsed = SystemClock.elapsedRealtime() - elapsedRealtimeBase;
			return serverTimeBase + elapsed;
		} else {
			return System.currentTimeMillis();
		}
	}

}
