/*
 * Shows the feed for one channel inside a container view. newInstance stores the channel and
 * refresh flag in the arguments, and onViewCreated reads them back. It then asks the feed-flow
 * provider from ComponentManager to create the channel's fragment and receives it through a
 * callback. The callback hands the fragment to showDpFragment, which runs loadFragmentAd with
 * needRefresh and then swaps the fragment into id_dp_content.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.FeedRequestParams;
import unnamed.StringDecoder;

public class TabNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys shared by newInstance and onViewCreated. All that matters is that both sides
     * use the same constants.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean hasDoneReplaceDpRefresh;
    /**
     * Copied from the arguments in onViewCreated before the provider is called, so it is already
     * set when the callback reaches showDpFragment.
     */
    private boolean needRefresh;
    private int retryCount;


    public static TabNewsItemFragment newInstance(String channel, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channel);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Acts only while attached. commitNowAllowingStateLoss applies the swap synchronously and does
     * not throw if state was already saved, so a late callback can still show content. An
     * exception from the provider or the transaction is caught so it cannot crash the host.
     */
    private void showDpFragment(Fragment frag) {
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                ComponentManager.Companion.getInstance().getFeedFlowProvider().loadFragmentAd(frag, needRefresh, 1);
                // replace removes whatever fragment the container already holds, so repeated
                // callbacks leave only the latest one.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, frag).commitNowAllowingStateLoss();
                StringDecoder.decode(new byte[]{-56, -86, -126, -45, -91, -83}, new byte[]{45, 49, 56, 52, 57, 50, 53, 48, 55, 48, 48});
                String doneMessage = this + StringDecoder.decode(new byte[]{121, 80, 90, 122, 92, 69, 70, 121, 67, 85, 93, 107, 67, 89, 83, 84, 87, 91, 68, 23, 81, 84, 73, 17, 75, 92, 86, 69, 113, 64, 113, 66, 81, 74, 92, 93, 90, 77, 18, 81, 95, 89, 85, 30}, new byte[]{45, 49, 56, 52, 57, 50, 53, 48, 55, 48, 48});
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            // When detached, the delivered fragment is never added. The early return only skips
            // the rest of this branch.
            if (getView() != null) {
                return;
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = this + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }


    /**
     * FragmentStatePagerAdapter passes a page's saved state here when it rebuilds the page.
     * Skipping super means the page is always rebuilt from its arguments alone.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
        // Any saved state handed in is ignored.
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments there is no channel, so nothing is requested and the container stays
        // empty.
        if (getArguments() == null) return;
        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + (getView() == null);
        // The provider may invoke the callback later, so the local channel is captured for use
        // inside it.
        ComponentManager.Companion.getInstance().getFeedFlowProvider().createNewsOneTabFragment(getContext(), channel, new FeedRequestParams("", ""), new Function1<Fragment, Unit>() {
            @Override
            public Unit invoke(Fragment frag) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String loadedMessage = TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{});
                // showDpFragment rechecks attachment, since the callback can arrive after this
                // fragment has been detached.
                showDpFragment(frag);
                return null;
            }
        });

    }
}
