package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * Names the image loader's disk cache files: by default the hash code of the picture's address.
 */
public class FileNameGenerator extends HashCodeFileNameGenerator {
}
