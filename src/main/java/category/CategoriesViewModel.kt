package category

import androidx.lifecycle.ViewModel

/** The categories tab (it reads the cached index); nothing to load. */
class CategoriesViewModel : ViewModel()
