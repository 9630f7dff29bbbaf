/*
 * Turns a layout resource id into a new binding object for that layout's root view. A static map,
 * filled once when the class is initialised, pairs each layout id with a constructor reference.
 * getDataBinder looks the id up and calls that constructor with the component and the root view.
 * Layouts missing from the map yield null, and the other lookups return null or 0 for every input.
 */
package com.app.sefamerve;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.function.BiFunction;

/** Maps each layout to its hand-written binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** One line per binding: {@code BINDINGS.put(R.layout.item_x, ItemXBinding::new);} (constructor (component, root)). */
    private static final HashMap<Integer, BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new HashMap<>();

    static {
        // Each put pairs a layout id with a constructor taking (component, root view). The binding
        // class name need not echo the layout name, and a second put with the same id would
        // replace the first.
        BINDINGS.put(R.layout.activity_loginandregister, com.app.sefamerve.databinding.ActivityLoginAndRegisterBinding::new);
        BINDINGS.put(R.layout.activity_changelanguage, com.app.sefamerve.databinding.ActivityChangelanguageBinding::new);
        BINDINGS.put(R.layout.activity_webview, com.app.sefamerve.databinding.ActivityWebviewBinding::new);
        BINDINGS.put(R.layout.item_myaccount, com.app.sefamerve.databinding.ItemMyAccountBinding::new);
        BINDINGS.put(R.layout.item_sort, com.app.sefamerve.databinding.ItemSortBinding::new);
        // ImageItemBinding also serves item_viewpager_product_detail further down, so a change to
        // that class must suit both layouts.
        BINDINGS.put(R.layout.item_product_image, com.app.sefamerve.databinding.ImageItemBinding::new);
        BINDINGS.put(R.layout.activity_combinedetail, com.app.sefamerve.databinding.ActivityCombinedetailBinding::new);
        // These three combine-detail layouts all build ItemCombinedetailBinding, so that class has
        // to work with the root view of each.
        BINDINGS.put(R.layout.item_combinedetail_viewpager_holder, com.app.sefamerve.databinding.ItemCombinedetailBinding::new);
        BINDINGS.put(R.layout.item_combinedetail_product, com.app.sefamerve.databinding.ItemCombinedetailBinding::new);
        BINDINGS.put(R.layout.item_combinedetail_bottom_buttons, com.app.sefamerve.databinding.ItemCombinedetailBinding::new);
        BINDINGS.put(R.layout.activity_splash, com.app.sefamerve.databinding.ActivitySplashBinding::new);
        BINDINGS.put(R.layout.activity_no_service, com.app.sefamerve.databinding.ActivityNoServiceBinding::new);
        BINDINGS.put(R.layout.activity_no_connection, com.app.sefamerve.databinding.ActivityNoConnectionBinding::new);
        BINDINGS.put(R.layout.item_drawer, com.app.sefamerve.databinding.ItemDrawerBinding::new);
        BINDINGS.put(R.layout.item_autocomplete, com.app.sefamerve.databinding.ItemAutocompleteBinding::new);
        BINDINGS.put(R.layout.item_discover_banner, com.app.sefamerve.databinding.ItemDiscoverBannerBinding::new);
        BINDINGS.put(R.layout.item_discover_banner_slider, com.app.sefamerve.databinding.ItemDiscoverBannerSliderBinding::new);
        BINDINGS.put(R.layout.item_discover_insider_product, com.app.sefamerve.databinding.DiscoverInsiderProductBinding::new);
        BINDINGS.put(R.layout.item_related_product, com.app.sefamerve.databinding.ItemRelatedProductBinding::new);
        BINDINGS.put(R.layout.fragment_drawer, com.app.sefamerve.databinding.FragmentDrawerBinding::new);
        BINDINGS.put(R.layout.fragment_categories, com.app.sefamerve.databinding.FragmentCategoriesBinding::new);
        BINDINGS.put(R.layout.fragment_campaigns, com.app.sefamerve.databinding.FragmentCampaignsBinding::new);
        BINDINGS.put(R.layout.activity_productdetail, com.app.sefamerve.databinding.ActivityProductDetailBinding::new);
        BINDINGS.put(R.layout.item_viewpager_product_detail, com.app.sefamerve.databinding.ImageItemBinding::new);
        BINDINGS.put(R.layout.item_bodysize, com.app.sefamerve.databinding.ItemBodysizeBinding::new);
        BINDINGS.put(R.layout.item_coloroptions, com.app.sefamerve.databinding.ItemColoroptionsBinding::new);
        BINDINGS.put(R.layout.item_comment, com.app.sefamerve.databinding.ItemCommentBinding::new);
        BINDINGS.put(R.layout.item_product_detail, com.app.sefamerve.databinding.ItemProductDetailBinding::new);
        BINDINGS.put(R.layout.item_model_measurements, com.app.sefamerve.databinding.ItemModelMeasurementsBinding::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An absent layout id, for example one never put above, gives a null factory and so a null
        // binding rather than an exception. Each hit runs the constructor again and returns a
        // fresh binding.
        BiFunction<DataBindingComponent, View, ViewDataBinding> factory = BINDINGS.get(layoutId);
        return factory == null ? null : factory.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts whose roots come as an array of views get no binding here, whatever the id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag maps to 0, so no layout id is recovered from a tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Every id, including those in BR, maps to null rather than to a name.
        return null;
    }
}
