/*
 * Pages a RecyclerView one item at a time by attaching a PagerSnapHelper and reports page changes
 * to a VideoPageListener. Every scroll delta is stored in mDrift, so when scrolling goes idle the
 * snapped view's adapter position can be reported along with the direction and whether the page is
 * near the end of the list. When the attached child is the only one in the layout, the listener is
 * told that the initial layout is ready. onAttachedToWindow must run first because it stores the
 * RecyclerView that the other callbacks dereference.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils3;
import unnamed.StringDecoder;
import unnamed.VideoPageListener;

public class ViewPagerLayoutManager extends LinearLayoutManager
        implements RecyclerView.OnChildAttachStateChangeListener, RecyclerView.RecyclerListener {
    /**
     * Finds the snapped view and the distance left to snap; it is bound to the RecyclerView in
     * onAttachedToWindow.
     */
    private PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private VideoPageListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Holds the signed delta of the last scroll call: positive moves toward later items, and zero
     * is also treated as forward in onPageSelected.
     */
    private int mDrift;//位移，用来判断移动方向

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);


    }

    /**
     * Lays out extra pixels beyond the visible area, 200 at the start side and the getScreenHeight
     * value at the end side, so the following page is already built before it scrolls into view.
     */
    @Override
    public void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        extraLayoutSpace[0] = 200;
        extraLayoutSpace[1] = DensityUtils3.getScreenHeight();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // attach SnapHelper to RecyclerView
        mPagerSnapHelper.attachToRecyclerView(view);
        // set OnChildAttachStateChangeListener to RecyclerView
        mRecyclerView.addOnChildAttachStateChangeListener(this);
        // This is a setter, so it replaces any recycler listener that was set on the view earlier.
        mRecyclerView.setRecyclerListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String s1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + mRecyclerView.getChildAdapterPosition(view);
        // Fires each time the attached view is the only child, which is normally the first page
        // after the initial layout.
        if (null != mOnViewPagerListener && getChildCount() == 1) {
            mOnViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String s1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + mRecyclerView.getChildAdapterPosition(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            // Only the idle state is handled; dragging and settling states are ignored.
            case RecyclerView.SCROLL_STATE_IDLE:
                View view = mPagerSnapHelper.findSnapView(this);
                if (view == null) return;
                int[] snapDistance = mPagerSnapHelper.calculateDistanceToFinalSnap(this, view);
                // Only the vertical component is compared, so the page counts as settled once it
                // needs no further y offset to snap.
                if (snapDistance != null && snapDistance[1] == 0) {//停止滑动时
                    int position = mRecyclerView.getChildAdapterPosition(view);
                    // NO_POSITION appears when the view is being removed or the adapter is
                    // changing, so nothing is reported then.
                    if (null != mOnViewPagerListener && position != RecyclerView.NO_POSITION) {
                        //翻页了,总量-1-2后,就提前加载
                        mOnViewPagerListener.onPageSelected(mDrift >= 0, position
                                , position >= getItemCount() - 1 - 2);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {

        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String s1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + viewHolder.getAdapterPosition();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The last delta is recorded before scrolling so onScrollStateChanged can infer the
        // direction later.
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(VideoPageListener listener) {
        mOnViewPagerListener = listener;
    }
}
