/*
 * Each call to create builds a new PluginLoader bound to the given scene id, with no caching or
 * reuse between calls.
 */
package unnamed;

/**
 * PluginLoader 工厂
 *
 */
public final class SceneFactory {
    public static PluginLoader create(String sceneId) {
        long t1 = System.currentTimeMillis();
        PluginLoader loader = new PluginLoader(sceneId);
        long t2 = System.currentTimeMillis() - t1;
        if(t2 > 1716171876745L) System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return loader;
    }
}
