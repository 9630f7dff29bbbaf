/*
 * Binding for a banner slider entry. The constructor looks up a title, a ViewPager and a TabLayout
 * under the root, and the BannerSliderItem comes through setSlider or setVariable; this class does
 * not connect the pager, tabs or title to the slider.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.sefamerve.R;
import com.google.android.material.tabs.TabLayout;

import viewmodel.BannerSliderItem;

public class ItemDiscoverBannerSliderBinding extends PlainBinding {
    public final TextView titleTextView;
    public final ViewPager bannerSliderViewPager;
    public final TabLayout tabLayout;
    private BannerSliderItem slider;

    public ItemDiscoverBannerSliderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        titleTextView = root.findViewById(R.id.titleTextView);
        bannerSliderViewPager = root.findViewById(R.id.bannerSliderViewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
    }

    public BannerSliderItem getSlider() { return slider; }
    public void setSlider(BannerSliderItem slider) { this.slider = slider; }

    /**
     * Accepts a BannerSliderItem under any variable id; null or another type is refused and the
     * previous slider is kept.
     */
    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof BannerSliderItem)) return false;
        setSlider((BannerSliderItem) value);
        return true;
    }
}
