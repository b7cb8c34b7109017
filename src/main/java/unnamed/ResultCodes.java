/*
 * Three int codes, the first two both 1090, and one decoded label shared as constants.
 */
package unnamed;

public interface ResultCodes {
    int CODE_PRIMARY = 1090;
    int CODE_SECONDARY = 1090;
    int CODE_TERTIARY = 1080;
    String LABEL_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

}
