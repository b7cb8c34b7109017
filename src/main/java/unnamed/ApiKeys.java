/*
 * Provides a set of string values, each made by passing a pair of byte arrays to
 * StringDecoder.decode while the class is initialized. Every decode therefore runs once, on the
 * first access to any static member of ApiKeys, before any value can be read. The upper-case
 * fields are final and keep that first result. The camel-case fields from keyFiftyTwo onward are
 * non-final statics that any code can reassign, so readers see whatever was last stored. The
 * nested Keys interface holds two more values. Callers only read these fields, since the class
 * declares no methods.
 */
package unnamed;

public class ApiKeys {
    /**
     * Static fields initialize in textual order. If StringDecoder.decode threw here, ApiKeys would
     * fail to initialize, and every later access to the class would fail with an error instead of
     * returning a value.
     */
    public static final String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_EIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NINE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_ELEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWELVE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THIRTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FOURTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FIFTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SIXTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SEVENTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Interface fields are implicitly public, static and final. They are computed when Keys itself
     * is initialized, on the first read of FIRST or SECOND, independently of the outer class's own
     * fields.
     */
    public interface Keys {
        String FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * These come after the nested interface only in the source. They still belong to ApiKeys' own
     * static initialization, which continues in order from the fields above.
     */
    public static final String KEY_EIGHTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_NINETEEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY_SIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY_EIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWENTY_NINE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THIRTY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THIRTY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THIRTY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_THIRTY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String KEY_THIRTY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THIRTY_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THIRTY_SIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THIRTY_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THIRTY_EIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_THIRTY_NINE = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_FORTY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FORTY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FORTY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String KEY_FORTY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FORTY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FORTY_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FORTY_SIX = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static final String KEY_FORTY_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FORTY_EIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FORTY_NINE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FIFTY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FIFTY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Unlike the fields above, this and the following lower-case fields lack final, so they are
     * ordinary mutable statics. None is volatile, so a value assigned on one thread has no
     * guaranteed visibility on another without outside synchronization.
     */
    public static String keyFiftyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static String keyFiftyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String keyFiftyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String keyFiftyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String keyFiftySix = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static String keyFiftySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String keyFiftyEight = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static String keyFiftyNine = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    
    public static String keySixty = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String keySixtyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    public static String keySixtyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

}
