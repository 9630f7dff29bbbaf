package menu

import androidx.lifecycle.ViewModel

/** The left drawer (it reads the index in the app); nothing to load. */
class DrawerViewModel : ViewModel()
