/*
 * Stores a user's compliance degree as an analytics profile property under a decoded key, and
 * swallows any error so callers never see a failure.
 */
package unnamed;

import org.json.JSONObject;

public class ComplianceReporter {

    private static final String DEGREE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void saveComplianceDegree(final String userComplianceDegree) {
        try {
            JSONObject propertiesJson = new JSONObject();
            propertiesJson.put(DEGREE_KEY, userComplianceDegree);
            SensorsAnalytics.setProfile(propertiesJson, false);
        } catch(Exception e) {
            // failures while reporting are ignored
        }
    }
}
