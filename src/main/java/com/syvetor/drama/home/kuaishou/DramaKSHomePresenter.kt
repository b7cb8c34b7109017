/*
 * Passes balance requests to DataCenter and delivers results to the attached view, and destroy
 * drops the view so late callbacks are ignored.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DataCenter
import unnamed.KsHomeView
import unnamed.Presenter

class DramaKSHomePresenter() : Presenter {

    var view: KsHomeView? =null

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null

    }

    fun requestBalanceInfo(){
        DataCenter.getInstance().getBalanceInfo {
            view?.balanceInfoCallback(it)
        }
    }

}
