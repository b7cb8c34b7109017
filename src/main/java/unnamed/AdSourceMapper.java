/*
 * Maps a loader to an AdSourceType through a two-level lookup built once in a static initializer.
 * The outer map is keyed by the name a BaseAdLoader returns from getAdName, and each inner map
 * turns that source's integer ad type codes into an AdSourceType. getSourceType reads the loader's
 * source and type code, looks both up, and falls back to OTHER whenever a step finds nothing, so
 * callers always get a non-null value.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceMapper {
    /**
     * Outer key: a source's getAdName() value; inner key: the loader's source ad type code. If two
     * decoded names were equal, the later put would replace the earlier table.
     */
    public static final Map<String, Map<Integer, AdSourceType>> typeMappings = new HashMap<>();

    static {
        // Each inner map is registered before it is filled; the outer map holds a reference to the
        // same HashMap, so the puts that follow are still seen by lookups.
        Map<Integer, AdSourceType> firstSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstSourceTypes);
        // Codes need not be contiguous: this table has no entry for 4, so a loader of this source
        // with type 4 resolves to OTHER.
        firstSourceTypes.put(3, AdSourceType.FEED);
        firstSourceTypes.put(5, AdSourceType.FEED);
        firstSourceTypes.put(6, AdSourceType.REWARD_VIDEO);
        firstSourceTypes.put(7, AdSourceType.FEED);
        firstSourceTypes.put(8, AdSourceType.SPLASH);

        firstSourceTypes.put(9, AdSourceType.INTERACTION);
        firstSourceTypes.put(10, AdSourceType.BANNER);
        firstSourceTypes.put(11, AdSourceType.INTERACTION);
        firstSourceTypes.put(12, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> secondSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondSourceTypes);
        secondSourceTypes.put(1, AdSourceType.INTERACTION);
        secondSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
        secondSourceTypes.put(4, AdSourceType.FEED);
        secondSourceTypes.put(5, AdSourceType.FULL_VIDEO);
        secondSourceTypes.put(6, AdSourceType.INTERACTION);
        secondSourceTypes.put(7, AdSourceType.SPLASH);
        secondSourceTypes.put(8, AdSourceType.FEED);
        secondSourceTypes.put(12, AdSourceType.INTERACTION);
        secondSourceTypes.put(15, AdSourceType.INTERACTION);
        secondSourceTypes.put(16, AdSourceType.FEED);
        secondSourceTypes.put(17, AdSourceType.FEED);
        secondSourceTypes.put(20, AdSourceType.BANNER);
        secondSourceTypes.put(21, AdSourceType.BANNER);
        secondSourceTypes.put(23, AdSourceType.BANNER);

        Map<Integer, AdSourceType> thirdSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdSourceTypes);
        // Insertion order does not matter in a HashMap; 9 placed between 3 and 4 is looked up the
        // same way.
        thirdSourceTypes.put(2, AdSourceType.SPLASH);
        thirdSourceTypes.put(3, AdSourceType.FEED);
        thirdSourceTypes.put(9, AdSourceType.FEED);
        thirdSourceTypes.put(4, AdSourceType.FEED);
        thirdSourceTypes.put(5, AdSourceType.FEED);
        thirdSourceTypes.put(6, AdSourceType.REWARD_VIDEO);
        thirdSourceTypes.put(7, AdSourceType.BANNER);
        thirdSourceTypes.put(8, AdSourceType.INTERACTION);
        thirdSourceTypes.put(10, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> fourthSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fourthSourceTypes);
        fourthSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
        fourthSourceTypes.put(2, AdSourceType.FEED);
        fourthSourceTypes.put(3, AdSourceType.INTERACTION);
        fourthSourceTypes.put(4, AdSourceType.BANNER);
        fourthSourceTypes.put(5, AdSourceType.FULL_VIDEO);
        fourthSourceTypes.put(6, AdSourceType.SPLASH);
        fourthSourceTypes.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> fifthSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fifthSourceTypes);
        // Only code 1 is mapped for this source; every other code falls back to OTHER.
        fifthSourceTypes.put(1, AdSourceType.FEED);


        Map<Integer, AdSourceType> sixthSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sixthSourceTypes);
        sixthSourceTypes.put(1, AdSourceType.FEED);
        sixthSourceTypes.put(2, AdSourceType.INTERACTION);
        sixthSourceTypes.put(3, AdSourceType.FEED);
        sixthSourceTypes.put(4, AdSourceType.SPLASH);
        sixthSourceTypes.put(5, AdSourceType.REWARD_VIDEO);
        sixthSourceTypes.put(6, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> seventhSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), seventhSourceTypes);
        seventhSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
        seventhSourceTypes.put(2, AdSourceType.FULL_VIDEO);
        seventhSourceTypes.put(3, AdSourceType.FEED);
        seventhSourceTypes.put(4, AdSourceType.FEED);
        seventhSourceTypes.put(5, AdSourceType.FEED);
        // An explicit OTHER for code 6 gives the same result as leaving it unmapped.
        seventhSourceTypes.put(6, AdSourceType.OTHER);
        seventhSourceTypes.put(7, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> eighthSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eighthSourceTypes);
        eighthSourceTypes.put(1, AdSourceType.REWARD_VIDEO);
        eighthSourceTypes.put(2, AdSourceType.INTERACTION);
        eighthSourceTypes.put(3, AdSourceType.FEED);
        eighthSourceTypes.put(4, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> ninthSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ninthSourceTypes);
        ninthSourceTypes.put(1, AdSourceType.SPLASH);
        ninthSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
        ninthSourceTypes.put(3, AdSourceType.FULL_VIDEO);
        ninthSourceTypes.put(5, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> tenthSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tenthSourceTypes);
        tenthSourceTypes.put(1, AdSourceType.SPLASH);
        tenthSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
        tenthSourceTypes.put(3, AdSourceType.FULL_VIDEO);
        tenthSourceTypes.put(4, AdSourceType.INTERACTION);
        tenthSourceTypes.put(5, AdSourceType.BANNER);
        tenthSourceTypes.put(6, AdSourceType.FEED);
        tenthSourceTypes.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> eleventhSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eleventhSourceTypes);
        eleventhSourceTypes.put(1, AdSourceType.SPLASH);
        eleventhSourceTypes.put(2, AdSourceType.REWARD_VIDEO);
        eleventhSourceTypes.put(4, AdSourceType.INTERACTION);
        eleventhSourceTypes.put(5, AdSourceType.BANNER);
        eleventhSourceTypes.put(8, AdSourceType.FEED);

        // Registered empty, so every type code for this source resolves to OTHER.
        HashMap<Integer, AdSourceType> twelfthSourceTypes = new HashMap<>();
        typeMappings.put(StringDecoder.decode(new byte[]{}, new byte[]{}), twelfthSourceTypes);


    }

    /**
     * Resolves loader → source name → inner table → type code; for example, if the source's name
     * keys the fourth table and its type code is 5, the result is FULL_VIDEO, while code 8 finds
     * nothing there and yields OTHER.
     */
    public static AdSourceType getSourceType(AdLoader loader) {
        long t1 = System.currentTimeMillis();
        AdSourceType adSourceType = null;
        // The loader itself must be non-null, or this call throws NullPointerException.
        BaseAdLoader source = loader.getAdSource();
        // A missing source or a PerfCheckedBase source skips the lookup entirely and ends as
        // OTHER.
        if (source != null && !(source instanceof PerfCheckedBase)) {
            Map<Integer, AdSourceType> mappings = typeMappings.get(loader.getAdSource().getAdName());
            // A source name with no registered table also leaves the result null.
            if (mappings != null) {
                adSourceType = mappings.get(loader.getSourceAdType());
            }
        }
        // The fallback guarantees a non-null return for every unmatched case.
        if (adSourceType == null) {
            adSourceType = AdSourceType.OTHER;
        }
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1716171870822L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
