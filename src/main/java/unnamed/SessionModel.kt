/*
 * Mutable model of a drama from the content SDK: author, name, cover, counts, a finished flag,
 * free and unlock episode counts, and the SDK's own KSTubeChannelData.
 */
package unnamed

import com.kwad.sdk.api.tube.KSTubeChannelData

/**
 * A Kuaishou drama (tube): its author, name, cover, episode counts and free / per-unlock episodes,
 * with the content SDK's own data for opening its player.
 */
class SessionModel {
    var authorId: Long = 0
    var authorName: String? = null
    var tubeId: Long = 0
    var tubeName: String? = null
    var totalEpisodeCount: Int = 0
    var playCount: Long = 0
    var coverUrl: String? = null
    var finished: Boolean = false
    var freeEpisodeCount: Int = 0
    var unlockEpisodeCount: Int = 0
    /**
     * Null until set, so code that opens the SDK player must check it.
     */
    var tubeChannelData: KSTubeChannelData? = null
}
