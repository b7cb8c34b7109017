/*
 * Wraps one mode value; compare classify with ENTERTAINING to detect the mode-one case.
 */
package com.syvetor.drama.play

/**
 * 运营模式：[classify] 为 OperateModeUtil 的模式值；选集弹窗在娱乐模式（保底，无收益玩法）下不显示观影券入口
 */
class OperateModeBean(val classify: Int) {

    companion object {
        /** 娱乐模式：保底策略（OperateModeUtil.MODE_ONE） */
        const val ENTERTAINING = 1
    }
}
