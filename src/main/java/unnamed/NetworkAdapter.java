/*
 * A thin BasicNetwork subclass; all retry and response handling comes from Volley's BasicNetwork.
 */
package unnamed;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

/**
 * Runs a queue's requests over the given HTTP stack.
 */
public class NetworkAdapter extends BasicNetwork {

    public NetworkAdapter(BaseHttpStack httpStack) {
        super(httpStack);
    }
}
