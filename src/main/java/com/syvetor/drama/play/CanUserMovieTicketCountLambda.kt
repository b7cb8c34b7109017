/*
 * Sets the activity's ticket-use label after tickets have been added, given the number of tickets
 * used. The label first names the episode. If the balance bean lists more than one ticket number,
 * that text is replaced by either a range or a list of those numbers.
 */
package com.syvetor.drama.play

import unnamed.DramaItem
import unnamed.MovieTicketBalanceBean
import unnamed.StringDecoder

class CanUserMovieTicketCountLambda(private val activity: DramaPlayActivity, private val episode: DramaItem.Episode, private val addMovieTicketSuccessMovieTicketBalanceBean: MovieTicketBalanceBean?) : (Int) -> Unit {
    override fun invoke(count: Int) {
        activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(88, 23, -63, -57, 11, 23, -111), byteArrayOf(-85, 116, 94, -52)) + episode.episodeIndex + StringDecoder.decode(byteArrayOf(1, 82, -107, -103, -104, -77, 101, -74), byteArrayOf(102, 29, -127, 19))
        addMovieTicketSuccessMovieTicketBalanceBean?.let {
            val ticketNumbers = it.ticketNumbers
            // A null bean, a null list or a single number keeps the episode text.
            if (ticketNumbers != null && ticketNumbers.size > 1) {
                // Example: numbers [5, 6, 7] with count 3 give 7 - 5 = 2 = count - 1, so the range
                // 5-7 is shown; [5, 8, 9] gives 4 and falls through to the list form.
                val startTicketNumber = ticketNumbers.first()
                val endTicketNumber = ticketNumbers.last()
                // consecutive tickets are shown as a range, others as a list
                if (endTicketNumber - startTicketNumber == count - 1) {
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(83, -26, -40, -72, 76, 90, 48, 87, -50), byteArrayOf(-6, 9)) + startTicketNumber + "-" + endTicketNumber + StringDecoder.decode(byteArrayOf(-122, -57, -126, 0, -49, -16, -120, -42, -28, 96, 110), byteArrayOf(-17, -111, -29, 104))
                } else {
                    var ticketNumberString = ""
                    ticketNumbers.forEach { ticketNumber ->
                        if (ticketNumberString != "") {
                            ticketNumberString += ""
                        }
                        // Each number is appended in list order.
                        ticketNumberString += ticketNumber.toString()
                    }
                    activity.tvFlUseMovieTicketLotteryAndLevelWithdrawUser.text = StringDecoder.decode(byteArrayOf(8, -128, 79, -16, 60, -76), byteArrayOf(113, -48, 125, -80)) + ticketNumberString + StringDecoder.decode(byteArrayOf(101, -62, 83, 7, -56, -57, 28, 80, 82, 34, -106, -30), byteArrayOf(42, -35, 67, -87))
                }
            }
        }
    }
}
