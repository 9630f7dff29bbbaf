package campaign

import androidx.lifecycle.ViewModel

/** The campaigns tab (it reads the index in the app); nothing to load. */
class CampaignsViewModel : ViewModel()
