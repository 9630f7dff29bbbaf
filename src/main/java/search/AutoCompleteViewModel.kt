package search

import androidx.lifecycle.ViewModel

/** The search overlay (it reads the index in the app); nothing to load. */
class AutoCompleteViewModel : ViewModel()
