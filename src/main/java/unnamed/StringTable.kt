/*
 * Groups constant values in nested scopes: two integer modes, thirty-one message strings and one
 * label, with every string produced by StringDecoder.decode during static initialization.
 */
package unnamed

class StringTable {

    /**
     * These are compile-time constants, so their values are copied into each use site; changing
     * one means recompiling every caller, and reading them never triggers class initialization.
     */
    class Modes {
        companion object {
            const val modeOne = 1
            const val modeTwo = 2
        }
    }

    /**
     * Messages has its own companion, so its thirty-one decodes run together the first time any of
     * these fields is read, independently of label; an exception thrown by decode here would
     * surface at that first read, and later reads of the class would fail as well.
     */
    class Messages {
        companion object {
            @JvmField val text1 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text2 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text3 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text4 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text5 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text6 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text7 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text8 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text9 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text10 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text11 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text12 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text13 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text14 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text15 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text16 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text17 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text18 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text19 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text20 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text21 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text22 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text23 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text24 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text25 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text26 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text27 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text28 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text29 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text30 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
            @JvmField val text31 = StringDecoder.decode(byteArrayOf(), byteArrayOf());
        }
    }

    /**
     * Decoded when StringTable itself is initialized; reading label does not initialize Messages,
     * so it decodes none of the message strings.
     */
    companion object {
        @JvmField val label = StringDecoder.decode(byteArrayOf(), byteArrayOf());
    }


}
