package unnamed;

/**
 * The page a content fragment is shown in, handed to the fragment when it is attached.
 */
public interface HostInfo {
}
