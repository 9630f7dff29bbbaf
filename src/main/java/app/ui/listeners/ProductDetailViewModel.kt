/*
 * Holds one LiveData per request, and the screen observes each one. Every public method hands
 * launchRequest the target LiveData and a call on the ServiceInterface, and launchRequest posts
 * the request's Resource states into that LiveData.
 */
package app.ui.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.ProductResponse
import network.Resource
import util.RequestQueryUtils.launchRequest

/** Product detail: the product, adding it to the cart, the cart and the favourite, each with its own result. */
class ProductDetailViewModel(private val service: ServiceInterface) : ViewModel() {
    val productResponse = MutableLiveData<Resource<ProductResponse>>()
    /**
     * Derived from productResponse, so it is true only while the product request is LOADING and
     * false once it succeeds or fails.
     */
    val processLoading = productResponse.map { it.status == Resource.Status.LOADING }
    val addToCartResponse = MutableLiveData<Resource<CartResponse>>()
    val cartResponse = MutableLiveData<Resource<CartResponse>>()
    val favoriteResponse = MutableLiveData<Resource<EmptyResponse>>()

    fun loadProduct(url: String) = launchRequest(productResponse) { service.getProductWithUrl(url) }

    fun add(productId: Int, quantity: Int, optionId: Int, optionValueId: Int?) =
        launchRequest(addToCartResponse) { service.addToCart(productId, quantity, optionId, optionValueId) }

    fun loadCart() = launchRequest(cartResponse) { service.getCart() }

    /**
     * Reloads the cart into cartResponse, the same as loadCart.
     */
    fun openBasket() = loadCart()

    /**
     * Both adding and removing post to favoriteResponse, so the result alone does not say which of
     * the two was done.
     */
    fun favorite(productId: Int, add: Boolean) = launchRequest(favoriteResponse) {
        if (add) service.addToFavorites(productId) else service.removeFromFavorites(productId)
    }
}
