// Stand-in for the Criteo Events SDK's EventService factory (not served by the registry): see tracker/EventTracker.kt.
package app.callbacks

import com.blankj.utilcode.util.Utils
import tracker.EventTracker

object TrackerFactory {
    @JvmStatic
    fun create() = EventTracker(Utils.getApp())
}
