/*
 * Maps bottom-bar item selections to destinations in the main activity's NavController; each of
 * the five items navigates to the destination with its own id.
 */
package app.listeners;

import android.view.MenuItem;

import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.google.android.material.navigation.NavigationBarView;


public final class NavigationListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = this.activity;
        // Ids outside the five items do nothing.
        switch (item.getItemId()) {
            case R.id.nav_frag1:
                activity.getNavController().navigate(R.id.nav_frag1, null, null);
                break;
            case R.id.nav_frag2:
                activity.getNavController().navigate(R.id.nav_frag2, null, null);
                break;
            case R.id.nav_frag3:
                activity.getNavController().navigate(R.id.nav_frag3, null, null);
                break;
            case R.id.nav_frag4:
                activity.getNavController().navigate(R.id.nav_frag4, null, null);
                break;
            case R.id.nav_frag5:
                activity.getNavController().navigate(R.id.nav_frag5, null, null);
        }

        // Returning false tells the bar not to show the tapped item as selected.
        return false;
    }

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
