/*
 * Loads custom typefaces, first from files in the app's external Downloads directory and then from
 * the "font/" asset folder, and downloads those files in the background. A DownloadFontFileFromURL
 * task must have written a font before setCustomFont can find it under the same title through
 * getFontPath. Each task streams a URL into a shared "temp" file, then copies it to the title's
 * path after checking that the path stays inside the directory. Only the task whose number equals
 * the total runs the completion step.
 */
package com.jalrotec.tac.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import com.jalrotec.tac.home.HomeActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

public class FontUtils {
    private static final String TAG = "FontUtils";
    public static Typeface resultedTypeFace;

    /**
     * set custom font
     *
     * @param customFontName - name of custom font
     * @param textView       - textView where will be set
     * @param context        - context activity
     */
    public static void setCustomFont(String customFontName, TextView textView, Context context) {
        // Stays null when no name is given or when both the file load and the asset load fail; in
        // that case nothing is applied and resultedTypeFace keeps its earlier value.
        Typeface tf = null;
        if (customFontName != null) {
            try {
                File f = new File(getFontPath(context, customFontName));
                // A missing or unusable file throws here, which sends control to the asset
                // fallback.
                tf = Typeface.createFromFile(f);
            } catch (Exception e1) {
                e1.printStackTrace();
                try {
                    tf = Typeface.createFromAsset(context.getAssets(), "font/" + customFontName);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        try {
            if (tf != null) {
                if (textView != null) {
                    textView.setTypeface(tf);
                } else {
                    // With no view to apply it to, the typeface is kept in the shared static
                    // field, replacing whatever an earlier call stored.
                    resultedTypeFace = tf;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFontPath(Context context, String fontTitle) {
        // Joins the directory and title with "/"; an empty title yields the directory path with a
        // trailing slash, which getFontFileInFolder uses as its base.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + fontTitle;
    }

    private static File getFontFileInFolder(Context context, String fontTitle) throws IOException {
        File baseDir = new File(getFontPath(context, "")).getCanonicalFile();
        File fontFile = new File(getFontPath(context, fontTitle)).getCanonicalFile();
        // Canonical paths resolve ".." and symbolic links, so a title such as "../x" fails the
        // prefix test and throws. An empty title also throws, because its file is the base
        // directory itself.
        if (!fontFile.getPath().startsWith(baseDir.getPath() + File.separator)) {
            throw new IOException("Invalid font file name: " + fontTitle);
        }
        return fontFile;
    }


    /**
     * Execute with the font URL as the first parameter and the file name as the second; the result
     * passed on is always null.
     */
    public static class DownloadFontFileFromURL extends AsyncTask<String, String, String> {
        private final WeakReference<Activity> weakReference;
        private final int totalFonts;
        private final FontDownloadCompleteCallback fontDownloadCompleteCallback;
        /**
         * Completion fires only when this equals totalFonts, so with three fonts numbered 1 to 3,
         * only the third task's onPostExecute runs it.
         */
        private final int currentDownloadingFont;


        public DownloadFontFileFromURL(Activity activity, int numberOfFont, int currentFont, FontDownloadCompleteCallback callback) {
            weakReference = new WeakReference<>(activity);
            totalFonts = numberOfFont;
            currentDownloadingFont = currentFont;
            fontDownloadCompleteCallback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... fontUrLAndTitle) {
            try {
                Log.d(TAG, "Downloading font " + currentDownloadingFont + " of " + totalFonts);
                // If the activity has been collected, get() returns null and the path lookup
                // throws, which the catch below logs.
                File outputFile = getFontFileInFolder(weakReference.get(), fontUrLAndTitle[1]);
                URL fontURL = new URL(fontUrLAndTitle[0]);
                URLConnection connection = fontURL.openConnection();
                connection.connect();

                try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192)) {

                    File tempFile = new File(getFontPath(weakReference.get(), "temp"));
                    // The whole response lands in the temp file first, so a failure mid-download
                    // throws before outputFile is opened and leaves any existing font file
                    // untouched.
                    try (OutputStream output = new FileOutputStream(tempFile)) {
                        byte[] data = new byte[1024];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                    }

                    try (InputStream tempInput = new FileInputStream(tempFile)) {
                        try (OutputStream fontOutput = new FileOutputStream(outputFile)) {

                            byte[] fontData = new byte[1024];
                            int fontCount;
                            while ((fontCount = tempInput.read(fontData)) != -1) {
                                fontOutput.write(fontData, 0, fontCount);
                            }
                        }
                    }

                    input.close();
                    tempFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are only logged; onPostExecute still runs afterwards, so the
                // last-numbered task triggers completion even when its own download failed.
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }

            return null;

        }

        @Override
        protected void onPostExecute(String fileUrl) {
            super.onPostExecute(fileUrl);
            if (totalFonts == currentDownloadingFont) {
                // A supplied callback takes precedence over the default, which opens HomeActivity
                // and finishes the activity, and which happens only while the activity is still
                // reachable.
                if (fontDownloadCompleteCallback != null) {
                    fontDownloadCompleteCallback.fontDownloadComplete();
                } else {
                    if (weakReference != null && weakReference.get() != null) {
                        Intent intent = new Intent(weakReference.get(), HomeActivity.class);
                        weakReference.get().startActivity(intent);
                        weakReference.get().finish();
                    }
                }
            }
        }
    }

}
