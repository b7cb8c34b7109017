/*
 * Stateless function that records a launch event only when the given path equals
 * DramaRouterPath.myPath.
 */
package com.syvetor.drama.main

import com.syvetor.drama.constant.DramaRouterPath
import unnamed.TrackEventHelper

object DramaMainFragmentCheckSensorsTrack : (String) -> Unit {
    override fun invoke(path: String) {
        if (path == DramaRouterPath.myPath) {
            TrackEventHelper.trackLaunch()
        }
    }
}
