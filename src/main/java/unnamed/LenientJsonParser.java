/*
 * Parses JSON text leniently by walking a single cursor over the source string. nextValue reads
 * the next clean character and picks a reader: nextString for either quote, readObject for '{',
 * readArray for '[', or readLiteral for anything else, and the object and array readers call
 * nextValue again for each nested value. nextClean skips whitespace and '#', '//' and block
 * comments, so comments may appear between any tokens. Every reader moves the shared position, and
 * each one expects the cursor to sit just after the opening character it handles. Any syntax error
 * carries the position and the full source.
 */
package unnamed;

import org.json.JSONException;

public class LenientJsonParser {
    private final String source;
    private int position;

    /**
     * When the input starts with the decoded prefix, its first character is dropped. A null input
     * is stored as given.
     */
    public LenientJsonParser(String str) {
        this.source = (str == null || !str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                ? str : str.substring(1);
    }

    /**
     * Called after '[' has been consumed. The codes 44, 59 and 93 are ',', ';' and ']', so either
     * ',' or ';' separates elements. A separator with no value before it adds a null, so "[,1]"
     * yields null and 1, and "[1,]" yields 1 and null. "[]" stays empty because started is still
     * false.
     */
    private JsonArray readArray() throws JSONException {
        JsonArray jsonArray = new JsonArray();
        boolean started = false;
        while (true) {
            int next = nextClean();
            if (next == -1) {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                if (next != 44 && next != 59) {
                    if (next != 93) {
                        // Steps back so nextValue sees the value's first character again.
                        this.position--;
                        jsonArray.addObject(nextValue());
                        int nextClean = nextClean();
                        if (nextClean != 44 && nextClean != 59) {
                            if (nextClean != 93) {
                                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return jsonArray;
                        }
                    } else {
                        // a trailing separator before ']' yields a null element
                        if (started) {
                            jsonArray.addObject(null);
                        }
                        return jsonArray;
                    }
                } else {
                    jsonArray.addObject(null);
                }
                started = true;
            }
        }
    }

    /**
     * Called after '{' has been consumed. Keys go through nextValue, so an unquoted word is
     * accepted because readLiteral falls back to a String, while a numeric key such as 1 parses to
     * an Integer and is rejected.
     */
    private JsonObject readObject() throws JSONException {
        Object nextValue;
        JsonObject jsonObject = new JsonObject();
        int nextClean = nextClean();
        if (nextClean == 125) {
            return jsonObject;
        }
        // At the end of input the cursor is not moved back, so the nextValue call below raises the
        // end-of-input error.
        if (nextClean != -1) {
            this.position--;
        }
        do {
            nextValue = nextValue();
            if (!(nextValue instanceof String)) {
                if (nextValue == null) {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + nextValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextValue.getClass().getName());
            }
            int nextClean2 = nextClean();
            // 58 and 61 are ':' and '=', so a key may be followed by ':', '=' or '=>'.
            if (nextClean2 != 58 && nextClean2 != 61) {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + nextValue);
            }
            // also accept "=>" as the key separator
            if (this.position < this.source.length() && this.source.charAt(this.position) == '>') {
                this.position++;
            }
            jsonObject.put((String) nextValue, nextValue());
            int nextClean3 = nextClean();
            // Pairs are separated by ',' or ';', and '}' ends the object.
            if (nextClean3 != 44 && nextClean3 != 59) {
                if (nextClean3 == 125) {
                    return jsonObject;
                }
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } while (true);
    }

    /**
     * Called with position just after a backslash; nextString checks that a character follows.
     * Escapes other than b, f, n, r, t and u return the character itself, so a backslash before a
     * quote yields the quote.
     */
    private char readEscape() throws JSONException {
        char charAt = this.source.charAt(this.position++);
        if (charAt == 'b') {
            return '\b';
        }
        if (charAt == 'f') {
            return '\f';
        }
        if (charAt != 'n') {
            if (charAt == 'r') {
                return '\r';
            }
            if (charAt == 't') {
                return '\t';
            }
            if (charAt != 'u') {
                return charAt;
            }
            if (this.position + 4 > this.source.length()) {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String substring = this.source.substring(this.position, this.position + 4);
            this.position += 4;
            try {
                return (char) Integer.parseInt(substring, 16);
            } catch (NumberFormatException e) {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + substring);
            }
        }
        return '\n';
    }

    /**
     * Returns the text from position up to but excluding the first CR, LF or character listed in
     * str, leaving position on that stopper; if none is found, it returns the rest of the source.
     */
    private String readUntil(String str) {
        int i = this.position;
        while (this.position < this.source.length()) {
            char charAt = this.source.charAt(this.position);
            if (charAt == '\r' || charAt == '\n' || str.indexOf(charAt) != -1) {
                return this.source.substring(i, this.position);
            }
            this.position++;
        }
        return this.source.substring(i);
    }

    /**
     * Consumes up to and including one line-break character; any second break character, such as
     * the LF of CRLF, is left for nextClean to skip as whitespace.
     */
    private void skipToEndOfLine() {
        while (this.position < this.source.length()) {
            char charAt = this.source.charAt(this.position);
            if (charAt != '\r' && charAt != '\n') {
                this.position++;
            } else {
                this.position++;
                return;
            }
        }
    }

    /**
     * Reads an unquoted token up to the decoded delimiter set, then tries the three keyword
     * matches (case-insensitive), then an integer, then a double, and finally returns the raw text
     * as a String.
     */
    private Object readLiteral() throws JSONException {
        String readUntil = readUntil(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (readUntil.length() == 0) {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(readUntil)) {
            return JsonObject.NULL;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(readUntil)) {
            return Boolean.TRUE;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(readUntil)) {
            return Boolean.FALSE;
        }
        // The integer path is tried only when the token has no '.' (code 46).
        if (readUntil.indexOf(46) == -1) {
            int i = 10;
            String str;
            // The two prefixes checked first select base 16 and drop two characters; the third
            // selects base 8 and drops one, but only when more characters follow it.
            if (!readUntil.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !readUntil.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (!readUntil.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || readUntil.length() <= 1) {
                    str = readUntil;
                } else {
                    str = readUntil.substring(1);
                    i = 8;
                }
            } else {
                str = readUntil.substring(2);
                i = 16;
            }
            try {
                long parseLong = Long.parseLong(str, i);
                // Values that fit in an int become Integer and larger ones become Long, so
                // 3000000000 is a Long. Text that overflows long or is not an integer falls
                // through to Double.valueOf.
                return (parseLong > 2147483647L || parseLong < -2147483648L) ? Long.valueOf(parseLong) : Integer.valueOf((int) parseLong);
            } catch (NumberFormatException e) {
                // not an integer, try it as a double below
            }
        }
        try {
            // Double.valueOf also accepts exponent forms such as 1e5; any text it rejects, such as
            // abc, becomes a String.
            return Double.valueOf(readUntil);
        } catch (NumberFormatException e) {
            return new String(readUntil);
        }
    }

    // returns the next character that is neither whitespace nor part of a comment, or -1 at the end
    private int nextClean() throws JSONException {
        int skipTo;
        while (this.position < this.source.length()) {
            char charAt = this.source.charAt(this.position);
            this.position++;
            // Tab, LF, CR and space are skipped; '#' starts a comment that runs to the end of the
            // line.
            if (charAt != '\t' && charAt != '\n' && charAt != '\r' && charAt != ' ') {
                if (charAt != '#') {
                    if (charAt == '/') {
                        // A '/' at the end of input, or one not followed by '*' or '/', is
                        // returned as an ordinary character.
                        if (this.position == this.source.length()) {
                            return charAt;
                        }
                        char charAt2 = this.source.charAt(this.position);
                        if (charAt2 != '*') {
                            if (charAt2 != '/') {
                                return charAt;
                            }
                            this.position++;
                            skipToEndOfLine();
                        } else {
                            this.position++;
                            // A block comment must be closed; position moves two characters past
                            // the start of the found terminator.
                            skipTo = this.source.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}), this.position);
                            if (skipTo == -1) {
                                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            this.position = skipTo + 2;
                        }
                    } else {
                        return charAt;
                    }
                } else {
                    skipToEndOfLine();
                }
            }
        }
        return -1;
    }

    /**
     * Reads up to the given character or a line break and trims the result; the stopper is not
     * consumed.
     */
    public String nextTo(char c) {
        return readUntil(String.valueOf(c)).trim();
    }

    /**
     * Appends toString, so the message includes the position and the whole source.
     */
    public JSONException syntaxError(String str) {
        return new JSONException(str + this);
    }

    public String nextToAny(String str) {
        if (str == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readUntil(str).trim();
    }

    /**
     * nextChar returns 0 at the end of input, so running out also fails here with the mismatch
     * error.
     */
    public char expect(char c) throws JSONException {
        char nextChar = nextChar();
        if (nextChar == c) {
            return nextChar;
        }
        throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + c + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextChar);
    }

    /**
     * Takes exactly i characters or fails without moving the cursor.
     */
    public String next(int i) throws JSONException {
        if (this.position + i > this.source.length()) {
            throw syntaxError(i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String substring = this.source.substring(this.position, this.position + i);
        this.position += i;
        return substring;
    }

    public Object nextValue() throws JSONException {
        int nextClean = nextClean();
        if (nextClean == -1) {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 34 and 39 are the double and single quote, so either one delimits strings; 91 and 123
        // are '[' and '{'. The opener is already consumed, which is what the three readers expect.
        if (nextClean == 34 || nextClean == 39) {
            return nextString((char) nextClean);
        }
        if (nextClean != 91) {
            if (nextClean == 123) {
                return readObject();
            }
            // Literals have no opener, so the cursor steps back to include the first character.
            this.position--;
            return readLiteral();
        }
        return readArray();
    }

    /**
     * At the end of input this returns 0 without moving the cursor.
     */
    public char nextChar() {
        if (this.position < this.source.length()) {
            String str = this.source;
            int i = this.position;
            this.position = i + 1;
            return str.charAt(i);
        }
        return (char) 0;
    }

    /**
     * Reads up to the next unescaped c. The builder is created only once an escape appears; until
     * then the result is a plain substring. On each escape, the pending run is appended first,
     * then the decoded character, and the run restarts after the escape.
     */
    public String nextString(char c) throws JSONException {
        int i = this.position;
        StringBuilder sb = null;
        while (this.position < this.source.length()) {
            String str = this.source;
            int i2 = this.position;
            this.position = i2 + 1;
            char charAt = str.charAt(i2);
            if (charAt == c) {
                return sb == null ? new String(this.source.substring(i, this.position - 1)) : sb.append(this.source, i, this.position - 1).toString();
            } else if (charAt == '\\') {
                if (this.position == this.source.length()) {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append(this.source, i, this.position - 1);
                sb.append(readEscape());
                i = this.position;
            }
        }
        // Reaching the end before the closing quote is an error.
        throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean more() {
        return this.position < this.source.length();
    }

    /**
     * Steps back one character but never below 0.
     */
    public void back() {
        this.position--;
        if (this.position == -1) {
            this.position = 0;
        }
    }

    /**
     * Moves past the first occurrence of str, or to the end of the source when it is absent.
     */
    public void skipPast(String str) {
        int indexOf = this.source.indexOf(str, this.position);
        this.position = indexOf == -1 ? this.source.length() : indexOf + str.length();
    }


    /**
     * Same as nextClean except that the end of input is reported as 0 instead of -1.
     */
    public char nextCleanChar() throws JSONException {
        int nextClean = nextClean();
        return nextClean == -1 ? (char) 0 : (char) nextClean;
    }

    /**
     * Moves onto, not past, the next c; when c is absent, position is left unchanged and 0 is
     * returned.
     */
    public char skipTo(char c) {
        int indexOf = this.source.indexOf(c, this.position);
        if (indexOf != -1) {
            this.position = indexOf;
            return c;
        }
        return (char) 0;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.position + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.source;
    }

    /**
     * Maps one hex digit of either case to its value, for example 'b' to 11, and returns -1 for
     * anything else.
     */
    public static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'F') {
            return (c - 'A') + 10;
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a') + 10;
        }
        return -1;
    }
}
