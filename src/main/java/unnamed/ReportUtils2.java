/*
 * Sends small analytics events through AppBootstrap2.reportEvent, each carrying a two-field JSON
 * object whose keys and event name come from StringDecoder. reportState feeds reportValue with a
 * decoded action key and the ad id. reportConfig logs its three arguments through AppLogger and
 * then feeds reportFlag with a decoded name and the boolean. getStateLabel is a separate helper
 * that picks one of two decoded labels.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils2 {

    public static void reportState(boolean state, long adid, int postime) {
        long startTime = System.currentTimeMillis();
        // The action key is decoded on each call and passed, together with adid as the numeric
        // value, to reportValue.
        String keyAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        reportValue(keyAction,adid);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871052L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void reportValue(String keyAction , long nums) {
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        // If a put throws JSONException, the trace is printed and execution continues, so the
        // event below is still sent with whatever entries were added before the failure.
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyAction);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nums);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Exactly one event is sent per call, whether or not the object was fully filled.
        AppBootstrap2.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871052L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }

    public static void reportConfig(boolean aBoolean,int jtype, long adid) {
        long startTime = System.currentTimeMillis();
    	// jtype and adid appear only in this log line; the event sent next carries just the
    	// boolean.
    	AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + aBoolean +
    			StringDecoder.decode(new byte[]{}, new byte[]{}) + jtype
			                     + StringDecoder.decode(new byte[]{}, new byte[]{}) + adid);
        reportFlag(StringDecoder.decode(new byte[]{}, new byte[]{}), aBoolean);

        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871052L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }
    public static void reportFlag(String name,boolean aBool){
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            // Same two-entry shape as reportValue, but the second value is a boolean instead of a
            // number.
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aBool);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in reportValue, the event goes out even if a put above failed.
        AppBootstrap2.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);

        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871052L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    }



    public static String getStateLabel(int state) {
        long startTime = System.currentTimeMillis();
        // Only state 1 selects the first label; any other value, such as 0, 2 or -1, selects the
        // second.
        String label= state == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed>1716171871052L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return  label;
    }
}
