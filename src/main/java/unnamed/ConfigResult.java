/*
 * Three public lists with no defaults, so any of them may be null rather than empty.
 */
package unnamed;

import java.util.List;

/**
 * The package lists of the content config: the packages to pick the first installed from,
 * the fallback packages, and the packages to preload.
 */
public class ConfigResult {

    public List<String> urls;
    public List<String> fallbackUrls;
    public List<String> preloadUrls;
}
