package app.productlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.app.sefamerve.api.response.ProductsResponse
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import network.Resource

/**
 * Waits for the page request to finish: once the status is no longer loading it stops observing
 * and resumes the paging source with the live data.
 */
class ProductsObserver(
    val liveData: MutableLiveData<Resource<ProductsResponse>?>,
    val observerRef: Ref.ObjectRef<Any?>,
    val continuation: CancellableContinuation<MutableLiveData<Resource<ProductsResponse>?>>
) : Observer<Resource<ProductsResponse>?> {
    override fun onChanged(value: Resource<ProductsResponse>?) {
        if (value == null || value.status == Resource.Status.LOADING) return
        liveData.removeObserver(this)
        if (continuation.isActive) continuation.resume(liveData)
    }
}
