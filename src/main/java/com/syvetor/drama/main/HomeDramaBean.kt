package com.syvetor.drama.main

import unnamed.UserInfo2

/**
 * 首页的免费剧：新用户推荐剧的列表
 */
class HomeDramaBean(val list: List<UserInfo2.ConfigInfo.RecommendDrama>)
