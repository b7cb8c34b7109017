package unnamed

/**
 * A two-argument callback (a result flag or value and its companion value); lambdas and
 * classes implementing the function type both serve.
 */
typealias BooleanIntCallback<P1, P2, R> = (P1, P2) -> R
