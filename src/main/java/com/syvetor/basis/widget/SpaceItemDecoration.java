/*
 * Computes each item's offsets from its adapter position. The leading gap is startSpace for the
 * first item and space for the others; the trailing gap is endSpace for the last item and zero
 * otherwise. A vertical LinearLayoutManager uses top and bottom, and any other layout manager is
 * treated as horizontal.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a linear list: {@code startSpace} before the first item, {@code space} between items and
 * {@code endSpace} after the last, along the list's orientation.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int startSpace;
    private final int space;
    private final int endSpace;

    public SpaceItemDecoration(int startSpace, int space, int endSpace) {
        this.startSpace = startSpace;
        this.space = space;
        this.endSpace = endSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        int before = position == 0 ? startSpace : space;
        // With one item, position 0 is also the last, so count 1 gives before = startSpace and
        // after = endSpace.
        int after = position == count - 1 ? endSpace : 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean vertical = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(after, 0, before, 0);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
