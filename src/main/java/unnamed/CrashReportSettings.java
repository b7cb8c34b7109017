/*
 * Turns crash reporting on or off from a boolean in the app's default SharedPreferences, which is
 * true when unset. init stores the Context, registers this object as a preference listener and, if
 * reporting is enabled, configures the CrashReporter singleton with a URI, interaction mode and
 * extras before starting its report thread. A later change to the enabled key either repeats that
 * setup or restores the default crash handler. init must run before any reporting starts, because
 * startReporting reads the Context that init stores.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

public class CrashReportSettings implements OnSharedPreferenceChangeListener {

	public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PATH_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PARAM_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PARAM_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_USER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SESSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_EVENT = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String ENABLED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	private Context context = null;
	
	public SharedPreferences preferences = null;
	
	public CrashReportSettings(){
		
	}
	
	private void startReporting(){
		LogHelper.debug(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
		
		CrashReporter reporter = CrashReporter.getInstance();
		
		// Uri, mode and extras are all set before init and startReportThread, so the reporter
		// starts with its full configuration.
		reporter.setReportUri(getReportUrl());
		reporter.setReportMode(getInteractionMode());
		reporter.setExtras(getExtraData());
		reporter.init(context.getApplicationContext());
		reporter.startReportThread();
	}
	
	public String getPathSegment() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}
	
	public void init(Context context){
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// SharedPreferences keeps listeners weakly, so changes arrive only while this object is
		// still referenced elsewhere.
		preferences.registerOnSharedPreferenceChangeListener(this);
		
		Boolean reportEnableState = false;
		
		try{
			// A stored value of another type throws here; the catch then leaves reporting off.
			reportEnableState = preferences.getBoolean(CrashReportSettings.ENABLED_KEY,true);
		}catch(Exception ignored){}
		
		if (reportEnableState){
			startReporting();
		}else{
			LogHelper.debug(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	public ReportingInteractionMode getInteractionMode(){
		return ReportingInteractionMode.NOTIFICATION;
	}
	
	public Uri getReportUrl(){
		// Puts getPathSegment between two decoded parts, so the endpoint depends on that method's
		// result.
		return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})+getPathSegment()+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public Bundle getExtraData(){
		// Builds a new empty Bundle on every call, so the reporter gets no extra fields.
		Bundle data=new Bundle();
		return data;
	}


	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {

		if(CrashReportSettings.ENABLED_KEY.equals(key)){
			Boolean reportEnableState = false;
			
			try{
				// Reads through the field, not the parameter; both refer to the same default
				// preferences once init has run.
				reportEnableState = this.preferences.getBoolean(CrashReportSettings.ENABLED_KEY,true);
			}catch(Exception ignored){}
			
			if(reportEnableState){
				// Turning the flag on again re-runs the whole setup, including another call to
				// startReportThread.
				startReporting();
			}else{
				CrashReporter.getInstance().restoreDefaultHandler();
			}
		}
			
	}

}
