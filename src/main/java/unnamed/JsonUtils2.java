/*
 * Two org.json helpers: formatJson lays out JSON text by scanning it one character at a time, and
 * getStringOrNull reads an optional string field. During the scan formatJson tracks the nesting
 * depth and whether it is inside a string literal, and calls appendIndent after each line break it
 * adds. Every method times its own body and prints only past a fixed threshold.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {
    // Pretty-prints JSON text by breaking lines and indenting with tabs outside string literals
    public static String formatJson(String json) {
        long startTime = System.currentTimeMillis();
        // Null input, empty input and any exception during the scan all return the empty string,
        // so callers never get null.
        if (json != null) {
            try {
                if ("".equals(json)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1716171871340L) {
                        System.out.println(
                                elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return "";
                }

                int indent = 0;
                StringBuilder builder = new StringBuilder();
                // Holds the last character seen; it starts at 0 so the first quote can never count
                // as escaped.
                char previous = 0;
                // 1 inside a string literal and 0 outside; brackets and commas inside strings are
                // copied with no line breaks.
                int inString = 0;

                // Example: {"a":1,"b":[2]} becomes a { line, then "a":1, and "b":[ one tab deep,
                // then 2 two tabs deep, then ] one tab deep and } at depth 0; an empty {} becomes
                // {, a line holding one tab, and }.
                for (int index = 0; index < json.length(); ++index) {
                    char current = json.charAt(index);
                    if (current == '"') {
                        // A quote right after a backslash belongs to the string and leaves the
                        // flag as it is; only the single previous character is checked.
                        if (previous != '\\') {
                            if (inString == 0) {
                                inString = 1;
                            } else {
                                inString = 0;
                            }
                        }

                        builder.append(current);
                    } else if (current != '[' && current != '{') {
                        if (current != ']' && current != '}') {
                            if (current != ',') {
                                // Every other character, including spaces already in the input, is
                                // copied unchanged, so text that is already indented gains extra
                                // whitespace.
                                builder.append(current);
                            } else {
                                builder.append(current);
                                // A comma outside a string ends the line, and the next item starts
                                // at the current depth.
                                if (previous != '\\' && inString == 0) {
                                    builder.append('\n');
                                    appendIndent(builder, indent);
                                }
                            }
                        } else {
                            // The depth drops before the tabs are written, so a closing bracket
                            // lines up with the line that opened its block.
                            if (inString == 0) {
                                builder.append('\n');
                                --indent;
                                appendIndent(builder, indent);
                            }

                            builder.append(current);
                        }
                    } else {
                        // An opening bracket stays on the current line, then a new line starts one
                        // tab deeper.
                        builder.append(current);
                        if (inString == 0) {
                            builder.append('\n');
                            ++indent;
                            appendIndent(builder, indent);
                        }
                    }

                    previous = current;
                }

                String formatted = builder.toString();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871340L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return formatted;
            } catch (Exception e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1716171871340L) {
                    System.out.println(
                            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return "";
            }
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871340L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }
    }

    public static String getStringOrNull(JSONObject object, String key) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Returns null both when the key is absent and when it maps to JSON null, so callers
        // cannot tell the two apart; any other value goes through getString, which can throw
        // JSONException.
        if (object.has(key) && !object.isNull(key)) {
            String value = object.getString(key);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871340L) {
                System.out.println(
                        elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return value;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716171871340L) {
                System.out
                        .println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
    }

    /**
     * Writes one tab per level; a zero or negative count, which unbalanced closing brackets can
     * produce, writes nothing.
     */
    private static void appendIndent(StringBuilder builder, int count) {
        long startTime = System.currentTimeMillis();

        try {
            for (int i = 0; i < count; ++i) {
                builder.append('\t');
            }
        } catch (Exception e) {
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716171871340L) {
            System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
