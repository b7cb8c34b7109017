/*
 * Failure handler for requestDramaUnlock. It ignores the message and does nothing.
 */
package com.syvetor.drama.play

object ReceiveAwardErrorCallback : (String) -> Unit {
    override fun invoke(v: String) {

    }
}
