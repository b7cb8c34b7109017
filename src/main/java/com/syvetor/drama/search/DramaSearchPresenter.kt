/*
 * Connects a drama search screen to the data layer and reports search events to analytics. Full
 * searches and as-you-type tips both query the same drama search, and each tip request cancels the
 * tip request before it. Search history is read and written off the main thread through app
 * preferences. Recommendations are filled from two separate id lists. Every result reaches the
 * view through a nullable reference, so results that arrive after destroy are dropped.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AppPrefs2
import unnamed.DramaItem
import unnamed.Presenter
import unnamed.SearchDramaView
import unnamed.SensorsEventReporter2
import unnamed.StringDecoder
import unnamed.Worker

class DramaSearchPresenter(private var view: SearchDramaView? = null) : Presenter {

    /**
     * Holds only the most recent history load; each new call replaces it without disposing the
     * previous one.
     */
    private var recommendDisposable: Disposable? = null
    private var tipDisposable: Disposable? = null

    fun searchDramaResult(searchKey: String, searchSource: String) { //search drama
        // Cancels any pending tip so a late tip result cannot arrive after the full search has
        // started.
        tipDisposable?.dispose()
        // A blank key clears the results without tracking an event or making a request.
        if (searchKey.isBlank()) {
            view?.searchDramaResultCallback(emptyList())
        } else {
            SensorsEventReporter2.trackSearchEvent(searchKey, searchSource)
            DataCenter.instance.searchDrama(searchKey) {
                SensorsEventReporter2.trackSearchResult(searchKey, searchSource, it.size)
                view?.searchDramaResultCallback(it)
            }
        }
    }

    /**
     * Disposing both subscriptions and then clearing the view makes later callbacks do nothing.
     */
    override fun destroy() {
        recommendDisposable?.dispose()
        tipDisposable?.dispose()
        view = null
    }

    override fun pause() {
    }

    override fun resume() {
    }

    fun loadSearchRecords() { //load search records
        // Reads history on the IO scheduler and delivers the result on the main thread; the view
        // receives a mutable copy.
        recommendDisposable = Observable.create<List<String>> { e ->
            e.onNext(AppPrefs2.getHistoryList())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.searchRecordListCallback(it.toMutableList())
            }
    }

    fun searchDramaTip(searchKey: String) {
        tipDisposable?.dispose()
        if (searchKey.isBlank()) {
            view?.searchDramaTipCallback(emptyList())
        } else {
            SensorsEventReporter2.trackSearchEvent(searchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // No scheduler is set, so the tip is delivered on whatever thread the search callback
            // runs on.
            tipDisposable = Observable.create<List<DramaItem>> { e ->
                DataCenter.instance.searchDrama(searchKey) {
                    e.onNext(it)
                }
            }.subscribe {
                SensorsEventReporter2.trackSearchResult(searchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.size)
                view?.searchDramaTipCallback(it)
            }
        }
    }

    fun clearSearchRecords() {
        Worker.onceIO {
            AppPrefs2.saveHistoryList(emptyList())
        }
    }

    fun getRecommendDramaList() {
        // Two callbacks, each resolving ids to details: the first feeds the all-seen list and the
        // second feeds the guess list.
        DataCenter.instance.requestHistoryDramas({ list ->
            DataCenter.instance.requestDramaDetail(list) {
                // fewer dramas than ids: fill up the rest at the end
                if (list.size > it.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // For example, 10 ids that return 8 details take this path, while 10 ids with
                    // 10 details go straight to the view.
                    DramaUtil.fetchUpDpDramaAtTheEnd(list, it, 1) { newList ->
                        view?.allSeeDramaListCallback(newList)
                    }
                } else {
                    view?.allSeeDramaListCallback(it)
                }
            }
        }, { list ->
            DataCenter.instance.requestDramaDetail(list) {
                if (list.size > it.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    // Same check as above, with mode 2 instead of 1.
                    DramaUtil.fetchUpDpDramaAtTheEnd(list, it, 2) { newList ->
                        view?.guestYouLikeDramaListCallback(newList)
                    }
                } else {
                    view?.guestYouLikeDramaListCallback(it)
                }
            }
        })
    }

    fun saveSearchRecords(records: List<String>) {
        // Overwrites the whole stored history with the given list.
        Worker.onceIO {
            AppPrefs2.saveHistoryList(records)
        }
    }
}
