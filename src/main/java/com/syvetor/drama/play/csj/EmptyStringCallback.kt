/*
 * Ignores its message; a no-op (String?) callback.
 */
package com.syvetor.drama.play.csj

/**
 * 空实现的字符串回调
 */
object EmptyStringCallback : (String?) -> Unit {
  override fun invoke(message: String?) {
    // 空实现
  }
}
