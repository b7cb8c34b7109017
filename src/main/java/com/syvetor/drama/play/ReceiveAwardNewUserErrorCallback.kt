/*
 * Takes a message string. Its body is empty, so it has no effect.
 */
package com.syvetor.drama.play

object ReceiveAwardNewUserErrorCallback : (String) -> Unit {
    override fun invoke(v: String) {

    }
}
