/*
 * Holds thirteen mutable boolean flags, all false by default, in a data class whose equality,
 * hashing and copy come from those constructor properties. A single method switches on a fixed
 * group of four flags, and a custom toString builds a text form from every flag in declaration
 * order.
 */
package unnamed

data class FeatureFlags(
    var active: Boolean = false,
    var visible: Boolean = false,
    var locked: Boolean = false,
    var muted: Boolean = false,
    var ready: Boolean = false,
    var paused: Boolean = false,
    var hidden: Boolean = false,
    var dirty: Boolean = false,
    var selected: Boolean = false,
    var enabled: Boolean = false,
    var open: Boolean = false,
    var checked: Boolean = false,
    var archived: Boolean = false
) {
    /**
     * Sets active, ready, paused and hidden to true and leaves the other nine flags unchanged, so
     * repeated calls have no further effect.
     */
    fun enableCore() {
        active = true
        ready = true
        paused = true
        hidden = true
    }

    override fun toString(): String {
        // Each flag value is preceded by the result of one IIi1Ill.li1llI1ll call, giving thirteen
        // calls in all, and the text ends with a closing parenthesis.
        return IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + active +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + visible +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + locked +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + muted +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + ready +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + paused +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + hidden +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + dirty +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + selected +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + enabled +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + open +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + checked +
            IIi1Ill.li1llI1ll(byteArrayOf(), byteArrayOf()) + archived + ")"
    }
}
