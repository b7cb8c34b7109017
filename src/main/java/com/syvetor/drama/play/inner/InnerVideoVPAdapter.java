/*
 * Supplies a RecyclerView with one page per episode in the given list, held as passed in, where a
 * null list counts as empty. Binding loads the episode's cover through Glide with a black
 * placeholder and, for unlocked episodes only, asks the shared PreloadManager to preload the
 * episode URL under its position. The holder records the position it was last bound to, so that
 * detaching the page from the window cancels preloading for that same episode's URL.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvetor.drama.R;

import java.util.List;

import unnamed.EpisodeItem;
import unnamed.PreloadManager;
import unnamed.StringDecoder;

public class InnerVideoVPAdapter extends RecyclerView.Adapter<InnerVideoVPAdapter.ViewHolder> {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + InnerVideoVPAdapter.class.getSimpleName();

    private final List<EpisodeItem> innerVideoEpisodeItems;

    public InnerVideoVPAdapter(List<EpisodeItem> innerVideoEpisodeItems) {
        this.innerVideoEpisodeItems = innerVideoEpisodeItems;
    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports no items, so onBindViewHolder, which reads the list
        // without a null check, is never reached.
        return innerVideoEpisodeItems != null ? innerVideoEpisodeItems.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context applicationContext = holder.itemView.getContext();
        final EpisodeItem episodeItem = innerVideoEpisodeItems.get(position);
        // Locked episodes skip preloading but still get their cover loaded below.
        if (episodeItem.episode.locked) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + position + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + position + StringDecoder.decode(new byte[]{}, new byte[]{});
            PreloadManager.getInstance(applicationContext).preload(episodeItem.url, position);

        }
        Glide.with(applicationContext)
                .load(episodeItem.coverUrl)
                .placeholder(android.R.color.black)
                .into(holder.thumb);
        // Kept so onViewDetachedFromWindow can look up the episode this holder shows, since the
        // detach callback gets no position of its own.
        holder.position = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gz_drama_inner_video_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cancels by URL even for locked episodes, which were never preloaded here.
        final EpisodeItem episodeItem = innerVideoEpisodeItems.get(holder.position);
        PreloadManager.getInstance(holder.itemView.getContext()).cancel(episodeItem.url);
    }

    /**
     * Caches the cover and player container views found in the item layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public ImageView thumb;
        public FrameLayout playerContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_thumb);
            playerContainer = itemView.findViewById(R.id.container);
            // Storing the holder as the view's tag lets code that only has the item view get back
            // to its holder.
            itemView.setTag(this);
        }
    }
}
