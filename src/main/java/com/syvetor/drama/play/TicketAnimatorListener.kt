package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Animator listener for the movie ticket view. On animation end, it clears the
 * view's animation listener, cancels any current animation, schedules a delayed
 * hide runnable via the view's Handler and resumes red packet scanning.
 */
class TicketAnimatorListener(private val playActivity: DramaPlayActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        playActivity.flUseMovieTicket.animate().setListener(null)
        playActivity.flUseMovieTicket.animate().cancel()

        if (playActivity.flUseMovieTicket.handler != null) {
            if (playActivity.flUseMovieTicketHideRunnable != null) {
                playActivity.flUseMovieTicket.handler.removeCallbacks(playActivity.flUseMovieTicketHideRunnable!!)
            }

            playActivity.flUseMovieTicketHideRunnable = Runnable {
                hideTicketAnimation(playActivity)
            }
            playActivity.flUseMovieTicket.handler.postDelayed(
                playActivity.flUseMovieTicketHideRunnable!!,
                2000L
            )
        }
        playActivity.resumeScanRedPacked()
    }

    companion object {
        /**
         * Slide the ticket view down by its own height.
         */
        private fun hideTicketAnimation(activity: DramaPlayActivity) {
            activity.flUseMovieTicket.animate()
                .translationY(activity.flUseMovieTicket.height.toFloat())
                .setDuration(300L)
                .start()
        }
    }
}
