/*
 * Shows a picker dialog that starts a gallery pick, a camera capture or an any-type file chooser
 * through startActivityForResult, each tagged with its own request code, and gives helpers for
 * handling the result afterwards. Camera capture writes to temp.jpg in the private album folder
 * through a FileProvider URI, and captureImageFromCamera later finds that same file by name, so
 * the two must resolve the same folder and capture must come first. The saved image is scaled to
 * fit 1000x1000 and turned upright from its EXIF orientation. askForPermission puts the dialog
 * behind the camera and storage permissions on API 23 and up.
 */
package com.jalrotec.tac.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.jalrotec.tac.R
import com.jalrotec.tac.app.CoreApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileSelectionUtils {

    companion object {

        const val IMAGE_URL = "image url"

        const val CROPPED_IMAGE_URL = "cropped image url"
        const val FIXED_CROP = "fixed crop"

        /**
         * The caller's onActivityResult must compare against these codes to route each result:
         * camera 2000, gallery 2001, file chooser 2002.
         */
        const val CAMERA_REQUEST_CODE = 2000
        const val GALLERY_REQUEST_CODE = 2001
        const val FILE_REQUEST_CODE = 2002
        const val PIC_CROP_CODE = 2003

        /**
         * Builds a full-screen dialog with a transparent background. Back cancels it, but a touch
         * outside does not. The file option is visible only when allowChooseFile is true. Each
         * label goes through CoreApplication's translation of the string resource.
         */
        fun imageSelectionOptionDialog(activity: Activity, allowChooseFile: Boolean) {

            val imageSelectionOptionDialog = Dialog(activity)
            imageSelectionOptionDialog.setContentView(R.layout.dialog_image_selection)
            imageSelectionOptionDialog.setCancelable(true)
            imageSelectionOptionDialog.setCanceledOnTouchOutside(false)
            val lp = imageSelectionOptionDialog.window
            lp?.setBackgroundDrawableResource(android.R.color.transparent)
            if (allowChooseFile) {
                imageSelectionOptionDialog.findViewById<TextView>(R.id.tvChooseFile).visibility = View.VISIBLE
            } else {
                imageSelectionOptionDialog.findViewById<TextView>(R.id.tvChooseFile).visibility = View.GONE
            }
            lp?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

            imageSelectionOptionDialog.findViewById<TextView>(R.id.tvChoosePhoto).text = CoreApplication.getInstance()?.getTranslatedValue(activity.getString(R.string.choose_from_gallery))
            imageSelectionOptionDialog.findViewById<TextView>(R.id.tvTakePhoto).text = CoreApplication.getInstance()?.getTranslatedValue(activity.getString(R.string.take_photo))
            imageSelectionOptionDialog.findViewById<TextView>(R.id.tvChooseFile).text = CoreApplication.getInstance()?.getTranslatedValue(activity.getString(R.string.choose_file))
            imageSelectionOptionDialog.findViewById<TextView>(R.id.tvCancel).text = CoreApplication.getInstance()?.getTranslatedValue(activity.getString(R.string.cancel))

            imageSelectionOptionDialog.findViewById<TextView>(R.id.tvChoosePhoto).setOnClickListener {
                imageSelectionOptionDialog.dismiss()
                choosePhotoFromGallery(activity)
            }

            imageSelectionOptionDialog.findViewById<TextView>(R.id.tvChooseFile).setOnClickListener {
                chooseFile(activity)
                imageSelectionOptionDialog.dismiss()
            }

            imageSelectionOptionDialog.findViewById<TextView>(R.id.tvTakePhoto).setOnClickListener {
                imageSelectionOptionDialog.dismiss()
                capturePicture(activity, CAMERA_REQUEST_CODE)
            }

            imageSelectionOptionDialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                imageSelectionOptionDialog.dismiss()
            }
            imageSelectionOptionDialog.show()
        }

        /**
         * Points the camera app's output at temp.jpg through a FileProvider URI with authority
         * packageName + ".provider". That authority and folder must be configured for the
         * provider, or getUriForFile throws. Every capture reuses the same fixed name, which
         * captureImageFromCamera looks for.
         */
        private fun capturePicture(activity: Activity, cameraCaptureCode: Int) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val file = File(CommonUtils.getPrivateAlbumStorageDir(activity), "temp.jpg");
            val uri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", file)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            try {
                // If no installed app handles the intent, startActivityForResult throws, and a
                // translated "no app" toast is shown instead.
                activity.startActivityForResult(cameraIntent, cameraCaptureCode)
            } catch (e: Exception) {
                Toast.makeText(activity, CoreApplication.getInstance()?.getTranslatedValue(activity.getString(R.string.no_app_found)), Toast.LENGTH_LONG).show()
            }

        }

        /**
         * Picks from external image media. The returned URI comes back under GALLERY_REQUEST_CODE
         * and is resolved by getImagePathFromGallery with fileSelection false.
         */
        private fun choosePhotoFromGallery(activity: Activity) {

            try {
                activity.startActivityForResult(Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST_CODE)
            } catch (e: Exception) {
                Toast.makeText(activity, CoreApplication.getInstance()?.getTranslatedValue(activity.getString(R.string.no_app_found)), Toast.LENGTH_LONG).show()
            }

        }

        /**
         * Turns the URI in data into a filesystem path. FetchFilePath handles results from the
         * any-type chooser and FetchImagePath handles gallery picks. Returns null when the intent
         * carries no URI.
         */
        fun getImagePathFromGallery(activity: Activity, data: Intent, fileSelection: Boolean): String? {
            return if (fileSelection) {
                data.data?.let { FetchFilePath.getPath(activity, it) }
            } else {
                data.data?.let { FetchImagePath.getPath(activity, it) }
            }
        }

        private fun chooseFile(activity: Activity) {
            var photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
            photoPickerIntent.type = "*/*"
            try {
                activity.startActivityForResult(photoPickerIntent, FILE_REQUEST_CODE)
            } catch (e: Exception) {
                Toast.makeText(activity, CoreApplication.getInstance()?.getTranslatedValue(activity.getString(R.string.no_app_found)), Toast.LENGTH_LONG).show()
            }

        }

        /**
         * With saveToFile, temp.jpg is decoded, fitted inside 1000x1000, turned upright and
         * written as JPEG quality 80 to a new timestamp-named file, whose path is returned.
         * temp.jpg is then deleted. Without saveToFile, the path of temp.jpg in that folder is
         * returned, or the folder itself when it is absent.
         */
        fun captureImageFromCamera(context: Context, saveToFile: Boolean): String {


            return if (saveToFile) {

                val folder = CommonUtils.getPrivateAlbumStorageDir(context)
                // The millisecond timestamp gives each saved capture its own file, so earlier
                // results are not overwritten.
                var imageFile = File(folder, "${System.currentTimeMillis()}.jpg")
                try {
                    imageFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // stays the folder itself when no temp.jpg is present
                var sdcardTempFile = File(folder)
                for (child in sdcardTempFile.listFiles()) {
                    if (child.name == "temp.jpg") {
                        sdcardTempFile = child
                        break
                    }
                }

                try {
                    var bmpFactoryOptions = BitmapFactory.Options()
                    // If temp.jpg was not found, sdcardTempFile is the folder and decodeFile
                    // returns null. Passing that null to the non-null parameter throws, the outer
                    // catch handles it, and the empty timestamp file's path is still returned.
                    val bm = BitmapFactory.decodeFile(sdcardTempFile.absolutePath, bmpFactoryOptions)
                    val scaledBitmap = scaleBitmapWithAspectRatio(bm, 1000, 1000)
                    // EXIF is read from the temp.jpg path because decoded bitmaps carry no
                    // metadata. Rotating after scaling means the matrix works on the smaller
                    // bitmap.
                    val rotatedBitmap = rotateImageIfRequired(scaledBitmap, sdcardTempFile.absolutePath)
                    try {
                        val fileOutputStream = FileOutputStream(imageFile)
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
                        fileOutputStream.flush()
                        fileOutputStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs whether or not decoding succeeded. When no temp.jpg was found, this points
                // at the folder, which File.delete removes only if it is empty.
                sdcardTempFile.delete()

                imageFile.absolutePath

            } else {

                // Returns the raw temp.jpg path with no scaling, rotation or deletion. The file
                // stays until the next capture overwrites it or a saveToFile call deletes it.
                val folderPath = CommonUtils.getPrivateAlbumStorageDir(context)

                // stays the folder itself when no temp.jpg is present
                var sdcardTempFile = File(folderPath)
                for (child in sdcardTempFile.listFiles()) {
                    if (child.name == "temp.jpg") {
                        sdcardTempFile = child
                        break
                    }
                }

                sdcardTempFile.absolutePath

            }

        }

        /**
         * Returns the largest power of two that keeps both halved dimensions at or above the
         * request, for use as BitmapFactory.Options.inSampleSize. options must already hold
         * outWidth/outHeight from a decode. Example: 4000x3000 asked for 1000x1000 gives halves of
         * 2000x1500. At 1 both halves pass, so the value becomes 2. At 2, 1500/2=750 < 1000 stops
         * the loop, so 2 is returned.
         */
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int { // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * Fits the bitmap inside maxWidth x maxHeight by scaling the longer side to its limit.
         * Example: 4000x3000 into 1000x1000 is landscape with ratio 4.0, so the height becomes 750
         * and the result is 1000x750. A square image larger than the box matches neither branch
         * and becomes exactly maxWidth x maxHeight, which keeps its ratio only because the box
         * passed here is square.
         */
        private fun scaleBitmapWithAspectRatio(bm: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            var maxWidth = maxWidth
            var maxHeight = maxHeight
            val width = bm.width
            val height = bm.height
            Log.v("Pictures", "Width and height are $width--$height")

            if (width <= maxWidth && height <= maxHeight) {
                // already small enough
                maxWidth = width
                maxHeight = height

            } else if (width > height) {
                // landscape
                val ratio = width.toFloat() / maxWidth
                maxHeight = (height / ratio).toInt()

            } else if (height > width) {
                // portrait
                val ratio = height.toFloat() / maxHeight
                maxWidth = (width / ratio).toInt()

            }

            Log.v("Pictures", "after scaling Width and height are $maxWidth--$maxHeight")

            // The filter flag true gives smoothed rather than nearest-neighbour sampling.
            return Bitmap.createScaledBitmap(bm, maxWidth, maxHeight, true)
        }

        /**
         * Reads the EXIF orientation from imagePath and rotates result by 90, 180 or 270 to match.
         * imagePath must be the file result came from. An unreadable file, an undefined
         * orientation, and flip or transpose values all return result unchanged.
         */
        fun rotateImageIfRequired(result: Bitmap,  imagePath: String ): Bitmap {
            var ei: ExifInterface? = null
            try {
                ei = ExifInterface(imagePath)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            if (ei == null) {
                return result
            } else {
                when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> return rotateImage(result, 90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> return rotateImage(result, 180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> return rotateImage(result, 270f)
                    else -> return result
                }
            }
        }

        /**
         * createBitmap sizes the output to the rotated bounds, so 90 and 270 swap width and
         * height. For example, 1000x750 becomes 750x1000.
         */
        private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
                    matrix, true)
        }

        /**
         * On API 23 and up, this collects the camera and storage permissions with translated
         * labels and opens the dialog only when PermissionChecker.getPermissions returns true. A
         * permission is added only when its translation is non-null, so a null CoreApplication
         * instance leaves the list empty. Below API 23, permissions are granted at install and the
         * dialog opens directly. A null activity opens nothing.
         */
        fun askForPermission(activity: Activity?, allowChooseFile: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permissions = java.util.ArrayList<Permissions>()
                CoreApplication.getInstance()?.getTranslatedValue(activity?.getString(R.string.camera).toString())?.let {
                    permissions.add(Permissions(Manifest.permission.CAMERA, it))
                }
                CoreApplication.getInstance()?.getTranslatedValue(activity?.getString(R.string.read_external_storage).toString())?.let {
                    permissions.add(Permissions(Manifest.permission.READ_EXTERNAL_STORAGE, it))
                }
                CoreApplication.getInstance()?.getTranslatedValue((activity?.getString(R.string.write_external_storage)).toString())?.let {
                    permissions.add(Permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, it))
                }
                if (activity != null && PermissionChecker.getPermissions(activity, permissions)) {
                    imageSelectionOptionDialog(activity, allowChooseFile)
                }
            } else {
                activity?.let { imageSelectionOptionDialog(it, allowChooseFile) }
            }
        }
    }
}
