/*
 * Parses an authorisation result map once, in the constructor: the "resultStatus" and "memo"
 * entries are kept as given, and the "result" string is split on '&' into key=value fields that
 * the getters look up by fixed keys. Nothing changes after construction, and every getter returns
 * null when its entry or field is absent.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the result map of an Alipay authorisation: its status and memo, and the fields of its
 * "result" string (key=value pairs joined by '&', values possibly in quotes).
 */
public class ParamParser {

    private final String resultStatus;
    private final String memo;
    private final Map<String, String> fields = new HashMap<>();

    public ParamParser(Map<String, String> rawResult, boolean removeQuotes) {
        String status = null;
        String memoValue = null;
        String result = null;
        // A null map leaves status, memo and all fields null.
        if (rawResult != null) {
            status = rawResult.get("resultStatus");
            memoValue = rawResult.get("memo");
            result = rawResult.get("result");
        }
        resultStatus = status;
        memo = memoValue;
        if (!TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                // Skips a pair with no '=' (eq is -1) or with an empty key (eq is 0); only the
                // first '=' splits, so k=a=b gives k → a=b.
                if (eq <= 0) {
                    continue;
                }
                String value = pair.substring(eq + 1);
                // With removeQuotes, auth_code="xy" gives xy; a lone quote character (length 1) is
                // kept as it is.
                if (removeQuotes && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                // A repeated key keeps its last value.
                fields.put(pair.substring(0, eq), value);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    protected String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return fields.get("result_code");
    }

    public String getAuthCode() {
        return fields.get("auth_code");
    }

    public String getOpenId() {
        return fields.get("alipay_open_id");
    }

    protected String getUserId() {
        return fields.get("user_id");
    }
}
