// Stand-in for EasyImage 3.x (pl.aprilapps.easyphotopicker, not served by the registry): only the
// members the app calls. The camera or the gallery is started for a result, and the picked image is
// copied into the cache folder and handed to the callback as a file.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File

enum class MediaSource { CAMERA_IMAGE, GALLERY }

class MediaFile(val uri: Uri, val file: File)

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
}

class EasyImage private constructor(private val context: Context) {
    class Builder(private val context: Context) {
        fun build() = EasyImage(context)
    }

    fun openCameraForImage(activity: Activity) =
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST)

    fun openGallery(activity: Activity) =
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST)

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: DefaultCallback) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        val file = File.createTempFile("easyimage", ".jpg", context.cacheDir)
        when (requestCode) {
            GALLERY_REQUEST -> activity.contentResolver.openInputStream(data.data ?: return)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
                callbacks.onMediaFilesPicked(arrayOf(MediaFile(data.data!!, file)), MediaSource.GALLERY)
            }
            CAMERA_REQUEST -> {
                val bitmap = data.extras?.get("data") as? Bitmap ?: return
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                callbacks.onMediaFilesPicked(arrayOf(MediaFile(Uri.fromFile(file), file)), MediaSource.CAMERA_IMAGE)
            }
        }
    }

    companion object {
        const val CAMERA_REQUEST = 34961
        const val GALLERY_REQUEST = 34962
    }
}
