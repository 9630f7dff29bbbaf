package filter

/**
 * Whether a filter selection is in force; a logout clears it.
 */
object FilterState {
    var active = false
}
