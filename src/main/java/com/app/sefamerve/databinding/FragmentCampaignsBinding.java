/*
 * Binding for the campaigns fragment that adds nothing beyond PlainBinding's constructor.
 */
package com.app.sefamerve.databinding;

import android.view.View;

public class FragmentCampaignsBinding extends PlainBinding {
    public FragmentCampaignsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
