/*
 * Runs a block once on the shared executor instead of on the caller's thread.
 */
package unnamed

/**
 * 把一次性的小活（读写本地记录）放到后台线程做
 */
object Worker {

    @JvmStatic
    fun onceIO(block: () -> Unit) {
        ExecutorManager.getInstance().execute { block() }
    }
}
