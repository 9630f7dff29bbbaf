package kotlinx.android.synthetic.main.fragment_categories.view

import android.view.View
import android.widget.ExpandableListView
import com.app.sefamerve.R

/** The view of layout fragment_categories that its fragment reads as a synthetic property. */
val View.categoriesExpandableListView: ExpandableListView get() = findViewById(R.id.categoriesExpandableListView)
