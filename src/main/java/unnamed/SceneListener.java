/*
 * Listener told when a content scene shows and when it closes.
 */
package unnamed;

/**
 * Hears a content scene (an integral wall and the like) open and close.
 */
public interface SceneListener {
    void onSceneShow();

    void onSceneClose();
}
