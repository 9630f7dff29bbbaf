package combines

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.app.sefamerve.api.ServiceInterface
import kotlinx.coroutines.flow.Flow

/**
 * The combines (outfits), paged by page number through getCombines.
 */
class CombinesViewModel(val service: ServiceInterface, val savedStateHandle: SavedStateHandle) : ViewModel() {
    val combines: Flow<PagingData<CombineItem>> =
        Pager(PagingConfig(pageSize = 10, initialLoadSize = 10)) { CombinesPagingSource(service) }.flow.cachedIn(viewModelScope)
}

/**
 * A page holds the combines of one getCombines call; a page shorter than the load size is the last.
 */
class CombinesPagingSource(val service: ServiceInterface) : PagingSource<Int, CombineItem>() {
    override fun getRefreshKey(state: PagingState<Int, CombineItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CombineItem> {
        val page = params.key ?: 1
        return try {
            val items = service.getCombines(page).items.orEmpty()
            LoadResult.Page(items.map { CombineItem(1, it) }, null, if (items.size >= params.loadSize) page + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
