package unnamed;

public interface Config {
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
