/*
 * Implementers write only parse, and the default convert forwards to it, so Converter callers
 * reach the same code.
 */
package unnamed;

/**
 * A response parser that takes any response (a JSONObject for the content requests) and gives the parsed value.
 */
@SuppressWarnings("rawtypes")
public interface JsonParser extends Converter {

    @Override
    Object parse(Object response);

    @Override
    default Object convert(Object response) {
        return parse(response);
    }
}
