package combine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.CombineDetailResponse
import network.Resource
import util.RequestQueryUtils

/**
 * A combine (outfit) page: the combine loaded from its URL (uiState), the answers of adding its
 * products to the cart (screenEvent) and the cart that the cart button opens (cartResponse).
 */
class CombineDetailViewModel(val service: ServiceInterface) : ViewModel() {
    val uiState = MutableLiveData<Resource<CombineDetailResponse>>()
    val screenEvent = MutableLiveData<Resource<CartResponse>>()
    val cartResponse = MutableLiveData<Resource<CartResponse>>()
    val navigation = MutableLiveData<Unit>()
    private var url = ""

    /** Whether the last add goes on to the cart (buy = 1) and whether it asks first (confirmVisibility = 1). */
    var buy = 0
    var confirmVisibility: Int? = null

    fun loadCombine(url: String) {
        this.url = url
        RequestQueryUtils.launchRequest(uiState) { service.getCombineWithUrl(url) }
    }

    fun refresh() = loadCombine(url)

    fun navigateToCart() = RequestQueryUtils.launchRequest(cartResponse) { service.getCart() }

    fun reloadCart() = navigateToCart()

    /**
     * Adds [qty] of a variant: the size (option value) id of a product of the combine, or the id of
     * a product without sizes.
     */
    fun updateItem(variantId: Int, qty: Int, buy: Int, confirmVisibility: Int?) {
        this.buy = buy
        this.confirmVisibility = confirmVisibility
        val products = uiState.value?.data?.combine?.products.orEmpty()
        val sized = products.firstOrNull { p -> p.options?.product_option_value.orEmpty().any { it.product_option_value_id == variantId } }
        RequestQueryUtils.launchRequest(screenEvent) {
            if (sized == null) service.addToCart(variantId, qty)
            else service.addToCart(sized.product_id, qty, sized.options.product_option_id, variantId)
        }
    }
}
