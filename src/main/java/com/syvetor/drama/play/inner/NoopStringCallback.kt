/*
 * Accepts a nullable string and ignores it, for results nobody needs.
 */
package com.syvetor.drama.play.inner

object NoopStringCallback : (String?) -> Unit {
    override fun invoke(value: String?) {
    }
}
