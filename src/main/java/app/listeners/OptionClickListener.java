/*
 * Each tap builds and shows a new two-item dialog and routes the choice through the activity's
 * image picker. The order of the strings fixes the mapping: item 0 (cameraText) opens the camera,
 * and any other index opens the gallery.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.sefamerve.MainActivity;

/** The photo-search button: asks camera or gallery and opens the image picker there. */
public final class OptionClickListener implements View.OnClickListener {
    private final String cameraText;
    private final String galleryText;
    private final MainActivity activity;

    public OptionClickListener(String cameraText, String galleryText, MainActivity activity) {
        this.cameraText = cameraText;
        this.galleryText = galleryText;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{cameraText, galleryText}, (dialog, which) -> {
                    if (which == 0) activity.getImagePicker().openCameraForImage(activity);
                    else activity.getImagePicker().openGallery(activity);
                })
                .show();
    }
}
