/*
 * Loads one page of product rows per call. It turns the key into a page number and runs the
 * request through RequestQueryUtils, waiting for the LiveData result. It then flattens the
 * response into list rows: an optional title, banners, products and an end row. On page 1, while
 * the first-open preference is true, it also pushes filters and sorts into the view model's
 * LiveData. The next key is the next page number as a string.
 */
package app.productlist

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.analytics.AnalyticsLogger
import app.callbacks.SfmAnalytics
import com.app.sefamerve.api.ServiceInterface
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.api.response.ProductsResponse
import com.app.sefamerve.fragment.productlist.ProductListModel
import com.blankj.utilcode.util.LogUtils
import ecommerce.EcommerceHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import observer.EmptyObserver
import util.PreferenceManager
import network.Resource
import util.RequestQueryUtils

class PageKeyedProductListPagingSource(
    val service: ServiceInterface,
    val requestHashMap: HashMap<String, String>,
    val filters: MutableLiveData<ArrayList<FilterResponse>>,
    val sorts: MutableLiveData<FiltersSort>,
    val firstOpenKey: String = "firstopenFilter"
) : PagingSource<String, ProductListModel>() {

    /**
     * Returning null makes every refresh after invalidation start again at page 1.
     */
    override fun getRefreshKey(state: PagingState<String, ProductListModel>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ProductListModel> {
        val pageIndex: Int

        // The only non-null keys are the nextKey strings built below, so toInt gets a decimal
        // number.
        if (params.key.isNullOrEmpty()) {
            // start from page 1 if undefined.
            pageIndex = 1
        } else {
            pageIndex = params.key!!.toInt()
        }

        LogUtils.a("REQUEST_LOADSIZE", params.loadSize)
        LogUtils.a("REQUEST_HASHMAP", requestHashMap)

        val resourceProducts: MutableLiveData<Resource<ProductsResponse>?> = MutableLiveData()
        // The ref exists before the observer because ProductsObserver takes the ref in its
        // constructor; it is then set to the observer itself.
        val observerRef = Ref.ObjectRef<Any?>()
        observerRef.element = EmptyObserver

        // Starts the request and suspends until the observer resumes with the filled live data.
        val receivedLiveData = suspendCancellableCoroutine<MutableLiveData<Resource<ProductsResponse>?>> { continuation ->
            RequestQueryUtils.launchRequest(resourceProducts, ProductsRequestAction(this, pageIndex, null))
            val observer = ProductsObserver(resourceProducts, observerRef, continuation)
            observerRef.element = observer
            resourceProducts.observeForever(observer)
        }
        val resource = receivedLiveData.value
        // A null value or an error yields an empty page with no next key, which ends the list.
        if (resource != null && resource.status != Resource.Status.ERROR) {
            val combinedList = ArrayList<ProductListModel>()
            val productsPageModel: ProductsResponse = resource.data!!

            // Items are flattened only for a success status with a successful response. Other
            // statuses still reach the end-row logic, with an empty list.
            if (resource.status == Resource.Status.SUCCESS && productsPageModel.isSuccess()) {
                EcommerceHelper.logProducts(productsPageModel)
                AnalyticsLogger.logViewListing(productsPageModel)
                SfmAnalytics.trackProductList(pageIndex.toString(), productsPageModel)

                // The flag is cleared at once, so filters, sorts and the title row come only from
                // the first page-1 load that sees it true. postValue is used because load can run
                // off the main thread.
                if (pageIndex == 1 && PreferenceManager.getInstance().preferences.getBoolean(firstOpenKey, false)) {
                    PreferenceManager.getInstance().put(firstOpenKey, false);

                    filters.postValue(productsPageModel.filters);
                    sorts.postValue(productsPageModel.filters_sort)
                    // The title row is added only when both the items and the title are non-empty.
                    if (productsPageModel.items.isNotEmpty() && productsPageModel.title.isNotEmpty()) {
                        val productsTitleModel = ProductListModel(0, productsPageModel.title, null);
                        combinedList.add(productsTitleModel);
                    }
                }

                // Items of any other item_type are dropped, so combinedList can be shorter than
                // items.
                for (item in productsPageModel.items) {
                    if (item.item_type == "banner") {
                        val productsAdsModel = ProductListModel(2, "", item);
                        combinedList.add(productsAdsModel);
                    } else if (item.item_type == "product") {
                        val productListModel = ProductListModel(1, "", item);
                        combinedList.add(productListModel);
                    }
                }
                LogUtils.a("RESPONSE_ITEM_SIZE", productsPageModel.items.size)
            }

            var endRow: ProductListModel? = null;
            // With loadSize 10, page 3 returning 4 products gives 4 < 10, so an end row follows
            // them. Page 1 gets an end row only if it has between 1 and 9 rows; an empty page 1
            // gets none.
            if (pageIndex != 1 && combinedList.size < params.loadSize) {
                endRow = ProductListModel(3, "", null);
            } else if (pageIndex == 1 && combinedList.size > 0 && combinedList.size < params.loadSize) {
                // hiçbir ürün kalmadı.
                endRow = ProductListModel(3, "", null);
            }
            if (endRow != null) {
                combinedList.add(endRow);
            }

            // nextKey counts raw items, not combinedList. With loadSize 10, page 1 with 10 items
            // gives "2"; with 9 items it gives null and loading stops. prevKey is null, so pages
            // only append. Int.MIN_VALUE is the library's undefined count for items before and
            // after.
            return LoadResult.Page(
                combinedList,
                null,
                if (productsPageModel.items.size >= params.loadSize) (pageIndex + 1).toString() else null,
                Int.MIN_VALUE,
                Int.MIN_VALUE
            )

        } else {
            return LoadResult.Page(ArrayList<ProductListModel>(), null, null, Int.MIN_VALUE, Int.MIN_VALUE)
        }
    }
}
