/*
 * Lets the user pick an app language and a shipping country, storing both in preferences and
 * sending the country id to the view model. The layout is only wired once the view model's UI
 * state delivers a CountriesResponse. At that point handleUiState fills the button labels and the
 * country spinner from App.settings, then highlights the button for the current language code.
 * Every language selection, including that automatic one, runs saveSelection, which reads the
 * spinner's current country, so the spinner must be filled before any button is highlighted. The
 * start button opens MainActivity and then emits on navigation, whose observer finishes this
 * screen.
 */
package com.app.sefamerve.activity.changelanguage

import android.annotation.SuppressLint
import app.listeners.ScreenEventObserver
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.CountryResponse
import com.app.sefamerve.databinding.ActivityChangelanguageBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import appinfo.AppUtil
import config.AppConfig
import language.ChangeLanguageViewModel
import network.Resource
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.PreferenceManager

class ChangeLanguageActivity : BaseActivity() {

    /**
     * Language code written to preferences by saveSelection. It is set only inside selectLanguage,
     * and an id outside the five buttons leaves the previous value in place.
     */
    private var selectedLanguage = ""
    private var selectionHandled = false

    // ViewModel
    val viewModel: ChangeLanguageViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Status bar rengini ayarla
        BarUtils.setStatusBarColor(this, Color.parseColor("#84578E"))

        // Binding setup
        val binding = DataBindingUtil.setContentView<ActivityChangelanguageBinding>(
            this, R.layout.activity_changelanguage
        )
        binding.model = viewModel
        binding.executePendingBindings()

        // The screen view is reported to Firebase as a screenView event carrying screenName, and
        // logged to Logcat, only when analytics are not disabled in AppConfig.
        if (!AppConfig.analyticsDisabled) {
            val TAG = "track_screen"
            val SCREEN_NAME = "ChangeLanguageScreen"
            Log.e(TAG, SCREEN_NAME)

            val bundle = Bundle().apply { putString("screenName", SCREEN_NAME) }
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", bundle)
        }

        // Observer'ları bağla
        viewModel.uiState.observe(this) { handleUiState(it) }
        viewModel.screenEvent.observe(this, ScreenEventObserver(this, 1))
        // Any value posted to navigation closes the screen; startShopping posts one right after
        // launching MainActivity.
        viewModel.navigation.observe(this) { finish() }

    }

    /** The countries arrive after the screen is built: the views are set up once they are stored. */
    override fun handleUiState(state: Resource<*>) {
        super.handleUiState(state)
        // Any state whose data is not a CountriesResponse stops after the base handling, so the
        // buttons and spinner stay unwired until one arrives. setupViews runs again on each such
        // state, rebinding the listeners and replacing the spinner adapter.
        if (state.data !is CountriesResponse) return
        setupViews()

        // Highlights the button for the language in use, which also saves it together with the
        // spinner's country. For example, a code of fr selects frenchButton and stores fr. A code
        // outside these five selects and saves nothing.
        when (AppUtil.languageCode()) {
            "tr" -> selectLanguage(R.id.turkishButton)
            "en" -> selectLanguage(R.id.englishButton)
            "fr" -> selectLanguage(R.id.frenchButton)
            "ar" -> selectLanguage(R.id.arabicButton)
            "de" -> selectLanguage(R.id.deutschButton)
        }
    }

    /** Opens the shop in the chosen language and closes this screen. */
    private fun startShopping() {
        ActivityUtils.startActivity(MainActivity::class.java)
        // Posting after startActivity lets the observer set in onCreate finish this screen once
        // the next one has been requested.
        viewModel.navigation.value = Unit
    }

    private fun setupViews() {
        // One listener serves all five language buttons; selectLanguage tells them apart by view
        // id.
        val clickListener = View.OnClickListener { view -> selectLanguage(view.id) }
        findViewById<Button>(R.id.turkishButton)?.setOnClickListener(clickListener)
        findViewById<Button>(R.id.englishButton)?.setOnClickListener(clickListener)
        findViewById<Button>(R.id.frenchButton)?.setOnClickListener(clickListener)
        findViewById<Button>(R.id.arabicButton)?.setOnClickListener(clickListener)
        findViewById<Button>(R.id.deutschButton)?.setOnClickListener(clickListener)

        findViewById<Button>(R.id.startShoppingButton)?.setOnClickListener { startShopping() }

        App.settings.let { settings ->
            val translations = settings.getTranslations()

            findViewById<Button>(R.id.turkishButton)?.text =
                translations.splash_screen_languages_btn_group_tr
            findViewById<Button>(R.id.englishButton)?.text =
                translations.splash_screen_languages_btn_group_en
            findViewById<Button>(R.id.frenchButton)?.text =
                translations.splash_screen_languages_btn_group_fr
            findViewById<Button>(R.id.arabicButton)?.text =
                translations.splash_screen_languages_btn_group_ar
            findViewById<Button>(R.id.deutschButton)?.text =
                translations.splash_screen_languages_btn_group_de
            findViewById<TextView>(R.id.shippingCountryTextView)?.text =
                translations.splash_screen_shipping_country_label
            findViewById<Button>(R.id.startShoppingButton)?.text =
                translations.splash_screen_start_shopping_btn

            // The spinner shows the countries from App.settings, using the same item layout for
            // the closed view and the drop-down.
            val adapter = ArrayAdapter(
                this, R.layout.item_country_spinner, settings.countryData().countries
            )
            adapter.setDropDownViewResource(R.layout.item_country_spinner)
            findViewById<Spinner>(R.id.countriesSpinner)?.adapter = adapter

            val currentCountryCode = AppUtil.countryCode()
            // Preselects the country whose code matches the current one; getPosition finds it by
            // equality in the same list. When none matches, the spinner keeps its default first
            // item.
            val currentCountryData =
                settings.countryData().countries.find { it -> it.code == currentCountryCode }
            currentCountryData?.let {
                val position = adapter.getPosition(it)
                findViewById<Spinner>(R.id.countriesSpinner)?.setSelection(position)
            }
        }
    }

    /**
     * Resets all five buttons to white text and the unselected background, then gives only the
     * button with this id the selected colour and background and records its code, e.g.
     * frenchButton gives fr. It always ends in saveSelection, whether it was called by a click or
     * by handleUiState.
     */
    @SuppressLint("NonConstantResourceId")
    fun selectLanguage(id: Int) {
        // Tüm butonların yazı rengini varsayılana döndür
        findViewById<Button>(R.id.turkishButton)?.setTextColor(Color.WHITE)
        findViewById<Button>(R.id.englishButton)?.setTextColor(Color.WHITE)
        findViewById<Button>(R.id.frenchButton)?.setTextColor(Color.WHITE)
        findViewById<Button>(R.id.arabicButton)?.setTextColor(Color.WHITE)
        findViewById<Button>(R.id.deutschButton)?.setTextColor(Color.WHITE)

        // Seçili yazı rengini ve arka plan drawable'larını al
        val selectedTextColor = ContextCompat.getColor(this, R.color.autoCompleteSelectedColor)
        val selectedButtonBg = ContextCompat.getDrawable(
            this, R.drawable.bg_change_language_button_selected
        )
        val unselectedButtonBg = ContextCompat.getDrawable(
            this, R.drawable.bg_change_language_button_unselected
        )

        // Tüm butonları unselected (varsayılan) arka plana döndür
        findViewById<Button>(R.id.turkishButton)?.background = unselectedButtonBg
        findViewById<Button>(R.id.englishButton)?.background = unselectedButtonBg
        findViewById<Button>(R.id.frenchButton)?.background = unselectedButtonBg
        findViewById<Button>(R.id.arabicButton)?.background = unselectedButtonBg
        findViewById<Button>(R.id.deutschButton)?.background = unselectedButtonBg

        when (id) {
            R.id.turkishButton -> {
                selectedLanguage = "tr"
                findViewById<Button>(R.id.turkishButton)?.setTextColor(selectedTextColor)
                findViewById<Button>(R.id.turkishButton)?.background = selectedButtonBg
            }

            R.id.englishButton -> {
                selectedLanguage = "en"
                findViewById<Button>(R.id.englishButton)?.setTextColor(selectedTextColor)
                findViewById<Button>(R.id.englishButton)?.background = selectedButtonBg
            }

            R.id.frenchButton -> {
                selectedLanguage = "fr"
                findViewById<Button>(R.id.frenchButton)?.setTextColor(selectedTextColor)
                findViewById<Button>(R.id.frenchButton)?.background = selectedButtonBg
            }

            R.id.arabicButton -> {
                selectedLanguage = "ar"
                findViewById<Button>(R.id.arabicButton)?.setTextColor(selectedTextColor)
                findViewById<Button>(R.id.arabicButton)?.background = selectedButtonBg
            }

            R.id.deutschButton -> {
                selectedLanguage = "de"
                findViewById<Button>(R.id.deutschButton)?.setTextColor(selectedTextColor)
                findViewById<Button>(R.id.deutschButton)?.background = selectedButtonBg
            }
        }

        saveSelection()
    }

    /**
     * Persists the language and the spinner's selected country (id, name, code, currency) to
     * PreferenceManager, then passes the country id as a string to viewModel.saveCountry. The
     * spinner must exist and hold a selected CountryResponse; setupViews fills it before any
     * selectLanguage call in this file can happen.
     */
    private fun saveSelection() {
        val country =
            findViewById<Spinner>(R.id.countriesSpinner)!!.selectedItem as CountryResponse
        val preferenceManager = PreferenceManager.getInstance()
        preferenceManager.putString("SPPARAM_SELECTED_APP_LANGUAGE", selectedLanguage)
        preferenceManager.putInt("SPPARAM_SELECTED_COUNTRY_ID", country.country_id)
        preferenceManager.putString("SPPARAM_SELECTED_COUNTRY_NAME", country.name)
        preferenceManager.putString("SPPARAM_SELECTED_COUNTRY_CODE", country.code)
        preferenceManager.putString("SPPARAM_SELECTED_CURRENCY", country.currency)

        // Seçilen ülkeyi kaydet
        viewModel.saveCountry(country.country_id.toString())

        // Each saved value is also written to the log at assert level.
        LogUtils.a("selectedLanguage", selectedLanguage)
        LogUtils.a("country_id", country.country_id)
        LogUtils.a("country_name", country.name)
        LogUtils.a("country_code", country.code)
        LogUtils.a("currency", country.currency)
    }
}
