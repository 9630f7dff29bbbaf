package menu

import com.app.sefamerve.api.response.LinkResponse

/** One row of the left drawer menu. */
data class DrawerItem(val iconUrl: String, val name: String, val link: LinkResponse)
