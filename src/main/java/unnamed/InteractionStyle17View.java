/*
 * Adds nothing to InteractionAdView and only passes on the context and container, so style 17
 * behaves exactly like the base view.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Interaction ad style 17: shown in the interaction layout of style 10 (title, subtitle, icon, picture,
 * button, countdown, close).
 */
public class InteractionStyle17View extends InteractionAdView {

    public InteractionStyle17View(Context context, ViewGroup container) {
        super(context, container);
    }
}
