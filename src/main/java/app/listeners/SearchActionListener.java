package app.listeners;

import android.widget.TextView;

import com.app.sefamerve.MainActivity;

/** The search field's keyboard action: asks the server for suggestions for the typed text. */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    private final MainActivity activity;

    public SearchActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, android.view.KeyEvent event) {
        activity.getViewModel().autoComplete(view.getText().toString());
        return true;
    }
}
