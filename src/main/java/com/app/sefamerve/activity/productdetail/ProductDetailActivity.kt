/*
 * Shows one product that is loaded by URL. onCreate reads PARAM_URL from the launching intent and
 * binds the view model. It then subscribes observers to the product, favorite, loading,
 * add-to-cart and cart LiveData and wires the toolbar and button listeners. It builds a
 * MultiTypeAdapter for the images, sizes, color variants, related products, recommended products
 * and comments. Finally it calls loadProduct. Every listener and observer receives this activity,
 * whose lists, productResponse and helper methods are public. An add to cart goes through
 * addToCart, which needs an in-stock product and, when size options exist, a selected one, and
 * then through addToCartWithOption.
 */
package com.app.sefamerve.activity.productdetail

import util.RequestQueryUtils.applyLightStyle
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.listeners.ActivityClickListener
import app.ui.listeners.AuthResultObserver
import app.ui.listeners.BodySizeBinder
import app.ui.listeners.ColorOptionBinder
import app.ui.listeners.ColorOptionClickListener
import app.ui.listeners.CommentBinder
import app.ui.listeners.ImageTabStrategy
import app.ui.listeners.MultiClickListener
import app.ui.listeners.ProductDetailObserver
import app.ui.listeners.ProductDetailViewModel
import app.ui.listeners.RecommendedProductBinder
import app.ui.listeners.RecommendedProductClickListener
import app.ui.listeners.RelatedProductBinder
import app.ui.listeners.RelatedProductClickListener
import app.ui.listeners.SliderImageBinder
import app.ui.listeners.ToolbarMenuListener
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.AttributeResponse
import com.app.sefamerve.api.response.CommentResponse
import com.app.sefamerve.api.response.ImageResponse
import com.app.sefamerve.api.response.ModelSizesAttributeResponse
import com.app.sefamerve.api.response.OptionValueResponse
import com.app.sefamerve.api.response.ProductModelResponse
import com.app.sefamerve.api.response.RelatedProductResponse
import com.app.sefamerve.api.response.SimilarProduct
import com.blankj.utilcode.util.LogUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.app.sefamerve.databinding.ActivityProductDetailBinding
import com.app.sefamerve.databinding.ImageItemBinding
import com.app.sefamerve.databinding.ItemBodysizeBinding
import com.app.sefamerve.databinding.ItemColoroptionsBinding
import com.app.sefamerve.databinding.ItemCommentBinding
import com.app.sefamerve.databinding.ItemRelatedProductBinding
import com.afollestad.materialdialogs.MaterialDialog
import app.listeners.ActionClickListener
import app.listeners.ClickListener
import app.listeners.ResponseObserver
import app.listeners.ScreenEventObserver
import base.BaseActivity
import productdetail.FavoriteClickListener
import productdetail.ProgressObserver
import clicks.RetryClickListener
import productdetail.SizeChartClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.PreferenceManager
import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder

class ProductDetailActivity : BaseActivity() {
    /**
     * Assigned only from the PARAM_URL extra, and a missing key gives an empty string; start()
     * always puts that extra.
     */
    lateinit var url : String

    /**
     * lazy resolves the view model from Koin on first access, which is the binding assignment in
     * onCreate after super.onCreate.
     */
    val viewModel : ProductDetailViewModel by lazy {
        getViewModel()
    }


    @JvmField val translations = App.settings.getTranslations()

    //Adapters
    lateinit var sliderImageAdapter: MultiTypeAdapter
    /**
     * These stay null until onCreate assigns them; selectOptionValue refreshes bodySizeAdapter
     * after it changes the selection flags.
     */
    var bodySizeAdapter :MultiTypeAdapter? = null
    var colorOptionsAdapter :MultiTypeAdapter? = null
    var relatedProductsAdapter :MultiTypeAdapter? = null
    var commentsAdapter :MultiTypeAdapter? = null


    //values
    val images = ArrayList<ImageResponse>()
    /**
     * Size values shown in the body-size list; addToCart looks here for a selected entry, and
     * selectOptionValue sets the flags.
     */
    val options = ArrayList<OptionValueResponse>()
    val similarProducts = ArrayList<SimilarProduct>()
    val relatedProducts = ArrayList<RelatedProductResponse>()
    val recommendedProducts = ArrayList<RelatedProductResponse>()
    val comments = ArrayList<CommentResponse>()
    val modelSizes = ArrayList<ModelSizesAttributeResponse>()
    val attributes = ArrayList<AttributeResponse>()


    //response
    @JvmField var productResponse : ProductModelResponse? = null

    //cart
    @JvmField var goToCartAfterAdd = false
    @JvmField var isFavorite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityProductDetailBinding>(this, R.layout.activity_productdetail)
        binding.viewModel = viewModel
        // Forces the bound view model onto the views immediately, not on the next frame.
        binding.executePendingBindings()

        //PARAM_URL intenti al
        val bundle: Bundle? = intent.extras
        bundle?.let {
            // A missing key gives an empty string, so url is assigned whenever the intent has
            // extras; the same value goes to App.currentUrl.
            url = it.getString("PARAM_URL") ?: ""
            App.currentUrl = url
            LogUtils.d("PARAM_URL", url)

        }

        // Each observer receives this activity and a number; with this activity as lifecycle
        // owner, updates arrive only while it is started.
        viewModel.productResponse.observe(this, ResponseObserver(this, 2))

        viewModel.favoriteResponse.observe(this, ScreenEventObserver(this, 2))

        viewModel.processLoading.observe(this, ProgressObserver(this, 1))

        viewModel.addToCartResponse.observe(this, AuthResultObserver( this, 0))

        viewModel.cartResponse.observe(this, ProductDetailObserver( this, 0))

        //Toolbar ayarı
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.applyLightStyle(false)
        toolbar.title = ""
        // inflateMenu adds the toolbar_menu items, and their clicks go to the ToolbarMenuListener
        // set below.
        toolbar.inflateMenu(R.menu.toolbar_menu)
        toolbar.setNavigationOnClickListener(
            ActivityClickListener(this, 0)
        )
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))

        //Textlerin set edilmesi
        findViewById<TextView>(R.id.productSoldOutTextView)?.text = translations.getCommon_product_soldout_text()
        // Safe calls skip any view missing from the layout instead of throwing.
        findViewById<TextView>(R.id.sizeTextView)?.text = translations.getProduct_detail_model_sizes_text()
        findViewById<TextView>(R.id.bodyAndMeasureTextView)?.text = translations.getProduct_detail_size_chart_btn()
        findViewById<TextView>(R.id.colorOptionsTextView)?.text = translations.getProduct_detail_color_options_text()
        findViewById<Button>(R.id.buyNowButton)?.text = translations.getProduct_detail_checkout_btn()
        findViewById<TextView>(R.id.sizeButton)?.text = translations.getProduct_detail_size_btn()
        findViewById<TextView>(R.id.colorButton)?.text = translations.getProduct_detail_color_btn()
        findViewById<TextView>(R.id.addToCartButton)?.text = translations.getProduct_detail_add_to_chart_btn()

        //ClickListeners
        findViewById<TextView>(R.id.addToCartButton)?.setOnClickListener(ClickListener(this, 2))

        findViewById<Button>(R.id.buyNowButton)?.setOnClickListener(MultiClickListener(this, 0))

        findViewById<ImageView>(R.id.shareButton)?.setOnClickListener(ActionClickListener(this, 4))

        findViewById<ImageView>(R.id.favoritesButton)?.setOnClickListener(
            FavoriteClickListener(this, 1)
        )

        findViewById<TextView>(R.id.bodyAndMeasureTextView)?.setOnClickListener(
            SizeChartClickListener(this, 1
            ))


        findViewById<TextView>(R.id.sizeButton)?.setOnClickListener(
            RetryClickListener(this, 2
            ))

        findViewById<TextView>(R.id.colorButton)?.setOnClickListener(
            ActivityClickListener(this, 1
            ))

        //slider image view objesi ayarları
        val sliderImages = MultiTypeAdapter(images)
        // Every list below follows the same steps: an ItemTypeBuilder with a layout and a binder,
        // registered in the adapter's itemTypes under the item class.
        val sliderImageItem = ItemTypeBuilder<ImageItemBinding>(R.layout.item_viewpager_product_detail)
        sliderImageItem.binder = SliderImageBinder.INSTANCE
        sliderImages.itemTypes.put(ImageResponse::class.java, sliderImageItem)
        sliderImageAdapter = sliderImages

        val viewPager2 = findViewById<ViewPager2>(R.id.productDetailViewPager2)
        // Horizontal orientation lets the user swipe sideways between product images.
        viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager2.adapter = sliderImageAdapter



        // The mediator creates one tab per slider page and keeps the selected tab and page in
        // step; ImageTabStrategy configures each tab.
        TabLayoutMediator(findViewById(R.id.tabLayout),viewPager2, ImageTabStrategy.INSTANCE).attach()

        //Bodies and Measures
        val bodySizes = MultiTypeAdapter(options)
        val bodySizeItem = ItemTypeBuilder<ItemBodysizeBinding>(R.layout.item_bodysize)
        // BodySizeBinder gets this activity, while the other lists use singleton INSTANCE binders.
        bodySizeItem.binder = BodySizeBinder(this)
        bodySizes.itemTypes.put(OptionValueResponse::class.java, bodySizeItem)
        val recyclerViewBodySizes = findViewById<RecyclerView>(R.id.bodyAndMeasureRecyclerView)
        recyclerViewBodySizes.adapter = bodySizes
        bodySizeAdapter = bodySizes
        // Flexbox in ROW direction with WRAP places size items left to right and starts a new line
        // when the row is full.
        val layoutManagerBodySizeAttributes: RecyclerView.LayoutManager =
            FlexboxLayoutManager(this).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }

        findViewById<RecyclerView>(R.id.bodyAndMeasureRecyclerView).layoutManager =
            layoutManagerBodySizeAttributes




        //Color options
        val colorOptions = MultiTypeAdapter(similarProducts)
        val colorOptionItem = ItemTypeBuilder<ItemColoroptionsBinding>(R.layout.item_coloroptions)
        colorOptionItem.binder = ColorOptionBinder.INSTANCE
        colorOptionItem.clickListener = ColorOptionClickListener(this)
        colorOptions.itemTypes.put(SimilarProduct::class.java, colorOptionItem)

        findViewById<RecyclerView>(R.id.colorOptionsRecyclerView).adapter = colorOptions
        colorOptionsAdapter = colorOptions

        findViewById<TextView>(R.id.relatedProductsTextView)?.text = translations.getProduct_detail_related_text()
        //Related products
        val related = MultiTypeAdapter(relatedProducts)
        val relatedProductItem = ItemTypeBuilder<ItemRelatedProductBinding>(R.layout.item_related_product)
        relatedProductItem.binder = RelatedProductBinder.INSTANCE
        relatedProductItem.clickListener = RelatedProductClickListener(this)
        related.itemTypes.put(RelatedProductResponse::class.java, relatedProductItem)

        findViewById<RecyclerView>(R.id.relatedProductsRecyclerView).adapter =
            related
        relatedProductsAdapter = related

        //Recommended products
        findViewById<TextView>(R.id.recommendedProductsTextView)?.text = translations.getProduct_detail_insider_recomendation_text()
        // This adapter is kept only in a local variable, while the other lists also store theirs
        // in fields.
        val recommendedProductsAdapter = MultiTypeAdapter(recommendedProducts)
        val recommendedProductItem = ItemTypeBuilder<ItemRelatedProductBinding>(R.layout.item_related_product)
        recommendedProductItem.binder = RecommendedProductBinder.INSTANCE
        recommendedProductItem.clickListener = RecommendedProductClickListener(this)
        recommendedProductsAdapter.itemTypes.put(RelatedProductResponse::class.java, recommendedProductItem)

        findViewById<RecyclerView>(R.id.recommendedProductsRecyclerView).adapter = recommendedProductsAdapter

        //comments

        val commentList = MultiTypeAdapter(comments)
        val commentItem = ItemTypeBuilder<ItemCommentBinding>(R.layout.item_comment)
        commentItem.binder = CommentBinder.INSTANCE
        commentList.itemTypes.put(CommentResponse::class.java, commentItem)

        findViewById<RecyclerView>(R.id.commentsRecyclerView).adapter = commentList
        commentsAdapter = commentList



        // Called last, so every observer and adapter is in place before the request starts; url
        // must be assigned by now, since reading an unassigned lateinit throws.
        viewModel.loadProduct(url)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only logs the call; nothing here reads the new intent or reloads the product.
        LogUtils.d("ProductDetailActivity", "onNewIntent")
    }

    override fun onResume() {
        super.onResume()

        // A missing key reads as false. The flag is cleared before openBasket runs, so each time
        // it is set the basket opens on one resume only.
        if(PreferenceManager.getInstance().preferences.getBoolean("openbasket", false)) {
            PreferenceManager.getInstance().put("openbasket", false )
            LogUtils.d( "jdoejdoejdoe", "onresume")
            viewModel.openBasket()
        }
    }

    fun addToCart(){
        // Comparing with true treats a null productResponse or a null stock value like out of
        // stock, so nothing is added and no message is shown.
        if(productResponse?.getInstock() == true){
            // options is never null, so this checks only for emptiness; an empty list adds with a
            // null option value.
            if(!options.isNullOrEmpty()){
                // find returns the first option whose selected flag is set, or null when none is.
                val optionValueResponse = options.find { it.get_isSelected() }
                if (optionValueResponse == null ){
                    // When sizes exist but none is selected, the page scrolls to the size list and
                    // a dialog shows the translated error; the return then leaves without adding.
                    scrollToSizeChart()
                    MaterialDialog(this).apply {
                        title(text = translations.getProduct_detail_add_to_chart_btn())
                        message(text = translations.getCart_add_error_msg())
                        positiveButton(R.string.okay)
                    }.show()
                    return
                }else{
                    addToCartWithOption(optionValueResponse.getProduct_option_value_id())
                }
            }else{
                addToCartWithOption(null)
            }
        }
    }


    /**
     * Always adds quantity 1. The option id becomes -1 when getOptions() or its product option id
     * is null. optionValueId is the option value id, or null when the product has no options.
     */
    fun addToCartWithOption(optionValueId: Int?){
        productResponse?.let {
             viewModel.add(it.getProduct_id(),
                 1,it.getOptions()?.getProduct_option_id() ?: -1,
                optionValueId)
        }
    }


    fun selectOptionValue(id: Int?) {
        // Sets the flag on every option whose value id equals id and clears it on all others, so
        // an id matching none deselects everything; notifyDataSetChanged then redraws the whole
        // list.
        options.forEach { it.set_isSelected(it.getProduct_option_value_id() == id) }
        bodySizeAdapter?.notifyDataSetChanged()
    }

    fun updateFavoriteIcon(isFavorite : Boolean){
        // Only the button's background drawable changes here; the isFavorite field is left as it
        // is.
        if (isFavorite){
            findViewById<ImageView>(R.id.favoritesButton)?.setBackgroundResource(R.drawable.ic_in_favorite)
        }else{
            findViewById<ImageView>(R.id.favoritesButton)?.setBackgroundResource(R.drawable.ic_add_favorite)
        }
    }

    /**
     * Target y is size list bottom − scroll view height, at least 0. For example, a height of 1600
     * and a bottom of 2100 give 500; a list already in view gives 0. Before layout, both values
     * are 0, giving 0.
     */
    fun scrollToSizeChart(){

        val scrollViewHeight = findViewById<ScrollView>(R.id.scrollView).height

        val bodyAndMeasureRecyclerViewBottom = findViewById<RecyclerView>(R.id.bodyAndMeasureRecyclerView).bottom

        val targetY = (bodyAndMeasureRecyclerViewBottom - scrollViewHeight).coerceAtLeast(0)
        LogUtils.d("SCROLL_SIZE", targetY)

        findViewById<ScrollView>(R.id.scrollView)?.smoothScrollTo(0, targetY)
    }

    companion object Navigator {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("PARAM_URL", url)
            // Assigning flags replaces any others. NEW_TASK lets a non-Activity context, such as
            // the application, start this screen, which startActivity otherwise rejects.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
