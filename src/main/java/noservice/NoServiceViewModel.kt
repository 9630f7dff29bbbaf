package noservice

import androidx.lifecycle.ViewModel

/** The no-service screen's view model: the layout's `viewModel` variable, no state of its own. */
class NoServiceViewModel : ViewModel()
