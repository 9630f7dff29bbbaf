/*
 * Routes a click to one of several screen actions, picked by the integer type given at
 * construction, with the untyped target cast to the screen that type expects. Type 0 turns on
 * search in the main screen, opens autocomplete and forces the keyboard up. Type 1 passes the
 * clicked view's id to language selection, 2 dismisses a dialog and 3 finishes the login screen.
 * Type 4 shares the loaded product as plain text, and any other type goes to the login fragment's
 * forgot-password handler. The cast happens only in onClick, so a target that does not match its
 * type fails with ClassCastException on the first click.
 */
package app.listeners;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ShareCompat;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.ProductModelResponse;
import com.app.sefamerve.fragment.login.LoginFragment;
import com.blankj.utilcode.util.Utils;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 4 have their own case, all others fall to the
     * default.
     */
    public final int type;
    /**
     * Held as Object and cast inside each branch, so the caller must pair it with the matching
     * type.
     */
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                EditText searchField = (EditText) mainActivity.findViewById(R.id.searchEditText);
                searchField.setEnabled(true);
                searchField = (EditText) mainActivity.findViewById(R.id.searchEditText);
                EditText selectionSource = (EditText) mainActivity.findViewById(R.id.searchEditText);
                // Puts the caret after the current text; for "shoes" the length 5 places it after
                // the last letter.
                searchField.setSelection(selectionSource.getText().toString().length());
                mainActivity.getNavController().navigate(R.id.action_discover_to_autoComplete, null, null);
                // Uses the application context from Utils, and skips the keyboard if the service
                // is unavailable.
                InputMethodManager inputManager = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    // shows the keyboard forced, hides it only when implicit
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }

                mainActivity.searchActive = true;
                searchField = (EditText) mainActivity.findViewById(R.id.searchEditText);
                // Focusable-in-touch-mode is set first because requestFocus on a view without it
                // does nothing while the device is in touch mode.
                searchField.setFocusableInTouchMode(true);
                searchField = (EditText) mainActivity.findViewById(R.id.searchEditText);
                searchField.requestFocus();
                break;
            case 1:
                ChangeLanguageActivity languageActivity = (ChangeLanguageActivity) this.target;
                // The view id tells which language button was pressed, so one listener serves
                // every language button.
                languageActivity.selectLanguage(view.getId());
                break;
            case 2:
                ((MaterialDialog) this.target).dismiss();
                break;
            case 3:
                ((LoginAndRegisterActivity) this.target).finish();
                break;
            case 4:
                ProductDetailActivity productActivity = (ProductDetailActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productActivity, "this$0");
                ProductModelResponse response = productActivity.productResponse;
                // Does nothing until the product response has loaded.
                if (response != null) {
                    Intent intent = (new Intent()).setAction(Intent.ACTION_SEND);
                    intent.putExtra(ShareCompat.EXTRA_CALLING_PACKAGE, productActivity.getPackageName());
                    intent.putExtra(ShareCompat.EXTRA_CALLING_PACKAGE_INTEROP, productActivity.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    Context context = productActivity;

                    // unwrap the context until the hosting activity is found
                    Activity activity;
                    // Walks base contexts until an Activity is found; it ends with null when it
                    // reaches a context that is not a ContextWrapper. Here the start is already an
                    // Activity, so the first pass breaks.
                    while (true) {
                        if (context instanceof ContextWrapper) {
                            if (context instanceof Activity) {
                                activity = (Activity) context;
                                break;
                            }

                            context = ((ContextWrapper) context).getBaseContext();
                            continue;
                        }

                        activity = null;
                        break;
                    }

                    // The calling-activity extras are added only when an Activity was found.
                    if (activity != null) {
                        ComponentName componentName = activity.getComponentName();
                        intent.putExtra(ShareCompat.EXTRA_CALLING_ACTIVITY, componentName);
                        intent.putExtra(ShareCompat.EXTRA_CALLING_ACTIVITY_INTEROP, componentName);
                    }

                    intent.setType("text/plain");
                    // The text is a fixed prefix plus the product id, so id 42 gives the prefix
                    // followed by "42".
                    intent.putExtra(Intent.EXTRA_TEXT,
                            (CharSequence) kotlin.jvm.internal.Intrinsics.stringPlus("https://www.shop.example/--",
                            Integer.valueOf(response.getProduct_id())));
                    intent.setAction(Intent.ACTION_SEND);
                    // Clears any stream extra and clip data, since only text is sent.
                    intent.removeExtra(Intent.EXTRA_STREAM);
                    intent.setClipData(null);
                    // FLAG_GRANT_READ_URI_PERMISSION is cleared, because no URI is shared.
                    intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Starts the chooser target only if some app handles ACTION_SEND with
                    // text/plain, avoiding ActivityNotFoundException.
                    if (intent.resolveActivity(productActivity.getPackageManager()) != null) {
                        productActivity.startActivity(intent);
                    }
                }
                break;
            default:
                // Any type other than 0 to 4 lands here, so the target must then be a
                // LoginFragment.
                LoginFragment.onForgotPasswordClicked((LoginFragment) this.target, view);
        }

    }
}
