/*
 * Marker interface that adds nothing to SdkProvider; its nested class reuses the SdkProvider
 * default unchanged.
 */
package unnamed;

/**
 * A content module the registry can create; {@link DefaultContentModule} is the one used when its platform's SDK is absent.
 */
public interface ContentModule extends SdkProvider {

    class DefaultContentModule extends SdkProvider.DefaultSdkProvider {
    }
}
