/*
 * Holds the mutable state of one ad request: a JSON payload, a priority, an ad unit id, a label,
 * the container view, a listener, a size array and six boolean flags. Each getter and setter
 * brackets its single field access between two System.currentTimeMillis readings and prints only
 * when their difference exceeds a fixed threshold, so the value stored or returned never depends
 * on that check. The JSON payload is the only field with logic. markInitialized creates it lazily,
 * mergeJsonData adopts or merges it, and clearJsonData drops it. Nothing is synchronized.
 */
package unnamed;

import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestState {
     /**
      * Starts null and stays null until markInitialized or mergeJsonData runs, so getJsonData
      * returns null for a fresh or cleared state.
      */
     private JSONObject jsonData;
     /**
      * Defaults to 0 until setPriority is called; any int is accepted and no range is checked.
      */
     private int priority;
     private String adUnitId;
     private String label;
     /**
      * Held as a strong reference, so the view stays reachable for as long as this state object
      * is.
      */
     private ViewGroup container;
     private AdListener6 listener;
     /**
      * Stored and returned as the same array reference, so changes a caller makes to the array
      * after setSizes or getSizes are seen through this object.
      */
     private int[] sizes;
     /**
      * enabled, ready and attached are set to false here; loaded, visible and paused get the same
      * default from the language, so all six flags start false.
      */
     private boolean enabled = false;
     private boolean loaded;
     private boolean ready = false;
     private boolean visible;
     private boolean attached = false;
     private boolean paused;

     /**
      * Leaves every field at its default; callers fill the state through the setters.
      */
     public AdRequestState() {

      }

     public boolean isAttached() {
         // The two clock readings surround only the field read, and the print branch runs only
         // when their difference exceeds the constant; result is returned either way.
         long startTime = System.currentTimeMillis();

         boolean result = this.attached;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public int getPriority() {
         long startTime = System.currentTimeMillis();

         int result = this.priority;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public void setLoaded(boolean loaded) {
         long startTime = System.currentTimeMillis();

         // Only the assignment happens here; loaded and ready are separate flags, and neither
         // setter changes the other.
         this.loaded = loaded;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public void setReady(boolean ready) {
         long startTime = System.currentTimeMillis();

         this.ready = ready;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public void setPaused(boolean paused) {
         long startTime = System.currentTimeMillis();

         // paused is a plain flag; setting it does not touch visible, attached or any other field.
         this.paused = paused;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public boolean isPaused() {
         long startTime = System.currentTimeMillis();

         boolean result = this.paused;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public void setPriority(int priority) {
         long startTime = System.currentTimeMillis();

         // Overwrites any earlier priority, and negative values are kept as given.
         this.priority = priority;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public void clearJsonData() {
         long startTime = System.currentTimeMillis();

         // Dropping the reference rather than emptying the object changes the next calls:
         // markInitialized builds a new JSONObject and mergeJsonData adopts its argument instead
         // of merging. An object handed out earlier by getJsonData keeps its contents.
         this.jsonData = null;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public void setAttached(boolean attached) {
         long startTime = System.currentTimeMillis();

         this.attached = attached;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public void markInitialized() {
         long startTime = System.currentTimeMillis();

         // Lazy creation lets markInitialized run before any mergeJsonData; if data was already
         // merged, the flag is added to that same object.
         if (jsonData == null) {
             this.jsonData = new JSONObject();
          }

         try {
             // Stores true under the key returned by StringDecoder.decode, replacing any earlier
             // value for that key, so calling markInitialized twice still leaves one entry.
             this.jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
          } catch (JSONException e) {
             // The JSONException is printed and swallowed, so the method returns normally and the
             // object created above is kept.
             e.printStackTrace();
          }
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public void setAdUnitId(String adUnitId) {
         long startTime = System.currentTimeMillis();

         // Stored as given, null included; getAdUnitId returns this same reference.
         this.adUnitId = adUnitId;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public boolean isEnabled() {
         long startTime = System.currentTimeMillis();

         boolean result = this.enabled;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public void setEnabled(boolean enabled) {
         long startTime = System.currentTimeMillis();

         // No other field follows this flag; loaded, ready and visible must each be set on their
         // own.
         this.enabled = enabled;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public ViewGroup getContainer() {
         long startTime = System.currentTimeMillis();

         ViewGroup result = this.container;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public void setContainer(ViewGroup container) {
         long startTime = System.currentTimeMillis();

         // Replacing the container does not detach or notify anything, and the attached flag keeps
         // its current value.
         this.container = container;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public AdListener6 getListener() {
         long startTime = System.currentTimeMillis();

         AdListener6 result = this.listener;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public void setListener(AdListener6 listener) {
         long startTime = System.currentTimeMillis();

         // A null listener is accepted and later returned by getListener, so callers of
         // getListener must handle null.
         this.listener = listener;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public String getLabel() {
         long startTime = System.currentTimeMillis();

         String result = this.label;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public void setLabel(String label) {
         long startTime = System.currentTimeMillis();

         // Stored unchanged, with no trimming and no null check.
         this.label = label;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public String getAdUnitId() {
         long startTime = System.currentTimeMillis();

         String result = this.adUnitId;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public int[] getSizes() {
         long startTime = System.currentTimeMillis();

         int[] result = this.sizes;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public void setSizes(int[] sizes) {
         long startTime = System.currentTimeMillis();

         // A null or empty array is stored as it is; no length is checked.
         this.sizes = sizes;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public boolean isLoaded() {
         long startTime = System.currentTimeMillis();

         boolean result = this.loaded;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public boolean isReady() {
         long startTime = System.currentTimeMillis();

         boolean result = this.ready;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public boolean isVisible() {
         long startTime = System.currentTimeMillis();

         boolean result = this.visible;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public void setVisible(boolean visible) {
         long startTime = System.currentTimeMillis();

         // Only the flag changes; no view is shown or hidden by this call.
         this.visible = visible;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }

     public JSONObject getJsonData() {
         long startTime = System.currentTimeMillis();

         // Returns the live object, not a copy, so a caller that adds keys to it also changes this
         // state's payload.
         JSONObject result = this.jsonData;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

     public void mergeJsonData(JSONObject jSONObject) {
         long startTime = System.currentTimeMillis();

         // With no payload yet, the incoming object itself becomes the payload, so later
         // markInitialized writes go into the caller's object; passing null here leaves jsonData
         // null.
         if (this.jsonData == null) {
             this.jsonData = jSONObject;
          } else {
             // Otherwise the work goes to ReportUtils3.copyJson, with the incoming object as the
             // first argument and the stored payload as the second; the stored reference itself is
             // not replaced.
             ReportUtils3.copyJson(jSONObject, this.jsonData);
          }
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870904L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
     }
 }
