package loginandregister

import androidx.lifecycle.ViewModel

/** The login/register host's layout variable; the pages hold their own view models. */
class LoginAndRegisterViewModel : ViewModel()
