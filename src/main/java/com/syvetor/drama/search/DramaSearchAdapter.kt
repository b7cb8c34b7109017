/*
 * Shows search results as rows with a cover, a title that can have the search key colored, a
 * description and an episode count, and opens the player on tap. It keeps a list of live view
 * holders: each is added when created, moved to the end on every bind and dropped on recycle.
 * onScrollStop and onResume are passed on to every holder in that list. recyclerView must be set
 * before holders are created, because each holder copies it only then.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.DramaBaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.MediaLoader
import unnamed.StringDecoder

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolderDrama>() {
    private var mList: MutableList<DramaItem> = ArrayList()
    var mSearchKey = ""
    var adapterModuleName: String = ""
    var needSpannableString = false

    /**
     * Holders that receive scroll-stop and resume calls, with the most recently bound holder last.
     */
    private val pageItemViewHolder: MutableList<DramaBaseViewHolder> = ArrayList()
    var recyclerView: RecyclerView? = null
    var recyclerViewOnScrollStateChangedLastState = -1

    fun onScrollStop() {
        for (viewHolder in pageItemViewHolder) {
            viewHolder.onScrollStop()
        }
    }

    fun onResume() {
        for (viewHolder in pageItemViewHolder) {
            viewHolder.onResume()
        }
    }

    /**
     * Replaces the whole list and always redraws, even when the old and new lists are both empty.
     */
    fun setNewData(newList: List<DramaItem>) {
        if (mList.isNotEmpty()) {
            mList.clear()
        }
        if (newList.isNotEmpty()) {
            mList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    /**
     * Redraws only when there was something to clear, so clearing an empty list does nothing.
     */
    fun clearData() {
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SearchHolderDrama, position: Int) {
        val item = mList[position]
        if (item != null) {
            holder.onBind(item, position)
            // 先删了，然后添加，确保adapter里面的顺序
            pageItemViewHolder.remove(holder)
            pageItemViewHolder.add(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolderDrama {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.gz_drama_search_holder, parent, false)
        val viewHolder = SearchHolderDrama(view)
        pageItemViewHolder.add(viewHolder)
        // Copied once, so a later change to the adapter's recyclerView does not reach holders that
        // already exist.
        viewHolder.recyclerView = recyclerView
        return viewHolder
    }

    override fun onViewRecycled(holder: SearchHolderDrama) {
        super.onViewRecycled(holder)
        // 移除当前Item的ViewHolder引用
        pageItemViewHolder.remove(holder)
    }

    inner class SearchHolderDrama(itemView: View) : DramaBaseViewHolder(itemView) {
        val coverRiv: RoundImageView by lazy { itemView.findViewById(R.id.coverRiv) }
        val titleTv: TextView by lazy { itemView.findViewById(R.id.titleTv) }
        val descTv: TextView by lazy { itemView.findViewById(R.id.descTv) }
        val totalNoTv: TextView by lazy { itemView.findViewById(R.id.totalNoTv) }
        val goToWatchTv: TextView by lazy { itemView.findViewById(R.id.goToWatchTv) }

        override fun onBind(data: DramaItem, position: Int) {
            super.onBind(data, position)
            goToWatchTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            this.moduleName = adapterModuleName
            // Order is 1-based: position 0 gives 1, the same value sent to the tracker and the
            // play screen.
            this.moduleOrder = position+1
            MediaLoader.loadImage(itemView.context, coverRiv, data.coverUrl)

            val title = data.title
            if (needSpannableString) {
                // indexOf is case-sensitive and finds only the first match. For example, title
                // "Night Rain" with key "Rain" gives index 6, so the span covers 6 to 10. An empty
                // key gives index 0 and a zero-length span.
                val mIndex = title.indexOf(mSearchKey)
                if (mIndex == -1) {
                    titleTv.setText(title)
                } else {
                    val spannableString = SpannableString(title)
                    val span =
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    spannableString.setSpan(
                        span,
                        mIndex,
                        mIndex + mSearchKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.setText(spannableString)
                }
            } else {
                titleTv.setText(title)
            }
            // The description shows the title when dramaId contains the decoded text, and
            // otherwise shows dramaId itself.
            val back = if (data.dramaId.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                data.title
            } else {
                data.dramaId
            }
            descTv.setText(back)
            // The prefix chosen depends on whether totalEpisodes is zero. Only the nonzero branch
            // appends currentEpisodes.
            val totalEpisode =
                (if (data.totalEpisodes != 0) StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data.currentEpisodes else StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            totalNoTv.text =
                data.currentEpisodes.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + totalEpisode
            // The listener is set again on each bind and captures this bind's data and position.
            // Tracking runs before the null check on the clicked view.
            itemView.setOnClickListener { v ->
                DramaEventTracker2.trackDramaExpose(data, adapterModuleName, position + 1)
                v?.let {
                    DramaPlayActivity.start(data.dramaCode, adapterModuleName, position + 1, mSearchKey, it.context)
                }
            }
        }
    }

    companion object
}
