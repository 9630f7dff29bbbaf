/*
 * Holds positional values and hands back the first one, cast to the caller's type.
 */
package app.args

import org.koin.core.error.NoParameterFoundException

class VarargValues(vararg val items: Any?) {

    /**
     * With no items, index 0 is missing and NoParameterFoundException is thrown.
     */
    fun <T> getFirst(): T = items.getOrElse(0) { throw NoParameterFoundException("Can't get parameter value #0 from $this") } as T
}
