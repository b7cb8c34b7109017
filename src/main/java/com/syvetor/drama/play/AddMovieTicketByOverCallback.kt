package com.syvetor.drama.play

object AddMovieTicketByOverCallback :
    (String?) -> Unit {
    // Errors are ignored here.
    override fun invoke(message: String?) {
    }
}
