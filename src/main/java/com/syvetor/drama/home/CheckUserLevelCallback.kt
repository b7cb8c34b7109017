/*
 * Ignores the experience value and forwards only the level. Nothing happens while the presenter
 * has no callback set.
 */
package com.syvetor.drama.home

import unnamed.BooleanIntCallback

/**
 * 抽奖版本用户的经验与等级取到后，把等级交给首页
 */
class CheckUserLevelCallback(private val presenter: DramaHomePresenter) : BooleanIntCallback<Long, Int, Unit> {
    override fun invoke(exp: Long, level: Int) {
        presenter.callback?.userLevelCallback(level)
    }
}
