/*
 * Chooses which decoded label string to show, based on the cached drama index ad config, a
 * user-group test flag and, in getStatusText only, a red-pocket amount and a stored counter.
 * getStatusText, getMemberStatusText and getFooterText test in the same order: interactionAdType 1
 * first, then the test-group token, then a default. getGuestStatusText checks only the token. All
 * strings are decoded once, when the object is initialised, so every call returns the same
 * instances.
 */
package unnamed

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager

object UserStatusTexts {
    @JvmField
    val primaryLabel = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    @JvmField
    val secondaryLabel = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    @JvmField
    val tertiaryLabel = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    @JvmField
    val quaternaryLabel = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    private val guestStatusText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val guestTestGroupText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val statusDefaultText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val statusInteractionText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val statusTestGroupText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    @JvmField
    val extraLabel = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val memberDefaultText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val memberInteractionText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val memberTestGroupText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    @JvmField
    val additionalLabel = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val footerDefaultText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val footerInteractionText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    private val footerTestGroupText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    /**
     * This is a mutable ArrayList on a shared object, so any change a caller makes to it is seen
     * by every other caller.
     */
    val texts =
        arrayListOf(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )

    fun getStatusText(): String {
        val dramaIndexBean = DataCenter.getInstance().dramaIndexByCache
        val fastAdConfig = dramaIndexBean?.fastAdConfig
        // A missing cache or a missing fastAdConfig does not fail; it falls through to the later
        // checks. For example, with interactionAdType 0 and a valid token, the method returns
        // statusTestGroupText.
        if (dramaIndexBean != null && fastAdConfig != null && fastAdConfig.interactionAdType == 1) {
            return statusInteractionText
        }
        // The token check comes before the red-pocket branch, so a test-group user whose amount is
        // 7 never gets the guest text.
        if (UserGroupTestManager.getInstance().isTokenGValid) {
            return statusTestGroupText
        }
        // Only an amount of exactly 7 enters this branch; 6 or 8 go straight to the default. The
        // counter is looked up with guestStatusText itself as its key.
        if (DataCenter.getInstance().redPocketAmount == 7) {
            // The guest text is only returned while its stored counter is still below one
            val count = AppPrefs2.instance.getCounter(guestStatusText)
            return if (count >= 1) statusDefaultText else guestStatusText
        }
        return statusDefaultText
    }

    fun getMemberStatusText(): String {
        val dramaIndexBean = DataCenter.getInstance().dramaIndexByCache
        val fastAdConfig = dramaIndexBean?.fastAdConfig
        // This follows getStatusText's order without the red-pocket branch. With interactionAdType
        // 1, the interaction text wins even when the token is valid.
        if (dramaIndexBean != null && fastAdConfig != null && fastAdConfig.interactionAdType == 1) {
            return memberInteractionText
        }
        if (UserGroupTestManager.getInstance().isTokenGValid) {
            return memberTestGroupText
        }
        return memberDefaultText
    }

    fun getGuestStatusText(): String {
        // The ad config is not consulted here: the token alone decides between the two guest
        // texts.
        if (UserGroupTestManager.getInstance().isTokenGValid) {
            return guestTestGroupText
        }
        return guestStatusText
    }

    fun getFooterText(): String {
        val dramaIndexBean = DataCenter.getInstance().dramaIndexByCache
        val fastAdConfig = dramaIndexBean?.fastAdConfig
        // This keeps the same order as getMemberStatusText, using the footer strings, so changing
        // one order without the other makes the labels disagree.
        if (dramaIndexBean != null && fastAdConfig != null && fastAdConfig.interactionAdType == 1) {
            return footerInteractionText
        }
        if (UserGroupTestManager.getInstance().isTokenGValid) {
            return footerTestGroupText
        }
        return footerDefaultText
    }
}
