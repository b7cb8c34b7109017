/*
 * Overrides ten Policy callbacks with empty bodies, so an instance can be passed wherever a Policy
 * is required when no reaction to start, stop, events, resume, errors, completion, cancel,
 * timeout, success or failure is wanted. It holds no state, so one instance can be shared freely.
 */
package unnamed;

import java.util.Map;

public class TimedNoOpCallback implements Policy {

    @Override
    public void onStart(Map<String, Object> attributes) {

    }

    @Override
    public void onStop(Map<String, Object> attributes) {

    }

    /**
     * Both the numeric id and the event name are ignored.
     */
    @Override
    public void onEvent(int eventId, String event, Map<String, Object> attributes) {
    }

    @Override
    public void onResume(Map<String, Object> attributes) {

    }

    @Override
    public void onError(Map<String, Object> attributes) {

    }

    @Override
    public void onComplete(Map<String, Object> attributes) {

    }

    @Override
    public void onCancel(Map<String, Object> attributes) {

    }

    @Override
    public void onTimeout(Map<String, Object> attributes) {

    }

    @Override
    public void onSuccess(Map<String, Object> attributes) {

    }

    @Override
    public void onFailure(Map<String, Object> attributes) {

    }


}
