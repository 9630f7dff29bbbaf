package com.app.sefamerve.databinding;

import android.view.View;

import app.ui.listeners.ProductDetailViewModel;

/** Binding of activity_productdetail: the screen finds its views itself, the binding holds the view model. */
public class ActivityProductDetailBinding extends PlainBinding {
    public ProductDetailViewModel viewModel;

    public ActivityProductDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
