/*
 * Four mutable Float properties, each 0 until something sets it.
 */
package com.syvetor.drama.web

import androidx.annotation.Keep

/**
 * H5 报来的一块区域（dp，左上角 x / y 与宽高）：首页网页容器只在这些区域内接受触摸
 */
@Keep
class DisableTouchAreaBean {
    var x: Float = 0f
    var y: Float = 0f
    var w: Float = 0f
    var h: Float = 0f
}
