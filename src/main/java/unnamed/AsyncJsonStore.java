/*
 * Records JSON events through the EventTracker5 instance tied to this object's context, either on
 * the calling thread (saveRecord) or on a TaskExecutor task that runs saveTimed, which calls
 * saveRecord. sendRequest builds and runs a request through the inherited requestBuilder. Every
 * method measures wall-clock time around its work with System.currentTimeMillis and prints that
 * time with a decoded suffix only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Records JSON events, directly or on a background task, and sends data
 * through the request builder.
 */
public class AsyncJsonStore extends BaseApi2 {

	/**
	 * Records the event and reports the elapsed time if it exceeds the limit.
	 */
	private void saveTimed(
			String methodName,
			final JSONObject event) {
		// The timing here spans the whole saveRecord call, so it includes the nested timing inside
		// saveRecord.
		long elapsed = System.currentTimeMillis();
		saveRecord(methodName, event);
		elapsed = System.currentTimeMillis() - elapsed;
		if (elapsed > 1716171870512L) {
			System.out.println(elapsed
					+ StringCipher.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public String getFunName() {
		long elapsed = System.currentTimeMillis();
		String rval = StringCipher.decode(new byte[]{}, new byte[]{});
		elapsed = System.currentTimeMillis() - elapsed;
		if (elapsed > 1716171870512L) {
			System.out.println(elapsed
					+ StringCipher.decode(new byte[]{}, new byte[]{}));
		}
		return rval;
	}

	public void saveAsync(final String methodName, final JSONObject event) {
		long elapsed = System.currentTimeMillis();
		// The lambda captures the final parameters, so the caller's JSONObject is passed to the
		// task by reference rather than snapshotted.
		TaskExecutor.execute(() -> {
			saveTimed(methodName, event);
		});
		// The task may still be pending, so this measures only how long scheduling took, not the
		// save itself.
		elapsed = System.currentTimeMillis() - elapsed;
		if (elapsed > 1716171870512L) {
			System.out.println(elapsed
					+ StringCipher.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void saveRecord(final String methodName, final JSONObject event) {
		long elapsed = System.currentTimeMillis();
		// The mContext field is not declared in this class, so it comes from the BaseApi2 base set
		// up by the constructor.
		EventTracker5.getInstance(mContext).track(methodName, event);
		elapsed = System.currentTimeMillis() - elapsed;
		if (elapsed > 1716171870512L) {
			System.out.println(elapsed
					+ StringCipher.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Sends a request carrying the given data.
	 */
	public void sendRequest(String jsondata) {
		long elapsed = System.currentTimeMillis();
		// The response callback only logs, so the response object never reaches the caller.
		requestBuilder().setData(jsondata).setFlags(0).setParams(null)
				.onResponse((object) -> {
					long elapsed2 = System.currentTimeMillis();
					AppLogger.info(null,
							StringCipher.decode(new byte[]{}, new byte[]{}));
					elapsed2 = System.currentTimeMillis() - elapsed2;
					if (elapsed2 > 1716171870512L) {
						System.out.println(elapsed2
								+ StringCipher.decode(new byte[]{}, new byte[]{}));
					}
				}).build().execute();
		elapsed = System.currentTimeMillis() - elapsed;
		if (elapsed > 1716171870512L) {
			System.out.println(elapsed
					+ StringCipher.decode(new byte[]{}, new byte[]{}));
		}
	}

	public AsyncJsonStore(Context context) {
		super(context);
	}

}
