/*
 * Combines two provider interfaces and adds one shared tag constant.
 */
package unnamed;

public interface SdkConstants extends ApplicationProvider,StatusProvider {
    String sdkTag= StringDecoder.decode(new byte[]{}, new byte[]{});
}
