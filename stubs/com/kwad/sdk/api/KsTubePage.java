// Stand-in for KsTubePage of the Kuaishou content (tube / short-drama) SDK: a page listing the tubes (dramas) of the
// catalogue fed through setCatalogue, answering tube requests from it and opening a tube's player page.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.ArrayList;
import java.util.List;

public class KsTubePage {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final KsScene scene;
    private final KSTubeParam param;
    private KsTubePageFragment fragment;
    private TubeInteractListener interactListener;

    KsTubePage(KsScene scene, KSTubeParam param) {
        this.scene = scene;
        this.param = param == null ? KSTubeParam.obtain() : param;
    }

    /** Feeds the tube catalogue every tube page answers from (replaces the one held). */
    public static void setCatalogue(List<KSTubeChannelData> tubes) {
        KsTubeCatalogue.set(tubes);
    }

    public KsScene getScene() {
        return scene;
    }

    public KSTubeParam getParam() {
        return param;
    }

    /** the tubes with these ids, in that order */
    public void requestTube(List<Long> tubeIds, KSTubeLoadListener listener) {
        List<KSTubeChannelData> found = new ArrayList<>();
        if (tubeIds != null) {
            for (Long id : tubeIds) {
                KSTubeChannelData t = id == null ? null : KsTubeCatalogue.find(id);
                if (t != null) {
                    found.add(t);
                }
            }
        }
        answer(listener, found, false);
    }

    /** one page (from 1) of the catalogue */
    public void requestTube(int pageIndex, int pageSize, KSTubeLoadListener listener) {
        List<KSTubeChannelData> all = KsTubeCatalogue.all();
        if (pageIndex < 1 || pageSize < 1) {
            main.post(() -> listener.onError(40001, "bad page " + pageIndex + "/" + pageSize));
            return;
        }
        long from = (long) (pageIndex - 1) * pageSize;
        List<KSTubeChannelData> page = from >= all.size() ? new ArrayList<>()
                : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
        answer(listener, page, from + pageSize < all.size());
    }

    private void answer(KSTubeLoadListener listener, List<KSTubeChannelData> tubes, boolean hasMore) {
        main.post(() -> listener.onSuccess(new KSTubeResult(tubes, hasMore)));
    }

    /** the player page of a tube; null: the first tube of the catalogue */
    public KsContentPage loadTubeContentPage(KSTubeChannelData tube) {
        KSTubeChannelData t = tube;
        if (t == null) {
            List<KSTubeChannelData> all = KsTubeCatalogue.all();
            t = all.isEmpty() ? null : all.get(0);
        }
        return new KsContentPage(t, param);
    }

    public void setPageInteractListener(TubeInteractListener listener) {
        this.interactListener = listener;
    }

    void onTubeClicked(KSTubeChannelData tube) {
        if (interactListener != null) {
            interactListener.onTubeClick(tube);
        }
    }

    /** the page listing the tubes */
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new KsTubePageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    public interface TubeInteractListener {
        void onTubeClick(KSTubeChannelData tube);
    }
}
