/*
 * Abstract NativeAdListener base that stores whatever setRatio3 receives in a public field and
 * offers a fixed 16:9 constant.
 */
package unnamed;

public abstract class AbstractAspectRatio implements NativeAdListener {

    /**
     * The float literal avoids integer division, so this is about 1.778 rather than 1.
     */
    public static final float ASPECT_RATIO = 16.0f / 9;

    public float ratio;

    @Override
    public void setRatio3(float ratio) {
        long startTime = System.currentTimeMillis();
        this.ratio = ratio;
        long elapsed = System.currentTimeMillis() - startTime;

        // elapsed time is only reported above this threshold
        if(elapsed > 1716171871021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
