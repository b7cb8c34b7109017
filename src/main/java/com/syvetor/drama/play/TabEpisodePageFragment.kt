/*
 * Shows an episode list as a three-column grid, marks the episode whose episodeIndex equals
 * currentIndex and passes taps back to the owner. The owner assigns episodes, currentIndex and
 * onItemClickListener; onViewCreated asks DataCenter to refresh and builds the adapter, spacing
 * and layout manager only inside that callback. The refresh result, or a red pocket amount that
 * passes any of the six UserUtil code checks, becomes the adapter's memberUserWhetherItWorks flag,
 * which picks the styling of every item except the current one.
 */
package com.syvetor.drama.play

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.StringDecoder

class TabEpisodePageFragment(): LayoutBaseFragment() {

    /**
     * Stays null until the refresh callback runs, so the grid shows nothing before then.
     */
    private var tabEpisodePageAdapter: TabEpisodePageAdapter? = null
    /**
     * Read only inside the refresh callback, so a list assigned after onViewCreated but before the
     * refresh answers is still used.
     */
    var episodes: List<DramaItem.Episode>? = null
    var currentIndex: Int? = null
    var onItemClickListener: ((DramaItem.Episode?) -> Unit)? = null

    override fun layoutResID(): Int = R.layout.gz_fragment_tab_episode_page

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv_content = view.findViewById<RecyclerView>(R.id.rv_content)

        // All grid setup waits for this callback; until it runs, rv_content has no adapter or
        // layout manager.
        DataCenter.getInstance().refreshAll { success ->
            val redPocketAmount: Int = DataCenter.getInstance().getRedPocketAmount()
            // Any of the six code checks forces the flag to true whatever the refresh returned;
            // only when none matches does success decide it.
            tabEpisodePageAdapter = if (UserUtil.isCode1102(redPocketAmount) || UserUtil.isCode1103(redPocketAmount) || UserUtil.isCode1107(redPocketAmount)
                || UserUtil.isCode1106(redPocketAmount) || UserUtil.isCode1108(redPocketAmount) || UserUtil.isCode1104(redPocketAmount)) {
                TabEpisodePageAdapter(currentIndex, true)
            } else {
                TabEpisodePageAdapter(currentIndex, success)
            }
            // Hands the adapter a mutable copy of the list; null episodes passes null.
            tabEpisodePageAdapter?.setNewData(episodes?.toMutableList())
            // Uses span count 3, matching the GridLayoutManager below, and the gz_dp_8 dimension
            // for all four spacing arguments.
            rv_content.addItemDecoration(GridSpaceItemDecoration(3, DimenResolver.resolve(R.dimen.gz_dp_8),
                DimenResolver.resolve(R.dimen.gz_dp_8), DimenResolver.resolve(R.dimen.gz_dp_8), DimenResolver.resolve(R.dimen.gz_dp_8)))
            // Indexes episodes by the adapter position, relying on the adapter holding the same
            // list in the same order; null episodes yields null for the listener.
            tabEpisodePageAdapter?.setOnItemClickListener { _, _, position ->
                onItemClickListener?.invoke(episodes?.get(position))
            }

            rv_content.layoutManager = GridLayoutManager(context, 3)
            rv_content.adapter = tabEpisodePageAdapter
        }


    }

    class TabEpisodePageAdapter(val currentIndex: Int?, val memberUserWhetherItWorks: Boolean) :
        BaseQuickAdapter<DramaItem.Episode, BaseViewHolder>(R.layout.gz_fragment_tab_episode_page_item) {

        /**
         * The title is written only when non-null; colour and background are chosen by the
         * branches below.
         */
        override fun convert(holder: BaseViewHolder, item: DramaItem.Episode) {
            item?.let {
                it.title?.let { title ->
                    holder.setText(R.id.tv_title, title)
                }
                // The current episode takes the selected background and its own colour, whatever
                // the flag or its locked state.
                if (it.episodeIndex == currentIndex) {
                    holder.setBackgroundResource(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_select_item)
                    holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                } else {
                    // When the flag is true, locked is ignored for the remaining items.
                    if (memberUserWhetherItWorks) {
                        holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        holder.setBackgroundResource(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                    } else {
                        // Only when the flag is false does each item's locked value choose the
                        // branch.
                        if (it.locked) {
                            holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                            holder.setBackgroundResource(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                        } else {
                            holder.setTextColor(R.id.tv_title, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                            holder.setBackgroundResource(R.id.fl_item, R.drawable.gz_fragment_tab_episode_page_unlock_item)
                        }
                    }
                }
            }
        }
    }

}
