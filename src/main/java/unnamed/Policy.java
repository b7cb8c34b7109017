/*
 * Listener with one hook for each stage of a content load, and each hook receives a map of
 * attributes. onEvent also gets a numeric id and an event name. None of the ten methods has a
 * default, so an implementer must override all of them.
 */
package unnamed;

import java.util.Map;

/**
 * Hooks an {@link Options} carries for the stages of a content load; each stage passes its attributes.
 */
public interface Policy {

    void onStart(Map<String, Object> attributes);

    void onStop(Map<String, Object> attributes);

    void onEvent(int eventId, String event, Map<String, Object> attributes);

    void onResume(Map<String, Object> attributes);

    void onError(Map<String, Object> attributes);

    void onComplete(Map<String, Object> attributes);

    void onCancel(Map<String, Object> attributes);

    void onTimeout(Map<String, Object> attributes);

    void onSuccess(Map<String, Object> attributes);

    void onFailure(Map<String, Object> attributes);
}
