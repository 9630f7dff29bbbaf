package kotlinx.android.synthetic.main.fragment_autocomplete.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

/** The view of layout fragment_autocomplete that its fragment reads as a synthetic property. */
val View.autoCompleteFragmentRecyclerView: RecyclerView get() = findViewById(R.id.autoCompleteFragmentRecyclerView)
