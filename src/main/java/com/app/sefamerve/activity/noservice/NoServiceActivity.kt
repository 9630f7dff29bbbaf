/*
 * Shows a no-service screen with a data-bound view model and a button wired to RetryClickListener.
 * The back key is disabled, so back presses do not close it.
 */
package com.app.sefamerve.activity.noservice

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.R
import noservice.NoServiceViewModel
import com.app.sefamerve.databinding.ActivityNoServiceBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import base.BaseActivity
import clicks.RetryClickListener

class NoServiceActivity : BaseActivity() {

    companion object{
        const val DEFAULT_STATE = 0
    }

    /**
     * lazy defers the Koin lookup until first use, which is the binding assignment in onCreate
     * after super.onCreate.
     */
    private val viewModel : NoServiceViewModel by lazy {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityNoServiceBinding>(this, R.layout.activity_no_service)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        //Button ClickListener
        findViewById<TextView>(R.id.noServiceButton)?.setOnClickListener(
            RetryClickListener(this, 1
            ))

    }
    /**
     * An empty override with no super call keeps the back key from finishing the screen.
     */
    override fun onBackPressed() {
        // Geri tuşu bu ekranda devre dışı
    }
}
