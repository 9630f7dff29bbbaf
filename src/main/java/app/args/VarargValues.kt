package app.args

import h5.ParameterException

class VarargValues(vararg val items: Any?) {

    /**
     * Throws on empty; the cast is unchecked, so a wrong T fails at the caller.
     */
    fun <T> getFirst(): T = items.getOrElse(0) { throw ParameterException("Can't get parameter value #0 from $this", 1) } as T
}
