package app.listeners;

import android.view.View;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;
import com.app.sefamerve.api.response.InsightResponse;

import base.BaseActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.KeyboardUtils;
import util.RequestQueryUtils;

/**
 * Click handler shared by two screens. Kind 0 expects MainActivity with an InsightResponse
 * argument. Any other kind expects CombineDetailActivity with the MaterialDialog to dismiss.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int kind;

    public final BaseActivity target;

    public final Object argument;

    public DialogClickListener(BaseActivity activity, Object argument, int kind) {
        this.kind = kind;
        this.target = activity;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            MainActivity mainActivity = (MainActivity) this.target;
            InsightResponse insightResponse = (InsightResponse) this.argument;
            // Search is cleared and the keyboard hidden before the link opens. The clicked view's
            // id is passed along with the link.
            mainActivity.clearSearch();
            mainActivity.getNavController().navigateUp();
            KeyboardUtils.hideSoftInput(mainActivity);
            RequestQueryUtils.openLink(insightResponse.getRest_link(), mainActivity, Integer.valueOf(view.getId()));
        } else {
            CombineDetailActivity combineDetailActivity = (CombineDetailActivity) this.target;
            MaterialDialog dialog = (MaterialDialog) this.argument;
            // Resetting needsRefresh lets the next cart response with items in
            // CartAndSettingsObserver open the cart link again.
            combineDetailActivity.getViewModel().reloadCart();
            combineDetailActivity.needsRefresh = false;
            dialog.dismiss();
        }
    }
}
