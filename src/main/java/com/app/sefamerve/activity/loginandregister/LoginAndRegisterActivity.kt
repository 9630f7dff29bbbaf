/*
 * Builds the login-and-register screen. A data-bound layout gets its view model from Koin. A
 * ViewPager2 gets a LoginPagerAdapter, and TabLayoutMediator links it to the tab layout through
 * CartMenuAndLoginTabsHandler. The toolbar gets a close icon, an empty title and an
 * ActionClickListener for its navigation button.
 */
package com.app.sefamerve.activity.loginandregister

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.google.android.material.tabs.TabLayoutMediator
import com.app.sefamerve.databinding.ActivityLoginAndRegisterBinding
import app.listeners.ActionClickListener
import app.listeners.CartMenuAndLoginTabsHandler
import base.BaseActivity
import loginandregister.LoginAndRegisterViewModel
import loginandregister.LoginPagerAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LoginAndRegisterActivity : BaseActivity() {
    private val viewModel : LoginAndRegisterViewModel by lazy {
        getViewModel()
    }
    /**
     * Public and mutable, and it starts as an empty string; nothing in this class reads or writes
     * it.
     */
    var selectedEmailOrPhone : String = ""


    private val translations = App.settings.getTranslations()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.toolbarBackgroundColor)
        val binding = DataBindingUtil.setContentView<ActivityLoginAndRegisterBinding>(this, R.layout.activity_loginandregister)
        binding.viewModel = viewModel
        // executePendingBindings applies the view model to the views now instead of on the next
        // frame.
        binding.executePendingBindings()

        val adapter = LoginPagerAdapter(this)
        findViewById<ViewPager2>(R.id.loginAndRegisterViewPager2).adapter = adapter

       // attach() must follow the adapter assignment above, since TabLayoutMediator throws when
       // the ViewPager2 has no adapter; tabs are built from the adapter's page count.
       TabLayoutMediator(findViewById(R.id.tabLayout),findViewById(R.id.loginAndRegisterViewPager2),
            CartMenuAndLoginTabsHandler(this)
        ).attach()

        //Toolbar ayarı
        findViewById<Toolbar>(R.id.toolbar).navigationIcon = ContextCompat.getDrawable(this@LoginAndRegisterActivity, R.drawable.ic_close)
        // An empty title keeps text off the toolbar, so only the close icon shows.
        findViewById<Toolbar>(R.id.toolbar).title = ""
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            ActionClickListener(this, 3))
    }
}
