/*
 * On error, ignores the message and passes the stored current value to onVolumeChanged.
 */
package com.syvetor.drama.play.csj

class PlayErrorCallback(
  private val fragment: CSJDramaPlayFragment,
  private val current: Int
) : (String?) -> Unit {
  override fun invoke(error: String?) {
    fragment.dramaPlayCallBack?.onVolumeChanged(current)
  }
}
