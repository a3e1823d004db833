/*
 * Shows an image file named by the caller in a crop view, then saves the user's crop as a PNG in
 * private album storage and returns its path. onCreate reads the path and crop-mode extras and
 * sets up the view. The presenter callbacks onCancelClick and onDoneClick end the activity with a
 * result. Saving runs in a coroutine tied to job on the main dispatcher, with file writing moved
 * to the IO dispatcher, and onDestroy cancels job.
 */
package com.jalrotec.tac.plugin.chat.ui.cropImage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.jalrotec.tac.R
import com.jalrotec.tac.baseClasses.BaseActivity
import com.jalrotec.tac.databinding.ActivityCropImageBinding
import com.jalrotec.tac.utils.CommonUtils
import com.theartofdev.edmodo.cropper.CropImageView

class CropImageActivity : BaseActivity(), CropPresenter, CoroutineScope {

    private lateinit var binding: ActivityCropImageBinding
    /**
     * Stays null until Done is pressed; it then holds the crop taken from the view.
     */
    var croppedImage: Bitmap? = null
    private var isFixedRatio: Boolean = true
    /**
     * Parent of every coroutine this activity launches, so cancelling it in onDestroy cancels a
     * pending save.
     */
    private val job: CompletableJob = Job()

    companion object {
        const val BUNDLE_IMAGE_URL = "image url"
        const val BUNDLE_CROP_TYPE = "fixed crop"

        const val BUNDLE_CROP_IMAGE_URL = "cropped image url"
    }

    /**
     * Coroutines launched here resume on the main thread, so setResult and finish after the save
     * run there.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.md_black_1000)
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image)
        binding.cropPresenter = this

        binding.tvCancel.text = getTranslatedValue(getString(R.string.cancel))
        binding.tvDone.text = getTranslatedValue(getString(R.string.choose))

        val imageUrl = intent.getStringExtra(BUNDLE_IMAGE_URL)
        // Defaults to true when the caller omits the extra.
        isFixedRatio = intent.getBooleanExtra(BUNDLE_CROP_TYPE,true)
        // The path extra is required, because building a File from a null path throws.
        val imageUri = Uri.fromFile(File(imageUrl))
        binding.cropImageView.setImageUriAsync(imageUri)

        // A false flag locks the crop to a 1:1 square; true or a missing flag allows a free aspect
        // ratio.
        if (!isFixedRatio){
            binding.cropImageView.setFixedAspectRatio(true)
            binding.cropImageView.setAspectRatio(1, 1)
        }else{
            binding.cropImageView.setFixedAspectRatio(false)
        }

        binding.cropImageView.setGuidelines(CropImageView.Guidelines.ON)
        binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
        binding.cropImageView.scaleType = CropImageView.ScaleType.FIT_CENTER
        binding.cropImageView.isAutoZoomEnabled = true
        binding.cropImageView.setShowProgressBar(true)
        // When an asynchronous crop completes, the view shows the cropped bitmap in place of the
        // source.
        binding.cropImageView.setOnCropImageCompleteListener { view, result ->
            view.setImageBitmap(result.bitmap)
        }
    }

    override fun onCancelClick() {
        val intent = Intent()
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun onDoneClick() {
        // Read synchronously on the main thread; if this is null, compress is skipped and an empty
        // file is still written and returned.
        croppedImage = binding.cropImageView.croppedImage

        // The fixed name means each Done overwrites the previous crop.
        val file = File(CommonUtils.getPrivateAlbumStorageDir(this), "chatImage.png")
        launch {
            // Write the cropped bitmap as PNG off the main thread
            val saved = withContext(Dispatchers.IO) {
                try {
                    val bt = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument of 0 has no effect.
                    croppedImage?.compress(Bitmap.CompressFormat.PNG, 0, bt)
                    val bitmapdata = bt.toByteArray()
                    val input = ByteArrayInputStream(bitmapdata)
                    if (file.exists()) {
                        file.delete()
                    }
                    val out = FileOutputStream(file)
                    // use closes the stream even if the copy throws.
                    out.use { input.copyTo(it) }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // Any exception while writing ends the activity as cancelled, so RESULT_OK is only
            // returned after the write completed.
            if (!saved) {
                setResult(Activity.RESULT_CANCELED, Intent())
                finish()
                return@launch
            }

            val intent = Intent()
            // The caller reads the saved file's absolute path under this key.
            intent.putExtra(BUNDLE_CROP_IMAGE_URL, file.absolutePath)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
