package media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import config.CaptureStrategy
import java.io.File

/** Takes a photo with the camera app into a new file of the capture strategy's folder. */
class MediaCaptureManager(private val activity: Activity) {
    private lateinit var strategy: CaptureStrategy

    /** The file the last capture writes, as a shareable Uri and as a path. */
    var currentPhotoUri: Uri? = null
        private set
    var currentPhotoPath: String? = null
        private set

    fun setCaptureStrategy(strategy: CaptureStrategy) {
        this.strategy = strategy
    }

    fun dispatchCaptureIntent(activity: Activity, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity.packageManager) == null) return
        val dir = File(this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), strategy.directory).apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(activity, strategy.authority, file)
        currentPhotoPath = file.absolutePath
        currentPhotoUri = uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }
}
