/*
 * parse forwards to convert, so a Converter works wherever a ResponseParser is expected and
 * implementers write only convert.
 */
package unnamed;

/**
 * Turns a JSON reply into the model a content request asks for.
 */
public interface Converter<T, R> extends ResponseParser<T, R> {

    T convert(R response);

    @Override
    default T parse(R response) {
        return convert(response);
    }
}
