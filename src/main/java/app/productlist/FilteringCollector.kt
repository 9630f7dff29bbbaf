package app.productlist

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a c1.f_2 throws here.
        val resourceState = value as c1.f_2

        // Pass the value on only when its state field holds a c1.n.c_2
        if (resourceState.a is c1.n.c_2) {
            upstream.emit(value)
        }
    }
}
