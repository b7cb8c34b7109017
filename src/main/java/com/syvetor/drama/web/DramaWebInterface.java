/*
 * Exposes native operations to page script in a DWebView. Each @JavascriptInterface method reads
 * options from a JSONObject, then either calls the DataCenter singleton, posts EventBus events or
 * changes window state, and list and membership queries reply as fastjson JSON through the
 * bridge's CompletionHandler. onCreate must run first to store the web view and inject container:
 * before that the mask call returns early and the touch-area call skips its update. The static
 * methods at the end trim drama lists to a count, convert marked items and complete a handler with
 * the result.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.util.DramaUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.DramaItem;
import unnamed.StringDecoder;
import unnamed.JsInjectContainer;
import unnamed.WebInterfaceLifecycle;
import unnamed.DramaEventB;
import unnamed.BalanceChangedEvent;
import unnamed.DramaTypeGroup;
import unnamed.FirstHeatTypeCallback;
import unnamed.AwardEvent;
import unnamed.HeatTypeCallback;
import unnamed.DramaMainEventB;
import unnamed.HistoryCallback;
import unnamed.TouchAreaInjector;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class DramaWebInterface implements WebInterfaceLifecycle {
    /**
     * Set in onCreate and null until then; controlMainTabMask checks it before use.
     */
    private DWebView dWebView;//this webview
    private JsInjectContainer injectJSContainer;

    /**
     * 批量获取短剧历史信息
     */
    @JavascriptInterface
    public void dramaHistory(final JSONObject args, final CompletionHandler handler) {
        // When the decoded key is absent the limit is 10, the same default the two heat-type
        // queries use.
        int maxCount = args.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean realTime = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // realTime defaults to true and then passes Long.MAX_VALUE; false passes 30 * 1000 = 30000
        // instead.
        DataCenter.Companion.getInstance().refreshDramaList(realTime ? Long.MAX_VALUE : (30 * 1000L), new HistoryCallback(maxCount, handler));
    }

    /**
     * 按第一热度类型请求全部短剧列表
     */
    @JavascriptInterface
    public void requestAllDramaListByFirstHeatType(final JSONObject args, final CompletionHandler handler) {
        int maxCount = args.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean realTime = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByFirstHeatType(realTime ? Long.MAX_VALUE : (30 * 1000L), new FirstHeatTypeCallback(maxCount, handler));
    }

    /**
     * 按热度类型请求全部短剧列表
     */
    @JavascriptInterface
    public void requestAllDramaListByHeatType(final JSONObject args, final CompletionHandler handler) {
        int maxCount = args.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean realTime = args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        DataCenter.Companion.getInstance().requestAllDramaListByHeatType(realTime ? Long.MAX_VALUE : (30 * 1000L), new HeatTypeCallback(maxCount, handler));
    }

    /**
     * 查询是否会员用户
     */
    @JavascriptInterface
    public void isMemberUser(final JSONObject args, final CompletionHandler handler) {
        // The Boolean result is serialized by fastjson, so the page receives the text true or
        // false.
        DataCenter.Companion.getInstance().isMemberUser(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                handler.complete(com.alibaba.fastjson.JSON.toJSONString(aBoolean));
                return null;
            }
        });
    }

    /**
     * 通知：检测会员用户是否有效
     */
    @JavascriptInterface
    public void memberUserWhetherItWorks(final JSONObject args, final CompletionHandler handler) {
        // Calls refreshAll rather than isMemberUser and replies with the Boolean it delivers.
        DataCenter.Companion.getInstance().refreshAll(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isMemberUser) {
                handler.complete(com.alibaba.fastjson.JSON.toJSONString(isMemberUser));
                return null;
            }
        });
    }

    /**
     * 悬浮窗状态变化
     */
    @JavascriptInterface
    public void floatWindowStateChange(JSONObject data) {
        if (data == null) {
            return;
        }
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + JsonUtils.formatJson(data.toString());
        // A missing key gives an empty string, and then nothing below runs.
        String state = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(state)) {
            // The state is stored on the window controller before any event is posted, whichever
            // value it is.
            DramaCommonWebView.Helper.getWindowController().setFloatWindowState(state);
            // Two different decoded state values both lead to an AwardEvent.
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(state)
                    || StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new AwardEvent());
            }
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new DramaEventB());
            }
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new BalanceChangedEvent());
                // For this state the balance event is posted first, then the play screen is closed
                // by its class simple name.
                DramaCommonWebView.Helper.getWindowController().closeActivity(DramaPlayActivity.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreate(DWebView webView, JsInjectContainer injectContainer) {
        this.dWebView = webView;
        // Keeps both references for later bridge calls; controlMainTabMask and
        // videoDisableTouchArea read them.
        this.injectJSContainer = injectContainer;
    }

    @Override
    public void onDestroy(DWebView webView) {

    }

    /**
     * 控制主 Tab 遮罩及底部导航栏颜色
     */
    @JavascriptInterface
    public void controlMainTabMask(JSONObject data) {
        if (data == null) {
            return;
        }
        if (dWebView == null) {
            return;
        }
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) +
                JsonUtils.formatJson(data.toString());
        // The body runs on the main thread because WebView methods such as getOriginalUrl must be
        // called there.
        ThreadUtils.runOnUiThread(() -> {
            String url = dWebView.getOriginalUrl();
            String operation = data.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            String color = data.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // With no delay given the change runs as soon as the main thread is free, and with no
            // duration given 250 is used.
            long delay = data.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0L);
            long duration = data.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 250L);

            boolean isNightMode = ComponentManager.ComponentProvider.getInstance().getThemeService().isDarkMode();
            // In dark mode the change is left to EventBus subscribers, with the page's url
            // attached; otherwise the navigation bar of the top activity is recolored here.
            if (isNightMode) {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(operation)) {
                        // The first decoded operation sends true and the second sends false; any
                        // other operation posts nothing.
                        EventBus.getDefault().post(new DramaMainEventB(true, color, duration, url));
                    } else if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(operation)) {
                        EventBus.getDefault().post(new DramaMainEventB(false, color, duration, url));
                    }
                }, delay);
            } else {
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // The top activity is read when the delay ends, not when the call arrives, and
                    // a null result drops the change.
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (topActivity == null) {
                        return;
                    }
                    if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(operation)) {
                        // The first operation sets the bar to the black resource color and the
                        // second to the white one.
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, com.syvetor.drama.R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(operation)) {
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, com.syvetor.drama.R.color.color_ffffff));
                    }
                }, delay);
            }
        });
    }

    /**
     * 设置视频禁用触摸区域
     */
    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject data) {
        if (data == null) {
            return;
        }
        final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) +
                JsonUtils.formatJson(data.toString());
        // Parsing happens on the bridge's calling thread; only handing the list to the container
        // moves to the main thread.
        List<DisableTouchAreaBean> bean =
                JSON.parseArray(data.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{})),
                        DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(() -> {
            // instanceof is false for a null container, so nothing is set before onCreate or when
            // the container cannot take touch areas.
            if (injectJSContainer instanceof TouchAreaInjector) {
                ((TouchAreaInjector) injectJSContainer).setDisableTouchAreas(bean);
            }
        });
    }

    /**
     * 通知H5：用户的短剧历史
     */
    public static Unit dramaHistoryCallback(int dramaMax, CompletionHandler handler, List<DramaItem> dramaItems) {
        // Copies into a new list so that the list passed in is left unchanged.
        List<DramaItem> temp = new ArrayList<>();
        // For example, 15 items with dramaMax 10 keep items 0 to 9, while 8 items are all kept.
        if (dramaItems.size() > dramaMax) {
            temp.addAll(dramaItems.subList(0, dramaMax));
        } else {
            temp.addAll(dramaItems);
        }
        for (DramaItem item : temp) {
            //processing gzZp drama item
            if (DramaUtil.INSTANCE.startsWithMarker(item.getDramaCode())) {
                // Items whose drama code starts with the marker get gzdpDrama filled from their
                // gzZpDrama before serialization.
                item.gzdpDrama = item.gzZpDrama.toDramaInfo();
            }
        }
        handler.complete(JSON.toJSONString(temp));
        return null;
    }

    /**
     * 按热度接口返回数据
     */
    public static Unit heatTypeCallback(int dramaMax, CompletionHandler handler, List<DramaTypeGroup> dramaItems) {
        // Only groups with more than dramaMax dramas are trimmed and converted; groups at or under
        // the limit are serialized as they are.
        for (DramaTypeGroup item : dramaItems) {
            if (item.dramas.size() > dramaMax) {
                // subList returns a view of the group's own list rather than a copy, and that view
                // then replaces the field.
                List<? extends DramaItem> dramas = item.dramas.subList(0, dramaMax);

                for (DramaItem item2 : dramas) {
                    //processing gzZp drama item
                    if (DramaUtil.INSTANCE.startsWithMarker(item2.getDramaCode())) {
                        item2.gzdpDrama = item2.gzZpDrama.toDramaInfo();
                    }
                }
                item.dramas = dramas;
            }
        }
        // The whole input list is serialized, groups included, after the groups have been trimmed
        // in place.
        handler.complete(JSON.toJSONString(dramaItems));
        return null;
    }

    /**
     * 按第一热度接口返回数据
     */
    public static Unit firstHeatTypeCallback(int dramaMax, CompletionHandler handler, List<DramaTypeGroup> dramaItems) {
        // Follows the same trimming and conversion rules as heatTypeCallback, applied to the
        // first-heat-type result.
        for (DramaTypeGroup item : dramaItems) {
            if (item.dramas.size() > dramaMax) {
                List<? extends DramaItem> dramas = item.dramas.subList(0, dramaMax);
                for (DramaItem item2 : dramas) {
                    //processing gzZp drama item
                    if (DramaUtil.INSTANCE.startsWithMarker(item2.getDramaCode())) {
                        item2.gzdpDrama = item2.gzZpDrama.toDramaInfo();
                    }
                }
                item.dramas = dramas;
            }
        }
        handler.complete(JSON.toJSONString(dramaItems));
        return null;
    }
}
