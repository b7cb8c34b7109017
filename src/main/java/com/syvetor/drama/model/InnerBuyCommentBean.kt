package com.syvetor.drama.model

import androidx.annotation.DrawableRes

/**
 * 内购页用户评论
 */
data class InnerBuyCommentBean(
    @DrawableRes val headResId: Int,
    val name: String,
    val comment: String,
    val time: String
)
