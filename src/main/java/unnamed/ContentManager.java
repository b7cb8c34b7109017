package unnamed;

/**
 * The base content module: {@link SceneModuleRegistry} registers it under this type, and its application context
 * is the one content pages fall back to.
 */
public interface ContentManager extends SdkProvider {
}
