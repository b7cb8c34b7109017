/*
 * Holds shared constants: three strings decoded by StringDecoder when the class initializes, a
 * debug flag fixed at false, and the integer CODE.
 */
package unnamed;

public final class Constants9 {
  public static final String TAG =
      StringDecoder.decode(
          new byte[] {},
          new byte[] {});
  public static final boolean DEBUG = false;
  public static final int CODE = 30042;
  public static final String KEY =
      StringDecoder.decode(
          new byte[] {},
          new byte[] {});
  public static final String PREFIX =
      StringDecoder.decode(
          new byte[] {},
          new byte[] {});
}
