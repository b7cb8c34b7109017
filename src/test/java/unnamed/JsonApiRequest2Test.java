/*
 * Builds a GET request with an empty URL and two null arguments under Robolectric and requires it
 * to report an empty header map.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import com.android.volley.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonApiRequest2Test {
    @Test
    public void aRequestWithoutHeaderBodyIsBuiltAndSendsNoHeaders() throws Exception {
        JsonApiRequest2 request = new JsonApiRequest2(Request.Method.GET, "", null, null, response -> { }, error -> { });
        // getHeaders must return an empty map, not null, or isEmpty would throw.
        assertTrue(request.getHeaders().isEmpty());
    }
}
