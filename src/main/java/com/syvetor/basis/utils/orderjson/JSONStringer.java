/*
 * Writes JSON into a public StringBuilder while a stack of Scope values records, for each open
 * bracket, whether anything was written in it yet. array and object push a scope through open, key
 * and value move the top scope on through beforeValue, and endArray and endObject pop it through
 * close. Each step checks the top of the stack first and throws JSONException on a misplaced call.
 * With an indent, newline writes a line break and one indent per open scope; without one it writes
 * nothing, which gives compact output.
 */
package com.syvetor.basis.utils.orderjson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.JsonArray;

/**
 * Writes JSON text in the order the values are given (arrays, objects, keys and values), optionally
 * indented. The scope stack tells where the writer is, so that commas, colons and line breaks go in the
 * right places and a misplaced call fails with a {@link JSONException}.
 */
public class JSONStringer {

    /** Where the writer stands. */
    public enum Scope {
        /** In an array with no value yet. */
        EMPTY_ARRAY,
        /** In an array with at least one value. */
        NONEMPTY_ARRAY,
        /** In an object with no key yet. */
        EMPTY_OBJECT,
        /** In an object, after a key and before its value. */
        DANGLING_KEY,
        /** In an object with at least one key and value. */
        NONEMPTY_OBJECT,
        /** A bare sequence of values (no brackets), as joined by {@link JsonArray#join}. */
        NULL
    }

    /** The text written so far. */
    public final StringBuilder builder = new StringBuilder();

    /**
     * Innermost scope last; the stack is empty before the first call and again after the root
     * closes.
     */
    private final List<Scope> stack = new ArrayList<>();
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    public JSONStringer(int indentSpaces) {
        StringBuilder spaces = new StringBuilder();
        // A zero or negative count gives an empty indent, which still adds line breaks but no
        // spaces, unlike the no-argument constructor.
        for (int i = 0; i < indentSpaces; i++) {
            spaces.append(' ');
        }
        indent = spaces.toString();
    }

    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer object() throws JSONException {
        return open(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return close(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    /** Starts a nested scope, writing {@code openBracket}. */
    public JSONStringer open(Scope empty, String openBracket) throws JSONException {
        // An empty stack with text already written means a root was completed, so a second root is
        // refused; for example, array().endArray().array() throws here.
        if (stack.isEmpty() && builder.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // Runs before the push so that the comma or colon belongs to the enclosing scope and the
        // new bracket counts as that scope's value.
        beforeValue();
        stack.add(empty);
        builder.append(openBracket);
        return this;
    }

    /** Ends the innermost scope, which must be {@code empty} or {@code nonempty}, writing {@code closeBracket}. */
    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        // Example: endArray while the top is EMPTY_OBJECT or DANGLING_KEY throws, and on an empty
        // stack peek throws.
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        stack.remove(stack.size() - 1);
        // Only a scope that held something gets a line break before its bracket, so an empty array
        // stays [] even when indented. The pop comes first, so the closing bracket sits one level
        // less deep than the contents.
        if (context == nonempty) {
            newline();
        }
        builder.append(closeBracket);
        return this;
    }

    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        Scope context = peek();
        // The second and later keys get a comma. A key where a value is expected (DANGLING_KEY) or
        // inside an array throws.
        if (context == Scope.NONEMPTY_OBJECT) {
            builder.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        // Set before the name is written; string does not touch the stack, so the next value call
        // finds DANGLING_KEY and writes the colon.
        replaceTop(Scope.DANGLING_KEY);
        string(name);
        return this;
    }

    /**
     * Writes a value: null, a boolean, a number, a string, or a JSON array or object (an ordered
     * {@link JsonArray} writes itself, keeping its order).
     */
    public JSONStringer value(Object value) throws JSONException {
        // A value needs an open array or object, so a bare top-level scalar is refused.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        // A JsonArray is handed this writer and writes its own items through it.
        if (value instanceof JsonArray) {
            ((JsonArray) value).writeTo(this);
            return this;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            array();
            for (int i = 0; i < array.length(); i++) {
                value(array.opt(i));
            }
            return endArray();
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            object();
            // Keys are written in the order the JSONObject iterator returns them.
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                key(name).value(object.opt(name));
            }
            return endObject();
        }
        beforeValue();
        if (value == null || value == JSONObject.NULL || value instanceof Boolean) {
            builder.append(value == null ? "null" : value);
        } else if (value instanceof Number) {
            // numberToString rejects NaN and infinities with a JSONException and writes a whole
            // double without its fraction; for example, 2.0 becomes 2.
            builder.append(JSONObject.numberToString((Number) value));
        } else {
            string(value.toString());
        }
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    /** Writes what goes before a value in the current scope and moves the scope on. */
    private void beforeValue() throws JSONException {
        // With no open scope there is nothing to separate; this is the case for the root bracket.
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            builder.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            // Indented output puts a space after the colon ("a": 1), while compact output gives
            // "a":1.
            builder.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    private void newline() {
        if (indent == null) {
            return;
        }
        builder.append('\n');
        // The depth is the stack size at call time, so callers push or pop before calling to get
        // the right level.
        for (int i = 0; i < stack.size(); i++) {
            builder.append(indent);
        }
    }

    private void string(String value) {
        builder.append('"');
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                // The slash is escaped too, so </ is written as <\/.
                case '/':
                    builder.append('\\').append(c);
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                default:
                    if (c <= 0x1F) {
                        builder.append(String.format("\\u%04x", (int) c));
                    } else {
                        builder.append(c);
                    }
                    break;
            }
        }
        builder.append('"');
    }

    /** The text written, or null when it is not complete JSON yet. */
    @Override
    public String toString() {
        return builder.length() == 0 ? null : builder.toString();
    }
}
