package unnamed;

/**
 * Values put into protobuf requests: a protobuf string field takes no null, so a missing value goes as "".
 */
public final class ProtoUtils {

    private ProtoUtils() {
    }

    /** The SDK's bid token as the request's sdk token field takes it. */
    public static String encodeToken(String token) {
        return token == null ? "" : token;
    }
}
