/*
 * Hands out a Glide RequestManager for a given context.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideRequestProvider {
    /**
     * 获取一个RequestManager
     */
    fun getRequestManager(context: Context): RequestManager {
        // Activity 上下文时改用其 Application 上下文
        return if (context is Activity) {
            // Binding to the Application keeps requests tied to the app's lifecycle instead of
            // stopping with the Activity.
            Glide.with((context as Activity).application)
        } else {
            Glide.with(context)
        }
    }
}
