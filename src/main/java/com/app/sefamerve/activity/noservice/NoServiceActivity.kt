package com.app.sefamerve.activity.noservice

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.R
import a3.NoServiceViewModel
import g3.ActivityNoServiceBinding
import ih.j_2
import base.BaseActivity
import x2.RetryClickListener

class NoServiceActivity : BaseActivity() {

    companion object{
        const val DEFAULT_STATE = 0
    }

    private val viewModel : NoServiceViewModel by lazy {
        j_2.h(this, NoServiceViewModel::class, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityNoServiceBinding>(this, R.layout.activity_no_service)
        binding.viewModel = viewModel
        binding.i()
        //Button ClickListener
        findViewById<TextView>(R.id.noServiceButton)?.setOnClickListener(
            RetryClickListener(this, 1
            ))

    }
    /**
     * Super is not called, so the back key cannot leave this screen.
     */
    override fun onBackPressed() {
        // Geri tuşu bu ekranda devre dışı
    }
}
