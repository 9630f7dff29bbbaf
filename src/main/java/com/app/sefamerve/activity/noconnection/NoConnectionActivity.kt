/*
 * Shows a no-connection screen: a data-bound layout with its view model, an image loaded through
 * Glide, and an observer on the app's connection monitor state. The back key is disabled here.
 */
package com.app.sefamerve.activity.noconnection

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.bumptech.glide.Glide
import com.app.sefamerve.databinding.ActivityNoConnectionBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.listeners.ConnectionStateObserver
import base.BaseActivity
import noconnection.NoConnectionViewModel

class NoConnectionActivity : BaseActivity() {

    companion object{
        const val DEFAULT_STATE = 0
    }

    private val viewModel : NoConnectionViewModel by lazy {
        getViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityNoConnectionBinding>(this, R.layout.activity_no_connection)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        //Glide ile görseli yükle
        Glide.with(this).load(R.drawable.img_no_connection).into(binding.imageView)

        // With this activity as lifecycle owner, state changes arrive only while the screen is
        // started, and the observer is removed when the screen is destroyed.
        App.settings.getConnectionMonitor().state.observe(this, ConnectionStateObserver( this, 2))

    }

    /**
     * The override never calls super, so pressing back does not finish this activity.
     */
    override fun onBackPressed() {
        // Geri tuşu bu ekranda devre dışı
    }

}
