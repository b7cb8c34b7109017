package unnamed

/** A callback that takes two results. */
typealias BiCallback<A, B, R> = (A, B) -> R
