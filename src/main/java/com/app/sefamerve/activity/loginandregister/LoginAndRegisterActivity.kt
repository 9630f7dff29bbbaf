package com.app.sefamerve.activity.loginandregister

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.google.android.material.tabs.TabLayoutMediator
import g3.ActivityLoginAndRegisterBinding
import ih.j_2
import app.listeners.ActionClickListener
import app.listeners.AuthCallbackHandler
import base.BaseActivity
import y2.LoginAndRegisterViewModel
import y2.LoginPagerAdapter
import z.a_2

/**
 * Hosts the login and register pages in a tabbed ViewPager2, with a close icon in place of the
 * back arrow.
 */
class LoginAndRegisterActivity : BaseActivity() {
    companion object{
        const val START_TAB = 0
    }

    private val viewModel : LoginAndRegisterViewModel by lazy {
        j_2.h(this, LoginAndRegisterViewModel::class, null, null)
    }
    var selectedUrl : String = ""


    /**
     * Read once when the activity object is built, so App.settings must be ready before this
     * screen is created.
     */
    private val translations = App.settings.getTranslations()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = a_2.d.a(this, R.color.toolbarBackgroundColor)
        val binding = DataBindingUtil.setContentView<ActivityLoginAndRegisterBinding>(this, R.layout.activity_loginandregister)
        binding.viewModel = viewModel
        binding.i()

        val adapter = LoginPagerAdapter(this)
        // The pager gets its adapter before the TabLayoutMediator below is built and started.
        findViewById<ViewPager2>(R.id.loginAndRegisterViewPager2).adapter = adapter

       val mediator = TabLayoutMediator(findViewById(R.id.tabLayout),findViewById(R.id.loginAndRegisterViewPager2),
            AuthCallbackHandler(this)
        )
        mediator.a()

        //Toolbar ayarı
        val backArrow = a_2.c_2.b(this@LoginAndRegisterActivity, R.drawable.ic_close)
        findViewById<Toolbar>(R.id.toolbar).navigationIcon = backArrow
        // An empty title leaves only the close icon on the toolbar.
        findViewById<Toolbar>(R.id.toolbar).title = ""
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            ActionClickListener(this, 3))
    }
}
