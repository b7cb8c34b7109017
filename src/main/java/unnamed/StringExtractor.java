/*
 * Returns the text following a start marker, or null when that marker is absent.
 */
package unnamed;

public class StringExtractor {
    public static String extractContent(String input) {
        int startIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex != -1) {
            int endIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (endIndex != -1) {
                if ((startIndex + 6) < endIndex) {
                    return input.substring(startIndex + 6, endIndex);
                }
                // When the first end marker is not past startIndex+6, the last one is tried
                // instead; for example, start 2, first end 5 and last end 20 give substring(8,
                // 20).
                endIndex = input.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (endIndex != -1 && (startIndex + 6) < endIndex) {
                    return input.substring(startIndex + 6, endIndex);
                }
            }
            return input.substring(startIndex + 6);
        }
        return null;
    }
}
