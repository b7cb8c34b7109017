/*
 * Schedules one-shot and repeating broadcast alarms keyed by an int id and runs a callback when
 * each fires. Every alarm is a broadcast PendingIntent for the scheduler's action, carrying the id
 * both as request code and as an int extra, and its entry is kept in pendingAlarms. The receiver
 * registered in the constructor matches each fired broadcast to an entry by id, drops one-shot
 * entries, re-arms repeating ones and then runs the callback. Cancelling uses the stored
 * PendingIntent, so cancelAlarm only acts on ids this instance still holds.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler{
  private Context context;
  private AlarmManager alarmManager = null;
  private AlarmReceiver receiver = null;
  private String action;
  /**
   * Key of the int extra that carries the alarm id inside each scheduled intent.
   */
  private static final String EXTRA_KEY = StringDecoder.decode(new byte[]{},new byte[]{});
  
  /**
   * A broadcast without the id extra is looked up under this value, so it is ignored unless an
   * alarm was scheduled with id -1.
   */
  public static final int INVALID_ID = -1;
  
  /**
   * Alarm id to entry for alarms scheduled and not yet cancelled; one-shot entries also leave when
   * they fire. It is changed both by callers and by the receiver, with no locking.
   */
  private SparseArray<AlarmEntry> pendingAlarms = new SparseArray<AlarmEntry>();
  
  
  /**
   * The receiver is registered at once, so broadcasts for the action are handled as soon as the
   * object exists.
   */
  public AlarmScheduler(Context context,String action){this.context = context;this.alarmManager = (AlarmManager)context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));this.receiver = new AlarmReceiver();this.action = action;registerReceiver();}
  
  
  
  
  /**
   * The filter holds the single action given to the constructor; with no handler passed, Android
   * delivers to the receiver on the main thread.
   */
  private void registerReceiver(){long A=System.currentTimeMillis();IntentFilter hookIntentFilter=new IntentFilter();hookIntentFilter.addAction(action);context.registerReceiver(receiver,hookIntentFilter);long l=System.currentTimeMillis()-A;if(l>1716171870972L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
  /**
   * Repeating alarm with id p1, first firing p2 ms from now, then about every p3 ms; a null
   * callback throws IllegalArgumentException before anything is scheduled. On API 23 and up the
   * exact alarm fires once, and on 19 to 22 it is one window of width p3, so the receiver re-arms
   * both; below 19 setRepeating repeats by itself. Example: p2 = 5000, p3 = 60000 fires after 5 s,
   * then roughly each minute. Reusing an id replaces its PendingIntent via FLAG_UPDATE_CURRENT and
   * its entry via put. Exceptions are printed and swallowed; since put comes last, a failed call
   * stores no entry.
   */
  public void scheduleRepeating(int p1,long p2,long p3,boolean p4,AlarmCallback p5){long A=System.currentTimeMillis();if(p5==null){IllegalArgumentException re = new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));long l=System.currentTimeMillis()-A;if(l>1716171870972L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));throw re;}try{Intent hookIntent=new Intent(action);hookIntent.putExtra(EXTRA_KEY,p1);PushAutoTrackHelper.hookIntentGetBroadcast(context,p1,hookIntent,PendingIntent.FLAG_UPDATE_CURRENT);PendingIntent pendingIntent=PendingIntent.getBroadcast(context,p1,hookIntent,PendingIntent.FLAG_UPDATE_CURRENT);PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent,context,p1,hookIntent,PendingIntent.FLAG_UPDATE_CURRENT);long when=System.currentTimeMillis()+p2;int type=p4?AlarmManager.RTC_WAKEUP:AlarmManager.RTC;if(Build.VERSION.SDK_INT>=23){alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,when,pendingIntent);}else if(Build.VERSION.SDK_INT>=19){alarmManager.setWindow(AlarmManager.RTC_WAKEUP,when,p3,pendingIntent);}else{alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,when,p3,pendingIntent);}pendingAlarms.put(p1,new AlarmEntry(pendingIntent,p5,true,type,p3));}catch(Exception e){e.printStackTrace();}long l=System.currentTimeMillis()-A;if(l>1716171870972L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
  /**
   * Cancels the stored PendingIntent with AlarmManager and forgets the entry; an id never
   * scheduled, already cancelled, or a one-shot that already fired is a no-op.
   */
  public void cancelAlarm(int p1){long A=System.currentTimeMillis();AlarmEntry oldEntry=pendingAlarms.get(p1);if(oldEntry!=null){alarmManager.cancel(oldEntry.pendingIntent);pendingAlarms.remove(p1);}long l=System.currentTimeMillis()-A;if(l>1716171870972L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
  /**
   * One alarm p2 ms from now, waking the device only when p3 is true (RTC_WAKEUP rather than RTC);
   * AlarmManager.set is inexact from API 19. The entry is marked non-repeating so the receiver
   * removes it on firing. Null callback and failures behave as in scheduleRepeating.
   */
  public void scheduleOnce(int p1,long p2,boolean p3,AlarmCallback p4){long A=System.currentTimeMillis();if(p4==null){IllegalArgumentException re = new IllegalArgumentException(StringDecoder.decode(new byte[]{},new byte[]{}));long l=System.currentTimeMillis()-A;if(l>1716171870972L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));throw re;}try{Intent hookIntent=new Intent(action);hookIntent.putExtra(EXTRA_KEY,p1);PushAutoTrackHelper.hookIntentGetBroadcast(context,p1,hookIntent,PendingIntent.FLAG_UPDATE_CURRENT);PendingIntent pendingIntent=PendingIntent.getBroadcast(context,p1,hookIntent,PendingIntent.FLAG_UPDATE_CURRENT);PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent,context,p1,hookIntent,PendingIntent.FLAG_UPDATE_CURRENT);long when=System.currentTimeMillis()+p2;int type=p3?AlarmManager.RTC_WAKEUP:AlarmManager.RTC;alarmManager.set(type,when,pendingIntent);pendingAlarms.put(p1,new AlarmEntry(pendingIntent,p4,false,0,0L));}catch(Exception e){e.printStackTrace();}long l=System.currentTimeMillis()-A;if(l>1716171870972L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
  /**
   * True from scheduling until cancelAlarm, or for a one-shot alarm until its broadcast is
   * received.
   */
  public boolean hasAlarm(int p1){long A=System.currentTimeMillis();boolean re = pendingAlarms.get(p1)!=null;long l=System.currentTimeMillis()-A;if(l>1716171870972L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));return re;}
  
  /**
   * Walks the sparse array by index and asks AlarmManager to cancel each stored PendingIntent.
   */
  public void cancelAll(){long A=System.currentTimeMillis();for(int i = 0;i<pendingAlarms.size();i++){AlarmEntry ae = pendingAlarms.valueAt(i);alarmManager.cancel(ae.pendingIntent);}long l=System.currentTimeMillis()-A;if(l>1716171870972L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
  
  /**
   * Record of one alarm: the PendingIntent needed to cancel or re-arm it, the callback to run, and
   * for repeating alarms the interval used when re-arming.
   */
  public class AlarmEntry{
    public PendingIntent pendingIntent;
    public AlarmCallback callback;
    public boolean repeating;
    public int type;
    public long interval;
    
    public AlarmEntry(PendingIntent pendingIntent,AlarmCallback callback,boolean repeating,int type,long interval){this.pendingIntent = pendingIntent;this.callback = callback;this.repeating = repeating;this.type = type;this.interval = interval;}
    
  }
  
  /**
   * onAlarm gets the id the alarm was scheduled with and runs on the receiver's thread.
   */
  public interface AlarmCallback{
    void onAlarm(int alarmId);
  }
  
  /**
   * Inner, non-static receiver, so it reads and updates the enclosing scheduler's entries and
   * AlarmManager directly.
   */
  public class AlarmReceiver extends BroadcastReceiver{
  	/**
  	 * Broadcasts with another action, or ids with no entry such as cancelled alarms, are ignored.
  	 * A one-shot entry is removed before its callback runs, so the callback may schedule the same
  	 * id again; a repeating one is re-armed for now plus interval first, with re-arm errors
  	 * discarded. Below API 19 neither branch matches, since setRepeating keeps firing by itself.
  	 */
  	@Override
    public void onReceive(Context context,Intent intent){long A=System.currentTimeMillis();PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);String action=intent.getAction();if(AlarmScheduler.this.action.equals(action)){int alarmId=intent.getIntExtra(StringDecoder.decode(new byte[]{},new byte[]{}),INVALID_ID);AlarmEntry entry=pendingAlarms.get(alarmId);if(entry!=null){if(!entry.repeating){pendingAlarms.remove(alarmId);}else{
      // exact idle and window alarms fire once, so repeating ones are armed again here
      try{if(Build.VERSION.SDK_INT>=23){alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+entry.interval,entry.pendingIntent);}else if(Build.VERSION.SDK_INT>=19){alarmManager.setWindow(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+entry.interval,entry.interval,entry.pendingIntent);}}catch(Throwable re){}}entry.callback.onAlarm(alarmId);}}long l=System.currentTimeMillis()-A;if(l>1716171870971L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
    
    /**
     * Private, so only the scheduler creates the instance it registers.
     */
    private AlarmReceiver(){}
  }
  
  
}
