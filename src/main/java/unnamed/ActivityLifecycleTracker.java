package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 跟踪Activity的生命周期
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * 单例
     */
    private static volatile ActivityLifecycleTracker instance;
    /**
     * 是否连续两次记录到相同的非零坐标
     */
    private boolean clickDetected;
    /**
     * 记录点击事件的X坐标
     */
    private float downX;
    /**
     * 记录点击事件的Y坐标
     */
    private float downY;

    private final String label = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ActivityLifecycleTracker() {}

    private void forgetActivity(Activity activity) {
    long startTime = System.currentTimeMillis();
    String name = activity.getLocalClassName();
        clickDetected = false;
        handledActivities.remove(name);
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static ActivityLifecycleTracker getInstance() {
    long startTime = System.currentTimeMillis();
    if (instance == null) {
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker();
                }
            }
        }
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return instance;
  }

    /**
     * 存储已处理的Activity
     */
    public HashSet<String> handledActivities = new HashSet<>();

    private void wrapActivityDecor(Activity activity) {
    long startTime = System.currentTimeMillis();
    String name = activity.getLocalClassName();
        boolean condition = false;

        for (ArrayList<String> matchStrings : activityRules.values()) {
            if (matchStrings != null) {
                for (String matchString : matchStrings) {
                    if (activity.getLocalClassName().contains(matchString)) {
                        condition = true;
                        break;
            }
                }
            }
      if (condition) {
                break;
      }
        }

        if (!condition) {
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return;
        }

        if (!handledActivities.contains(name)) {
      Window window = activity.getWindow();
      if (window != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                if (decorView != null) {
                    FrameLayout wrap = new ProxyAdFrameLayout(activity);
                    for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                        View childAt = decorView.getChildAt(i);
                        if (childAt != null) {
                            decorView.removeView(childAt);
                            wrap.addView(childAt);
                        }
                    }
                    decorView.addView(wrap);
                }
            }
            handledActivities.add(name);
    }
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    /**
     * 已匹配的键集合
     */
    private HashSet<String> matchedKeys = new HashSet<>();
    /**
     * 存储键与Activity匹配规则的映射
     */
    private ConcurrentHashMap<String, ArrayList<String>> activityRules = new ConcurrentHashMap<>();

    /**
     * 根据名称匹配Activity
     *
     * @param activity Activity
     */
    private void matchActivity(Activity activity) {
    long startTime = System.currentTimeMillis();
    for (Map.Entry<String, ArrayList<String>> entry : activityRules.entrySet()) {
            ArrayList<String> matchStrings = entry.getValue();
            if (matchStrings != null) {
                for (String matchString : matchStrings) {
                    if (activity.getLocalClassName().contains(matchString)) {
                        matchedKeys.add(entry.getKey());
                    }
        }
      }
    }
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    /**
     * 检查是否连续两次记录到相同的非零坐标
     *
     * @return 如果记录到过，返回true；否则返回false
     */
    public boolean isClicked() {
    long startTime = System.currentTimeMillis();
    boolean result= clickDetected;
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
     * 每个键对应的已出现值集合
     */
    private ConcurrentHashMap<String, HashSet<String>> seenByKey = new ConcurrentHashMap<>();

    /**
     * 检查值是否重复
     *
     * @param key   检查的键
     * @param value 检查的值
     * @return 如果值重复，返回true；否则返回false
     */
    public boolean isDuplicate(String key, String value) {
    long startTime = System.currentTimeMillis();
    try {
            if (TextUtils.isEmpty(value)) {
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1716171870862L) {
          System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
      }

            HashSet<String> values = seenByKey.get(key);
            if (values == null) {
                values = new HashSet<>();
                values.add(value);
                seenByKey.put(key, values);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if(duration > 1716171870862L) {
          System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
                return false;
      }

            boolean result = !values.add(value);
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if(duration > 1716171870862L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    } catch (Throwable e) {
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if(duration > 1716171870862L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
    }
  }

    /**
     * 记录触摸事件的坐标
     *
     * @param x 触摸事件的X坐标
     * @param y 触摸事件的Y坐标
     */
    public void recordTouch(float x, float y) {
    long startTime = System.currentTimeMillis();
    if (downX == x && downY == y && x != 0 && y != 0) {
            clickDetected = true;
        }
        downX = x;
        downY = y;
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    /**
     * 取消注册指定键的注册
     *
     * @param key 要取消注册的键
     * @return 如果该键已匹配并被移除（或移除时出错），则返回true
     */
    public boolean unregisterKey(String key) {
    long startTime = System.currentTimeMillis();
    try {
            if (matchedKeys.contains(key)) {
                matchedKeys.remove(key);
                activityRules.remove(key);
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if(duration > 1716171870862L) {
                  System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
    } catch (Exception e) {
      long endTime = System.currentTimeMillis();
      long duration = endTime - startTime;
      if(duration > 1716171870862L) {
        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
    }
        long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return false;
  }

    /**
     * 注册Activity匹配规则
     *
     * @param key    键
     * @param rules 匹配字符串列表，用于规定哪些Activity需要被wrap
     */
    public void registerRules(String key, ArrayList<String> rules) {
    long startTime = System.currentTimeMillis();
    try {
            matchedKeys.remove(key);
            activityRules.put(key, rules);
        } catch (Exception e) {
    }
        long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    long startTime = System.currentTimeMillis();
    try {
            matchActivity(activity);
        } catch (Exception e) {
    }
        long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    long startTime = System.currentTimeMillis();
    try {
            forgetActivity(activity);
        } catch (Exception e) {
    }
        long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    long startTime = System.currentTimeMillis();

    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    long startTime = System.currentTimeMillis();
    try {
            wrapActivityDecor(activity);
        } catch (Exception e) {
    }
    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    long startTime = System.currentTimeMillis();

    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    long startTime = System.currentTimeMillis();

    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    long startTime = System.currentTimeMillis();

    long endTime = System.currentTimeMillis();
    long duration = endTime - startTime;
    if(duration > 1716171870862L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
