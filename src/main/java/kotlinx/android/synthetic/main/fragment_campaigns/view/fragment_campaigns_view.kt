package kotlinx.android.synthetic.main.fragment_campaigns.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

/** The view of layout fragment_campaigns that its fragment reads as a synthetic property. */
val View.campaignsRecyclerView: RecyclerView get() = findViewById(R.id.campaignsRecyclerView)
