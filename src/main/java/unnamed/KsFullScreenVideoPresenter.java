/*
 * Loads and shows one full-screen video ad through the KsAdSDK load manager, on top of a bidding
 * base class that supplies the context, configuration, shared listener, tag and state helpers.
 * onStartLoading hands loading to runWhenReady, and the load callback keeps the first ad in the
 * returned list, passes its extra info to handleExtraData, records its eCPM and tells the
 * listener, or resets state and reports an error when loading fails or returns nothing. showAd
 * only works after a successful load: it attaches a listener that forwards click, dismiss, skip
 * and play events to the same shared listener, then starts portrait playback. The static helpers
 * read or write the instance's tag, listener and ad field, and the anonymous SDK callbacks reach
 * instance state through them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Each instance handles one ad slot, and the ad field below is the only state it adds to the base
 * class.
 */
public class KsFullScreenVideoPresenter extends KsBiddingAd {

   /**
    * Holds the ad from the latest successful load and stays null until onFullScreenVideoAdLoad
    * stores one; a later successful load replaces it. showAd checks it for null, but getAdInfo
    * does not.
    */
   private KsFullScreenVideoAd fullScreenVideoAd;
   private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

   /**
    * Passes every argument to the base class unchanged and starts no loading; nothing happens
    * until onStartLoading is called.
    */
   public KsFullScreenVideoPresenter(Context context, BaseAdLoader adSlot,
      PositionConfigBean.PositionConfigItem positionConfigItem, AdListener5 listener,
      AdRequestState requestState, String tag) {
      super(context, adSlot, positionConfigItem, listener, requestState, tag);
   }

   // Reads the ad's AdInfo from a private field of the SDK object by reflection.
   @Override
   public Object getAdInfo() throws Throwable {
      long A =  System.currentTimeMillis();
      // getDeclaredField searches only the runtime class of the ad, not its superclasses, so if
      // the field is declared elsewhere this throws NoSuchFieldException. If no ad has been
      // loaded, getClass on the null field throws NullPointerException, and the throws clause
      // passes either one to the caller.
      Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
      field.setAccessible(true);
      // The cast throws ClassCastException if the field holds something other than an AdInfo.
      AdInfo result = (AdInfo) field.get(fullScreenVideoAd);
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return result;
   }

   @Override
   public void onStartLoading() {
      long A =  System.currentTimeMillis();
      // Loading is deferred through runWhenReady, so this method can return before any request is
      // sent. The result arrives later, only through the callbacks in loadFullScreenVideoAd.
      runWhenReady(this::loadFullScreenVideoAd);
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
   }

   @Override
   public boolean isEnabled() {
      // The method has no condition and returns true for every instance and state.
      long A =  System.currentTimeMillis();
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return true;
   }

   @Override
   public AdSourceType getAdSourceType() {
      long A =  System.currentTimeMillis();
      // The source type is fixed, so every instance reports REWARD_VIDEO whatever ad it holds.
      AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return adSourceType;
   }

   private void loadFullScreenVideoAd() {
      long A =  System.currentTimeMillis();
      // The request comes from the base class's buildSceneBuilder. The SDK then calls back onError
      // or onFullScreenVideoAdLoad, and the listener below reacts to both.
      KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
         @Override
         public void onError(int code, String msg) {
            long A =  System.currentTimeMillis();
            // Logs the SDK error code and message under the instance tag. It then resets state
            // before the same code and message go to reportError, so the base class is cleared by
            // the time the failure is reported.
            AppLogger.error(getErrorTag(KsFullScreenVideoPresenter.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);
            resetAdState(KsFullScreenVideoPresenter.this);
            reportLoadError(KsFullScreenVideoPresenter.this, code + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);
            long B =  System.currentTimeMillis();
            if (B - A > 1716171870264L) {
               System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

         }

         @Override
         public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
            long A =  System.currentTimeMillis();
            AppLogger.error(getLoadTag(KsFullScreenVideoPresenter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
            // A null list, an empty list and a null first element all take the no-ad branch. Only
            // index 0 is used: if three ads come back, the other two are dropped.
            if (list != null && list.size() > 0 && list.get(0) != null) {
               setFullScreenVideoAd(KsFullScreenVideoPresenter.this,  list.get(0));
               // The stored ad is read back through the helper, so the extra info comes from the
               // ad that was just assigned.
               handleExtraData(getFullScreenVideoAd(KsFullScreenVideoPresenter.this).getMediaExtraInfo());
               // Only a positive eCPM is recorded; zero or a negative value leaves the base
               // class's eCPM untouched. Dividing by 100.0 gives a double, so 1250 becomes 12.5,
               // which is boxed to Double for reportEcpm.
               if (getFullScreenVideoAd(KsFullScreenVideoPresenter.this).getECPM() > 0) {
                  reportEcpm(KsFullScreenVideoPresenter.this, getFullScreenVideoAd(KsFullScreenVideoPresenter.this).getECPM() / 100.0);
               }

               // getLoadCallback and getLoadListener read the same listener field. The check stops
               // onAdLoaded from being called on a null listener, and in that case the ad is still
               // stored and its eCPM recorded.
               if (getLoadCallback(KsFullScreenVideoPresenter.this) != null) {
                  getLoadListener(KsFullScreenVideoPresenter.this).onAdLoaded();
               }

            } else {
               // An empty result is handled like a load error: state is reset first and then
               // reportNoAd sends the message to reportError. The listener's onAdLoaded is not
               // called.
               resetAdStateNoAd(KsFullScreenVideoPresenter.this);
               reportNoAd(KsFullScreenVideoPresenter.this, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            long B =  System.currentTimeMillis();
            if (B - A > 1716171870264L) {
               System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

         }

         @Override
         public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {
            // This callback does no work with its list; only onFullScreenVideoAdLoad stores an ad.
            long A =  System.currentTimeMillis();
            long B =  System.currentTimeMillis();
            if (B - A > 1716171870264L) {
               System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

         }
      });
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

   }

   @Override
   public void showAd(Activity activity) {
      long A =  System.currentTimeMillis();
      // If there is no ad, the SDK says the ad is not enabled, or the activity is null, showAd
      // returns without playing and without calling any listener, so the caller gets no signal.
      if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
         // The interaction listener is attached before showFullScreenVideoAd, so it is in place
         // when playback begins. Each show call attaches a new listener instance.
         fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
               long A =  System.currentTimeMillis();
               // Each playback callback logs under the instance tag. It then forwards to the
               // shared listener only when the listener is not null.
               AppLogger.info(getClickTag(KsFullScreenVideoPresenter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
               if (getClickCallback(KsFullScreenVideoPresenter.this) != null) {
                  getClickListener(KsFullScreenVideoPresenter.this).onAdClicked();
               }

               long B =  System.currentTimeMillis();
               if (B - A > 1716171870264L) {
                  System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
               }

            }

            @Override
            public void onPageDismiss() {
               long A =  System.currentTimeMillis();
               AppLogger.info(getDismissTag(KsFullScreenVideoPresenter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
               if (getDismissCallback(KsFullScreenVideoPresenter.this) != null) {
                  // A dismiss sends two events in order, onAdDismissed and then onAdClosed, both
                  // to the same listener. Both are skipped when the listener is null.
                  getDismissListener(KsFullScreenVideoPresenter.this).onAdDismissed();
                  getCloseListener(KsFullScreenVideoPresenter.this).onAdClosed();
               }

               long B =  System.currentTimeMillis();
               if (B - A > 1716171870264L) {
                  System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
               }

            }

            @Override
            public void onSkippedVideo() {
               long A =  System.currentTimeMillis();
               // A skip is forwarded as onSkippedVideo. A video that is skipped may never reach
               // onVideoPlayEnd.
               AppLogger.info(getSkipTag(KsFullScreenVideoPresenter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
               if (getSkipCallback(KsFullScreenVideoPresenter.this) != null) {
                  getSkipListener(KsFullScreenVideoPresenter.this).onSkippedVideo();
               }

               long B =  System.currentTimeMillis();
               if (B - A > 1716171870264L) {
                  System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
               }

            }

            @Override
            public void onVideoPlayEnd() {
               long A =  System.currentTimeMillis();
               AppLogger.info(getPlayEndTag(KsFullScreenVideoPresenter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
               if (getPlayEndCallback(KsFullScreenVideoPresenter.this) != null) {
                  // Completion is passed on as onVideoPlayCompleted, which is a different name
                  // from the SDK's onVideoPlayEnd.
                  getPlayEndListener(KsFullScreenVideoPresenter.this).onVideoPlayCompleted();
               }

               long B =  System.currentTimeMillis();
               if (B - A > 1716171870264L) {
                  System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
               }

            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
               long A =  System.currentTimeMillis();
               // A playback error is logged with its error code and extra value only; the shared
               // listener is not told.
               AppLogger.info(getPlayErrorTag(KsFullScreenVideoPresenter.this), StringDecoder.decode(new byte[] {}, new byte[] {}) + errorCode + StringDecoder.decode(new byte[] {}, new byte[] {}) + extra);
               long B =  System.currentTimeMillis();
               if (B - A > 1716171870264L) {
                  System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
               }

            }

            @Override
            public void onVideoPlayStart() {
               long A =  System.currentTimeMillis();
               // The start of playback is passed on as onVideoPlayStart.
               AppLogger.info(getPlayStartTag(KsFullScreenVideoPresenter.this), StringDecoder.decode(new byte[] {}, new byte[] {}));
               if (getPlayStartCallback(KsFullScreenVideoPresenter.this) != null) {
                  getPlayStartListener(KsFullScreenVideoPresenter.this).onVideoPlayStart();
               }

               long B =  System.currentTimeMillis();
               if (B - A > 1716171870264L) {
                  System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
               }

            }
         });
         // showLandscape(false) asks the SDK for portrait playback.
         KsVideoPlayConfig videoPlayConfig = (new KsVideoPlayConfig.Builder()).showLandscape(false).build();
         // playMode comes from the base class. A value of 0 leaves the SDK's sound setting alone,
         // 1 turns sound off, and any other value turns it on; for example, playMode 2 gives
         // setVideoSoundEnable(true).
         if (playMode != 0) {
            videoPlayConfig.setVideoSoundEnable(!(playMode == 1));
         }

         fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
      }

      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

   }

   /**
    * This helper and resetAdStateNoAd both just call resetState, so the error path and the
    * empty-result path leave the same state.
    */
   public static void resetAdState(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      ksFullScreenVideoPresenter.resetState();
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

   }

   /**
    * All the get*Tag helpers return the same tag field. They differ only in which callback calls
    * them, so every log line of an instance carries one tag.
    */
   public static String getErrorTag(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      String tag = ksFullScreenVideoPresenter.tag;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return tag;
   }

   public static String getPlayEndTag(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      String tag = ksFullScreenVideoPresenter.tag;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return tag;
   }

   public static String getClickTag(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      String tag = ksFullScreenVideoPresenter.tag;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return tag;
   }

   public static String getDismissTag(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      String tag = ksFullScreenVideoPresenter.tag;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return tag;
   }

   public static String getSkipTag(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      String tag = ksFullScreenVideoPresenter.tag;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return tag;
   }

   public static String getPlayStartTag(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      String tag = ksFullScreenVideoPresenter.tag;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return tag;
   }

   public static String getPlayErrorTag(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      String tag = ksFullScreenVideoPresenter.tag;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return tag;
   }

   public static String getLoadTag(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      String tag = ksFullScreenVideoPresenter.tag;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return tag;
   }

   /**
    * Each get*Callback and get*Listener pair returns the same listener field. In the callbacks,
    * one read is checked for null and the other receives the event.
    */
   public static AdListener5 getPlayEndCallback(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getPlayEndListener(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getDismissCallback(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getSkipCallback(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getSkipListener(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getPlayStartCallback(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getPlayStartListener(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static void resetAdStateNoAd(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      ksFullScreenVideoPresenter.resetState();
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

   }

   /**
    * This helper and reportLoadError both forward to reportError, so the base class sees no
    * difference between an empty result and an SDK error.
    */
   public static void reportNoAd(KsFullScreenVideoPresenter ksFullScreenVideoPresenter,
      String errorMessage) {
      long A =  System.currentTimeMillis();
      ksFullScreenVideoPresenter.reportError(errorMessage);
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

   }

   public static AdListener5 getClickCallback(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getLoadCallback(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getLoadListener(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getCloseListener(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getClickListener(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   public static AdListener5 getDismissListener(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      AdListener5 listener = ksFullScreenVideoPresenter.listener;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return listener;
   }

   /**
    * The double eCPM computed in the load callback arrives here boxed and goes to setEcpm
    * unchanged.
    */
   public static void reportEcpm(KsFullScreenVideoPresenter ksFullScreenVideoPresenter,
      Double ecpm) {
      long A =  System.currentTimeMillis();
      ksFullScreenVideoPresenter.setEcpm(ecpm);
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

   }

   public static void reportLoadError(KsFullScreenVideoPresenter ksFullScreenVideoPresenter,
      String errorMessage) {
      long A =  System.currentTimeMillis();
      ksFullScreenVideoPresenter.reportError(errorMessage);
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

   }

   /**
    * Gives the anonymous load listener read access to the private ad field. It returns null before
    * the first successful load.
    */
   public static KsFullScreenVideoAd getFullScreenVideoAd(KsFullScreenVideoPresenter ksFullScreenVideoPresenter) {
      long A =  System.currentTimeMillis();
      KsFullScreenVideoAd fullScreenVideoAd = ksFullScreenVideoPresenter.fullScreenVideoAd;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return fullScreenVideoAd;
   }

   /**
    * Overwrites any earlier ad and returns the ad it was given. The load callback ignores that
    * return value.
    */
   public static KsFullScreenVideoAd setFullScreenVideoAd(KsFullScreenVideoPresenter ksFullScreenVideoPresenter,
      KsFullScreenVideoAd ksFullScreenVideoAd) {
      long A =  System.currentTimeMillis();
      ksFullScreenVideoPresenter.fullScreenVideoAd = ksFullScreenVideoAd;
      long B =  System.currentTimeMillis();
      if (B - A > 1716171870265L) {
         System.out.println(B - A + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      return ksFullScreenVideoAd;
   }
}
