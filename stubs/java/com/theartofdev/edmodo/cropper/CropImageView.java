// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry serves: a
// FrameLayout that shows the image given to setImageUriAsync (decoded off the main thread, with an
// optional progress bar) or setImageBitmap. There is no crop window to drag: getCroppedImage returns
// the largest centred part of the image with the set aspect ratio, or the whole image when the aspect
// ratio is not fixed.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;

/**
 * Holds one bitmap and shows it in an inner ImageView, loading it from a Uri on a worker thread
 * when setImageUriAsync is used. getCroppedImage cuts a centred part with the set aspect ratio
 * from that bitmap.
 */
public class CropImageView extends FrameLayout {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }

    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        public CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private Uri loadingUri;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private CropShape cropShape = CropShape.RECTANGLE;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean autoZoomEnabled = true;
    private boolean showProgressBar = true;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setImageUriAsync(final Uri uri) {
        loadingUri = uri;
        progressBar.setVisibility(showProgressBar ? View.VISIBLE : View.GONE);
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.e("CropImageView", "Can't load " + uri, e);
                }
                final Bitmap result = decoded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingUri != uri) return;
                        loadingUri = null;
                        progressBar.setVisibility(View.GONE);
                        if (result != null) setImageBitmap(result);
                    }
                });
            }
        }, "CropImageView-load").start();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    /**
     * In this stub the guidelines, crop shape and auto zoom are only stored, and nothing is drawn
     * or zoomed. The library draws them on its crop window and zooms to that window.
     */
    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        switch (scaleType) {
            case CENTER:
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case CENTER_CROP:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CENTER_INSIDE:
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
        }
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        this.autoZoomEnabled = autoZoomEnabled;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
        progressBar.setVisibility(showProgressBar && loadingUri != null ? View.VISIBLE : View.GONE);
    }

    /**
     * This stub stores the listener but never calls it, since it has no getCroppedImageAsync. The
     * library calls it when an asynchronous crop finishes.
     */
    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (!fixedAspectRatio) return Bitmap.createBitmap(bitmap, 0, 0, width, height);
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        cropWidth = Math.max(cropWidth, 1);
        cropHeight = Math.max(cropHeight, 1);
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
