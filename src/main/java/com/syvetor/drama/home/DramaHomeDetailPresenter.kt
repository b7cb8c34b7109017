/*
 * Loads drama lists from DataCenter and hands them to a DramaHomeView callback; destroy clears
 * that callback, so async results that arrive later are dropped. Recommendation paging depends on
 * page 1 running first: it stores the titles of the lead dramas in dramaTitles, and every later
 * page queries by those same titles.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DataCenter
import unnamed.DelayedTaskRunner
import unnamed.DramaHomeView
import unnamed.Presenter
import java.util.ArrayList

class DramaHomeDetailPresenter : Presenter {
    var callback : DramaHomeView? = null
    override fun resume() {

    }

    override fun pause() {
    }

    override fun destroy() {
        callback = null
    }

    fun requestAllDramaListByHeatType(){
        DataCenter.getInstance().requestAllDramaListByHeatType(30 * 1000L) {
            callback?.allDramaListByHeatTypeCallback(it)
        }
    }

    /**
     * Filled only by a page-1 recommend load that gets a non-empty list, and reused by later
     * pages, so before any such load it is empty.
     */
    private val dramaTitles = mutableListOf<String>()

    fun requestAllDramaByRecommend(currentPage : Int){
        if (currentPage == 1){
            DataCenter.getInstance().requestAllDramaListByFirstHeatType(30 * 1000L) {
                if (it.isNotEmpty()){
                    val dramaType = it[0]
                    // at most the first four dramas of the first type
                    val dramaList = if (dramaType.dramaList.size > 4) dramaType.dramaList.subList(0,4) else dramaType.dramaList
                    dramaTitles.clear()
                    dramaList.forEach { drama ->
                        dramaTitles.add(drama.gzdpDrama.title.toString())
                    }

                    // The view first gets the short lead list, then is filled again from the tag
                    // query: an empty query result falls back to the full first-type list, e.g.
                    // all 10 dramas when only 4 were shown first. Only tag query results are
                    // passed with true.
                    DelayedTaskRunner.post {
                        callback?.fillDramaByRecommend(dramaList, false)
                        DataCenter.getInstance().queryDramaListByTags(currentPage, dramaTitles, 30 * 1000L) { recommendList ->
                            if (recommendList.isEmpty()){
                                callback?.fillDramaByRecommend(dramaType.dramaList, false)
                            }else{
                                callback?.fillDramaByRecommend(recommendList, true)
                            }
                        }
                    }
                }else{
                    callback?.fillDramaByRecommend(ArrayList(), false)
                }
            }
        }else{
            DataCenter.getInstance().queryDramaListByTags(currentPage, dramaTitles, 30 * 1000L) { recommendList ->
                callback?.fillDramaByRecommend(recommendList, true)
            }
        }

    }
}
