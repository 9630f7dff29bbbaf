/*
 * Binding for a banner entry whose root view is the ImageView itself; it stores the BannerItem and
 * does not load any image.
 */
package com.app.sefamerve.databinding;

import android.view.View;
import android.widget.ImageView;

import viewmodel.BannerItem;

public class ItemDiscoverBannerBinding extends PlainBinding {
    public final ImageView bannerImage;
    private BannerItem banner;

    public ItemDiscoverBannerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The cast fails with ClassCastException if the root is not an ImageView.
        bannerImage = (ImageView) root;
    }

    public BannerItem getBanner() { return banner; }
    public void setBanner(BannerItem banner) { this.banner = banner; }

    @Override public boolean setVariable(int variableId, Object value) {
        if (!(value instanceof BannerItem)) return false;
        setBanner((BannerItem) value);
        return true;
    }
}
