/*
 * Groups shared constants into nested interfaces: one extra key and seven preference keys whose
 * strings come from StringDecoder.decode when each interface is initialized, plus three integer
 * state codes.
 */
package unnamed;

public interface Constants7 {

    interface ExtraKeys {
        String EXTRA_TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    }

    interface StateCodes {
        /**
         * The state codes run from 0 to 2 with no gaps.
         */
        int STATE_NONE = 0x0;
        int STATE_ONE = 0x1;
        int STATE_TWO = 0x2;
    }

    interface PrefKeys {
        String KEY_A = StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_B = StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_C = StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_D = StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_E = StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_F = StringDecoder.decode(new byte[]{},new byte[]{});
        String KEY_G = StringDecoder.decode(new byte[]{},new byte[]{});
    }
}
