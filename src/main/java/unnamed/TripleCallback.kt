package unnamed

/**
 * A three-argument callback; lambdas and classes implementing the function type both serve.
 */
typealias TripleCallback<P1, P2, P3, R> = (P1, P2, P3) -> R
