package unnamed;

public interface Config {
    /** The largest int, as text (a request parameter asking for everything). */
    String maxIntText = String.valueOf(Integer.MAX_VALUE);

    interface Defaults {
        String ENDPOINT_PATH = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        int PORT = Integer.parseInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )) + 100000;
    }
}
