package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.sefamerve.MainActivity;

/** The photo-search button: asks camera or gallery and opens the image picker there. */
public final class OptionClickListener implements View.OnClickListener {
    private final String cameraText;
    private final String galeryText;
    private final MainActivity activity;

    public OptionClickListener(String cameraText, String galeryText, MainActivity activity) {
        this.cameraText = cameraText;
        this.galeryText = galeryText;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{cameraText, galeryText}, (dialog, which) -> {
                    if (which == 0) activity.getImagePicker().openCameraForImage(activity);
                    else activity.getImagePicker().openGallery(activity);
                })
                .show();
    }
}
