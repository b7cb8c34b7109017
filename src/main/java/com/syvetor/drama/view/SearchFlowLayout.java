/*
 * Shows a newest-first list of at most ten search tags as TagTextViews inside a FlowLayout. Two
 * lists are kept in step: tags changes at once on the caller's thread, while tagViews and the
 * child views change only in runnables posted to the view. Posted runnables run in order, so a
 * removal queued by addTag is processed before the insert that follows it. The click listener is
 * captured when each view is created, so it must be set before tags are added.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DimenResolver;
import unnamed.StringDecoder;

public class SearchFlowLayout extends FlowLayout {
    /**
     * Copy-on-write lists let addTag iterate over tags while posted work and callers may change
     * the lists.
     */
    private List<String> tags = new CopyOnWriteArrayList<>();
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    private OnTagClickListener onTagClickListener;

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void insertTagView(String tag) {
        TagTextView tagTextView = new TagTextView(getContext(), tag, getOnTagClickListener());
        // Inserting at index 0 in both the list and the layout keeps the views in the same
        // newest-first order as tags.
        tagViews.add(0, tagTextView);
        addView(tagTextView, 0);
    }

    private void rebuildTagViews(List<String> tagList) {
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            TagTextView tagTextView = new TagTextView(getContext(), tagList.get(i), getOnTagClickListener());
            tagViews.add(tagTextView);
            addView(tagTextView);
        }
    }

    /**
     * Removes the view from the layout only; the caller removes it from tagViews.
     */
    private void removeTagView(TagTextView tagView) {
        removeView(tagView);
    }

    public OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    /**
     * Returns the live internal list, so changes made by the caller also change this layout's
     * tags.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> flowTagList) {
        if (flowTagList == null) {
            return;
        }
        tags.clear();
        tags.addAll(flowTagList);

        // The snapshot keeps the posted rebuild from seeing later changes to tags.
        List<String> tagList = new ArrayList<>(tags);
        post(() -> {
            rebuildTagViews(tagList);
        });
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public boolean addTag(String flowTag) {
        // isEmpty covers null and the empty string, and the trim check also rejects
        // whitespace-only tags such as two spaces.
        if (TextUtils.isEmpty(flowTag) || flowTag.trim().length() == 0) {
            return false;
        }
        for (String tag : tags) {
            // The comparison is exact and case-sensitive, with no trimming, so "a" and " a" are
            // both kept.
            if (flowTag.equals(tag)) {
                return false;
            }
        }

        int maxCount = 10;
        int tagsSize = tags.size();
        // At ten tags, the oldest tag (the last index) is dropped before the new one is added, so
        // the count stays at ten. tagsSize is captured before the add, so with ten tags index 9 is
        // removed from tagViews.
        if (tagsSize >= maxCount) {
            tags.remove(tagsSize - 1);
            post(() -> {
                TagTextView tagTextView = tagViews.remove(tagsSize - 1);
                if (tagTextView != null) {
                    removeTagView(tagTextView);
                }
            });
        }

        tags.add(0, flowTag);

        post(() -> {
            insertTagView(flowTag);
        });
        return true;
    }

    /**
     * All constructors go through bind: the style is always applied, while the text and click
     * handling are set only when given.
     */
    public static class TagTextView extends AppCompatTextView {
        public TagTextView(@NonNull Context context) {
            super(context);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, String flowTag, OnTagClickListener onTagClickListener) {
            super(context);
            bind(flowTag, onTagClickListener);
        }

        private void applyStyle() {
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Text is 14sp and centred, with horizontal padding from gz_dp_8 and vertical padding
            // from gz_dp_4, on a rounded background drawable.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            setPadding(DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_4),
                    DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_8),
                    DimenResolver.getDimensionPixelSize(R.dimen.gz_dp_4)
            );
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }

        private void bind(String flowTag, OnTagClickListener onTagClickListener) {
            applyStyle();
            if (onTagClickListener != null) {
                setOnClickListener(v -> {
                    // The tag string captured at construction is reported, even if the view's text
                    // changes later.
                    onTagClickListener.onTagClick(flowTag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            if (flowTag != null) {
                setText(flowTag);
            }
        }
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
