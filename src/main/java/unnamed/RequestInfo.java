/*
 * Mutable holder of request fields (retry count, host, scheme, fragment, query and a secure flag)
 * and a nested options object with level, mode and agent. Setters store values as given, and
 * getters return them; nothing is checked or derived.
 */
package unnamed;

/**
 * The outcome of a WeChat sign-in as the listeners get it: a result code (0 is success, -1 failure)
 * with the message of a failure, the access token, union id and open id, and the user's profile.
 */
public class RequestInfo {

    private int retries;
    private String host;
    private String scheme;
    private String fragment;
    private String query;
    private boolean secure;
    /**
     * Inside this class, RequestOptions2 means the nested class below and not the package's
     * RequestOptions2 interface, because the nested name shadows it.
     */
    private RequestOptions2 options;

    public void setRetries(int retries) {
        this.retries = retries;
    }

    /**
     * A new instance reports true, since retries starts at 0, until setRetries gives another
     * value; negative values also make it false.
     */
    public boolean isRetriesZero() {
        return retries == 0;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /** Whether the profile is already filled in (no need to fetch it). */
    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public RequestOptions2 getOptions() {
        return options;
    }

    public void setOptions(RequestOptions2 options) {
        this.options = options;
    }

    /** The user's profile: sex, avatar url and nickname. */
    public static class RequestOptions2 {

        /**
         * All three fields start as null or 0 until set.
         */
        private int level;
        private String mode;
        private String agent;

        public void setLevel(int level) {
            this.level = level;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getAgent() {
            return agent;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }
    }
}
