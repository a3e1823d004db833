/*
 * Shows a PDF picked from a menu entry. onCreate turns the entry's value into an http or https
 * URL, and onResume downloads it into app-private storage under a name built from the menu title,
 * unless that file is already there. A new PDFView is then built over the local file. The fragment
 * acts as the viewer's load, page-change and error listener: it records the current page so it can
 * be restored after recreation, and hides the parent activity's progress indicator when loading
 * ends or fails.
 */
package com.jalrotec.tac.pdf

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.RelativeLayout
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.shockwave.pdfium.PdfDocument
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.FragmentPdfViewBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.utils.Coroutines
import com.jalrotec.tac.utils.OrientationChangeHelper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class PdfViewFragment : HomeFragment, OnPageChangeListener, OnLoadCompleteListener ,
    OnPageErrorListener, OnErrorListener {

    companion object {
        /**
         * The menu passed here is kept only in the field; after the system recreates the fragment,
         * onCreate reads it back from the saved state.
         */
        fun newInstance(menu: Menu?) = PdfViewFragment(menu)
    }

    private val TAG: String = PdfViewFragment::class.java.simpleName
    private lateinit var binding: FragmentPdfViewBinding
    private var mPdfUrl: String? = null
    private var isPdfShare: Boolean = false
    /**
     * Last page reported by onPageChanged; it is saved with the instance state and passed as
     * defaultPage, so reopening lands on the same page.
     */
    private var pageNumber: Int = 0
    internal var currentMenu: Menu? = null

    /**
     * Used when the fragment is recreated, in which case currentMenu comes from savedInstanceState
     * in onCreate.
     */
    constructor() : super()
    constructor(menu: Menu?) : this() {
        currentMenu = menu
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPdfViewBinding.inflate(inflater, container, false)
        setRootView(binding.root)

        getParentActivity()?.setOrientationChangeListener(this)
        return binding.root
    }

    override fun onAppStateCall() {

    }

    override fun onResume() {
        super.onResume()
        // mPdfUrl stays null when the menu has no usable value, so nothing loads; otherwise every
        // resume rebuilds the viewer from the local copy or downloads it.
        mPdfUrl?.let {
            Log.d(TAG, "onResume: ${currentMenu?.title}")
            Log.d(TAG, "onResume: ${mPdfUrl}")
            downloadPdf()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The restore must come before currentMenu is read below, so a recreated fragment still
        // finds its URL.
        savedInstanceState?.let {
            currentMenu = it.getParcelable("currentMenu")
            setFromTabMenu(it.getBoolean("isFromTabMenu"))
            pageNumber = it.getInt("pageNumber")
        }
        currentMenu?.let {

            val urlValue = it.value
            if (urlValue != null && (urlValue.isNotEmpty() || isFromTabMenu())) {

                // Prefix a scheme when the value has none
                val url: String = if (!urlValue.startsWith("http"))
                    (if (URLUtil.isHttpUrl(urlValue)) "http://" else "https://") + urlValue
                else
                    urlValue
                isPdfShare = it.pdf_share
                mPdfUrl = url
            } else
                getParentActivity()?.setPdfReadyToShare(false, isPdfShare)

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
        outState.putBoolean("isFromTabMenu", isFromTabMenu())
        outState.putInt("pageNumber", pageNumber)
    }

    // Downloads the PDF only when no local copy named after the menu title exists
    private fun downloadPdf() {

        if (getParentActivity() != null) {
            val file = File(getParentActivity()?.filesDir, pdfFileName())
            Log.d(TAG, "downloadPdf: ${!file.exists()}")
            // Only existence is checked, so a copy from an earlier download is reused and never
            // refreshed; a failed download deletes its file so the next resume tries again.
            if (!file.exists()) {
                DownloadFileFromURL().execute(mPdfUrl)
            } else
            {
                getParentActivity()?.showProgress(true)
                openLocalPdfFile()
            }

        }
    }

    internal fun openLocalPdfFile() {
        try {
            val pdfFile = File(getParentActivity()?.filesDir, pdfFileName())
            displayFromUri(pdfFile)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The title "A/B" gives "A_B.pdf", and a null title gives "null.pdf". Replacing the separator
     * keeps the name a plain file in filesDir, which openFileOutput requires.
     */
    private fun pdfFileName(): String =
        "${currentMenu?.title}.pdf".replace(File.separatorChar, '_')

    private fun displayFromUri(uri: File) {

        try {
            // Drops the previous viewer so repeated resumes don't stack views; loadComplete
            // expects the PDFView at child 0.
            if (binding.relativeLayout.childCount>0)
                binding.relativeLayout.removeViewAt(0)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            val pdfView = PDFView(context, null)
            pdfView.setLayoutParams(params);
            binding.relativeLayout.addView(pdfView)
            pdfView.setBackgroundColor(Color.WHITE);
            pdfView.setNestedScrollingEnabled(true);
            pdfView.fromFile(uri)
                .defaultPage(pageNumber)
                .enableDoubletap(true)
                .enableAnnotationRendering(true)
                .scrollHandle(DefaultScrollHandle(getParentActivity()))
                .pageFitPolicy(FitPolicy.WIDTH)
                .spacing(10)
                .onLoad(this)
                .onPageChange(this)
                .onPageError(this)
                .onError(this)
                .load()
            // Sharing is offered only outside tab menus, and only once a viewer has been set up.
            if (!isFromTabMenu())
                getParentActivity()?.setPdfReadyToShare(true, isPdfShare)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun loadComplete(nbPages: Int) {
        Log.w(TAG, "pageCount = $nbPages")
        try {
            // Relies on displayFromUri having placed the PDFView as the only child.
            val pdf = binding.relativeLayout.getChildAt(0) as PDFView
            val toc = pdf.getTableOfContents()
            printBookmarksTree(toc, "-")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        getParentActivity()?.showProgress(false)
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        pageNumber = page
        Log.d(TAG, "onPageChanged: $page")
        Log.d(TAG, "onPageChanged: $pageCount")
    }

    override fun onPageError(page: Int, t: Throwable) {
        Log.e(TAG, "onPageError: $page", t)
        getParentActivity()?.showProgress(false)
    }

    override fun onError(t: Throwable) {
        Log.e(TAG, "onError: ", t)
        getParentActivity()?.showProgress(false)
    }

    private fun printBookmarksTree(
        tree: List<PdfDocument.Bookmark>,
        sep: String
    ) {
        for (b in tree) {
            if (b.hasChildren()) {
                // Each nesting level gets one more dash in the separator.
                printBookmarksTree(b.getChildren(), "$sep-")
            }
        }
    }


    inner class DownloadFileFromURL {

        /**
         * Shows progress, runs the copy in the first block on the IO side, then opens the file
         * from the second block on the main thread. Exceptions are caught inside the first block,
         * so openLocalPdfFile runs whether or not the copy succeeded.
         */
        fun execute(pdfUrl: String?) {

            getParentActivity()?.showProgress(true)
            Coroutines.ioThenMain(
                {

                    var output: FileOutputStream? = null
                    var input: BufferedInputStream? = null

                    val bytes = ByteArray(1024)
                    try {

                        val url = URL(pdfUrl)

                        val conn = url.openConnection()
                        conn.connect()
                        input = BufferedInputStream(
                            conn.getInputStream(),
                            8192
                        )
                        output = getParentActivity()?.openFileOutput(
                            pdfFileName(),
                            Context.MODE_PRIVATE
                        )
                        // Copies in 1024-byte chunks until read returns -1 at end of stream; a
                        // null output from a missing activity discards the data.
                        var read = input.read(bytes)
                        while (read != -1) {
                            output?.write(bytes, 0, read)
                            read = input.read(bytes)
                        }
                        output?.flush()
                        output?.close()
                        input.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Removes any partial file so that downloadPdf does not treat it as a
                        // complete copy.
                        getParentActivity()?.deleteFile(pdfFileName())
                    } finally {
                        // The streams may already be closed on the success path; runCatching
                        // swallows any error from closing them again.
                        runCatching { output?.close() }
                        runCatching { input?.close() }
                    }
                },
                {
                    openLocalPdfFile()
                })

        }
    }
}
