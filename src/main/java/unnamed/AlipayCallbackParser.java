/*
 * Hands the raw result map and the quote flag to ParamParser unchanged and only renames its
 * accessors: title gives the result status, web URL the auth code, image URL the user id and
 * fallback the memo.
 */
package unnamed;

import java.util.Map;

/**
 * The result of an Alipay authorisation as {@link AlipayAuthManager} reads it: status, auth code,
 * Alipay user id and memo.
 */
public class AlipayCallbackParser extends ParamParser {

    public AlipayCallbackParser(Map<String, String> rawResult, boolean removeQuotes) {
        super(rawResult, removeQuotes);
    }

    public String getTitle() {
        return getResultStatus();
    }

    public String getWebUrl() {
        return getAuthCode();
    }

    public String getImageUrl() {
        return getUserId();
    }

    public String getFallback() {
        return getMemo();
    }
}
