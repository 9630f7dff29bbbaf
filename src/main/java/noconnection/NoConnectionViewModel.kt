package noconnection

import androidx.lifecycle.ViewModel

/** The no-connection screen's view model: the layout's `viewModel` variable, no state of its own. */
class NoConnectionViewModel : ViewModel()
