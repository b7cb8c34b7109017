/*
 * Holds twenty-two string constants, each produced by StringDecoder.decode from a pair of byte
 * arrays when the interface is first initialized; classes that implement or reference it read them
 * as shared, unchanging values.
 */
package unnamed;

/**
 * Fields in an interface are implicitly public, static and final, so the modifiers on each line
 * add nothing and none of the values can be reassigned.
 */
public interface StringKeys {
	/**
	 * These are not compile-time constants, so reading any of them from another class triggers
	 * initialization of the interface, which runs every decode call in declaration order; an
	 * exception there surfaces as ExceptionInInitializerError.
	 */
	public final static String stringKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String stringKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String stringKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String stringKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String stringKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String stringKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String stringKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String stringKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
	public final static String stringKey09 = StringDecoder.decode(	new byte[]{}, new byte[]{});
	public final static String stringKey10 = StringDecoder.decode(	new byte[]{}, new byte[]{});
	public final static String stringKey11 = StringDecoder.decode(	new byte[]{}, new byte[]{});
	public final static String stringKey12 = StringDecoder.decode(	new byte[]{}, new byte[]{});
	public final static String stringKey13 = StringDecoder.decode(	new byte[]{}, new byte[]{});
	public final static String stringKey14 = StringDecoder.decode(	new byte[]{},
			new byte[]{});
	public final static String stringKey15 = StringDecoder.decode(	new byte[]{}, new byte[]{});
	public final static String stringKey16 = StringDecoder.decode(	new byte[]{}, new byte[]{});
	public final static String stringKey17 = StringDecoder.decode(	new byte[]{}, new byte[]{});
	public final static String stringKey18 = StringDecoder.decode(	new byte[]{},
			new byte[]{});
	public final static String stringKey19 = StringDecoder.decode(	new byte[]{},
			new byte[]{});
	public final static String stringKey20 = StringDecoder.decode(	new byte[]{},
			new byte[]{});
	public final static String stringKey21 = StringDecoder.decode(	new byte[]{},
			new byte[]{});
	public final static String stringKey22 = StringDecoder.decode(	new byte[]{}, new byte[]{});
}
