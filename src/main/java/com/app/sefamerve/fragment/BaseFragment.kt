/*
 * Base for the app's fragments: every subclass that calls super.onViewCreated reports a page view
 * through SfmAnalytics once its view exists.
 */
package com.app.sefamerve.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.SfmAnalytics

/**
 * Base Fragment
 */
abstract class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SfmAnalytics.trackPageView()
    }
}
