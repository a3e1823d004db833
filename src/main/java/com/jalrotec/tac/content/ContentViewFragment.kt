/*
 * Builds a page from one Menu's content list each time the view is created: the root takes the
 * menu's background colour, and the items are turned in order into Picasso-loaded ImageViews sized
 * by device width and aspect ratio, transparent WebViews with their own link handling, or a
 * BannerSlider that opens a fullscreen gallery. backContainerTopMargin carries a pending top
 * offset into the next item's margin, and childCounterMainContainer lets a loaded "fixed" image
 * push the following mainContainer child down through updateLayoutWithFixedMargin. WebViews
 * receive global CSS from injectCSS when their page finishes, and the menu survives recreation
 * through the saved instance state.
 */
package com.jalrotec.tac.content

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.net.toUri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.FragmentContentViewBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.home.HomeFragment
import com.jalrotec.tac.picasa.FullscreenGalleryActivity
import com.jalrotec.tac.picasa.MediaContent
import com.jalrotec.tac.utils.ColorUtils
import ss.com.bannerslider.banners.Banner
import ss.com.bannerslider.banners.RemoteBanner
import ss.com.bannerslider.views.BannerSlider

class ContentViewFragment : HomeFragment {

    /**
     * Menu whose background and content list drive buildUI; when it is null, or its background or
     * content list is null, the page stays empty. Set by the one-argument constructor or restored
     * in onCreate.
     */
    private var currentMenu: Menu? = null

    /**
     * Reused list handed to the fullscreen gallery; created in onCreate and cleared and refilled
     * on every banner click, so it holds the values of the slideshow clicked last.
     */
    private var mData: ArrayList<MediaContent>? = null

    /**
     * Counts the views this fragment has added to mainContainer, so it matches the child index of
     * the next view to be added. The "fixed" branch reads it when the item is processed, before
     * the bitmap arrives.
     */
    private var childCounterMainContainer: Int = 0
    /**
     * Top offset waiting to be added to the next item's top margin. Every item that builds layout
     * parameters adds it and then resets it to zero, so an offset is consumed by one item only;
     * only a loaded "fixed" image sets it to a non-zero value.
     */
    private var backContainerTopMargin = 0

    /**
     * Assigned in onCreateView; buildUI and updateLayoutWithFixedMargin read it, so neither may
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentContentViewBinding

    /**
     * Used when the system recreates the fragment; currentMenu then comes only from the saved
     * state restored in onCreate.
     */
    constructor() : super()

    /**
     * Reached through newInstance; the menu is not put into the arguments bundle, so across
     * recreation it is kept only by onSaveInstanceState.
     */
    constructor(menu: Menu) : super() {
        this.currentMenu = menu
    }

    /**
     * Restores the menu written by onSaveInstanceState under the key "currentMenu"; on a first
     * creation the bundle is null and the constructor's menu stays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            currentMenu = it.getParcelable("currentMenu")
        }
        // A fresh, empty gallery list on every creation; it is filled only when a banner is
        // clicked.
        mData = ArrayList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes under the same key that onCreate reads; the menu must be Parcelable for this
        // bundle call.
        outState.putParcelable("currentMenu", currentMenu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentContentViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the content only once the binding's views exist, and again each time the view is
        // recreated.
        buildUI()
    }


    /**
     * Walks contentList once, adding views to mainContainer or backContainer; image sizing,
     * margins of loaded images and link handling happen later in callbacks, so the layout keeps
     * filling in after this returns.
     */
    private fun buildUI() {
        // Reset because onViewCreated can run again on the same instance with a freshly inflated
        // container, and the counter must again match that container's child count.
        childCounterMainContainer = 0
        backContainerTopMargin = 0
        currentMenu?.also { menu ->
            val background = menu.background
            val contentList = menu.contentList
            if (background != null && contentList != null) {
                // Any value containing '#' is handed to ColorUtils.parseColor; any other value
                // gives black.
                val color =
                    if (background.contains("#"))
                        ColorUtils.parseColor(background)
                    else Color.BLACK
                binding.root.setBackgroundColor(color)
                // A manual index instead of a for loop lets the "backpanel" branch skip the text
                // area it consumes before the shared increment at the end.
                var index = 0
                while (index < contentList.size) {
                    val contentItem = contentList[index]
                    // Items of type "file" are split by kind; an unknown kind adds nothing, and
                    // "fixed" or "standard" with a null src add nothing either.
                    if (contentItem.type == "file") {
                        val srcUrl = contentItem.src
                        when (contentItem.kind) {
                            "fixed" -> {
                                // Raw layoutParams.height of mainContainer, read once per fixed
                                // item; for MATCH_PARENT or WRAP_CONTENT this is the constant -1
                                // or -2, not a pixel height.
                                val heightTmp = binding.mainContainer.layoutParams.height
                                if (srcUrl != null) {
                                    val sourceUri = srcUrl.toUri()
                                    val image = ImageView(parentActivity)
                                    val layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    // The top margin stacks heightTmp, any pending offset and the
                                    // item's paddingTop; the item's padding values are applied as
                                    // margins.
                                    layoutParams.setMargins(
                                        contentItem.paddingLeft,
                                        heightTmp + backContainerTopMargin + contentItem.paddingTop,
                                        contentItem.paddingRight,
                                        contentItem.paddingBottom
                                    )
                                    backContainerTopMargin = 0
                                    image.scaleType = ImageView.ScaleType.FIT_CENTER
                                    // Captured before the counter moves on: it equals the
                                    // mainContainer index the next added view will take, which is
                                    // the view the callback later shifts down.
                                    val nextChildIndex = childCounterMainContainer
                                    // The callback, not this call, sizes the view; layoutParams
                                    // and nextChildIndex are captured by the anonymous Target and
                                    // used once the bitmap arrives.
                                    Picasso.get().load(sourceUri).into(keepTarget(image, object : Target {
                                        override fun onBitmapLoaded(
                                            bitmap: Bitmap?,
                                            from: Picasso.LoadedFrom
                                        ) {
                                            // A null bitmap falls back to 200 by 200, a ratio of
                                            // 1, so the view becomes a square as wide as the
                                            // device.
                                            val width = bitmap?.width ?: 200
                                            val height = bitmap?.height ?: 200
                                            // Height over width as a float; for an 800 by 400
                                            // bitmap koef is 0.5, and a deviceWidth of 1080 gives
                                            // a height of 540.
                                            val koef = height.toFloat() / width
                                            layoutParams.height =
                                                (AppCore.getInstance().deviceWidth * koef).toInt()
                                            // If this runs before buildUI reaches the next item,
                                            // that item picks up the height through its top
                                            // margin; if it runs later, the field stays set until
                                            // the next buildUI resets it.
                                            backContainerTopMargin = layoutParams.height
                                            image.setImageBitmap(bitmap)
                                            // Assigning layoutParams here is what applies both the
                                            // margins chosen earlier and the computed height.
                                            image.layoutParams = layoutParams
                                            Log.e("***", "$childCounterMainContainer fixed_view")
                                            // Passes nextChildIndex + 1 because
                                            // updateLayoutWithFixedMargin subtracts one; with two
                                            // views already in mainContainer the shift lands on
                                            // child 2, the first view added after this image. If
                                            // that child does not exist yet, nothing moves.
                                            updateLayoutWithFixedMargin(
                                                nextChildIndex + 1,
                                                backContainerTopMargin
                                            )
                                        }

                                        override fun onBitmapFailed(
                                            e: Exception?,
                                            errorDrawable: Drawable?
                                        ) {
                                        }

                                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                                    }))
                                    // The fixed image lives in backContainer, so
                                    // childCounterMainContainer does not change; its place in the
                                    // mainContainer flow is reproduced only by the margin added to
                                    // the following child.
                                    binding.backContainer.addView(image)
                                }
                            }
                            "standard" -> {
                                if (srcUrl != null) {
                                    val sourceUri = srcUrl.toUri()
                                    val image = ImageView(parentActivity)
                                    val layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    layoutParams.setMargins(
                                        contentItem.paddingLeft,
                                        backContainerTopMargin + contentItem.paddingTop,
                                        contentItem.paddingRight,
                                        contentItem.paddingBottom
                                    )
                                    backContainerTopMargin = 0
                                    image.scaleType = ImageView.ScaleType.FIT_CENTER
                                    // Until the bitmap arrives the view has the container's
                                    // default parameters; the margins and computed height take
                                    // effect only when onBitmapLoaded assigns layoutParams, and
                                    // never if the load fails.
                                    Picasso.get().load(sourceUri).into(keepTarget(image, object : Target {
                                        override fun onBitmapLoaded(
                                            bitmap: Bitmap?,
                                            from: Picasso.LoadedFrom
                                        ) {
                                            val width = bitmap?.width ?: 200
                                            val height = bitmap?.height ?: 200
                                            val koef = height.toFloat() / width
                                            layoutParams.height =
                                                (AppCore.getInstance().deviceWidth * koef).toInt()
                                            image.setImageBitmap(bitmap)
                                            image.layoutParams = layoutParams
                                        }

                                        override fun onBitmapFailed(
                                            e: Exception?,
                                            errorDrawable: Drawable?
                                        ) {
                                        }

                                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                                    }))
                                    binding.mainContainer.addView(image)
                                    // Counted at once, not in the callback, so the counter stays
                                    // equal to mainContainer's child count for a later fixed item.
                                    childCounterMainContainer++
                                }
                            }
                            "backpanel" -> {
                                // A RelativeLayout stacks its children, so the image added first
                                // is drawn beneath the overlay container added last.
                                val backContainer = RelativeLayout(parentActivity)
                                backContainer.layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                binding.mainContainer.addView(backContainer)
                                // Counted even when src is null, because the panel itself is added
                                // to mainContainer in every case.
                                childCounterMainContainer++
                                if (srcUrl != null) {
                                    val sourceUri = srcUrl.toUri()
                                    val image = ImageView(parentActivity)
                                    // RelativeLayout parameters, since this image's parent is the
                                    // panel rather than mainContainer.
                                    val layoutParams =
                                        RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT
                                        )
                                    layoutParams.setMargins(
                                        contentItem.paddingLeft,
                                        backContainerTopMargin + contentItem.paddingTop,
                                        contentItem.paddingRight,
                                        contentItem.paddingBottom
                                    )
                                    backContainerTopMargin = 0
                                    image.scaleType = ImageView.ScaleType.FIT_CENTER
                                    Picasso.get().load(sourceUri).into(keepTarget(image, object : Target {
                                        override fun onBitmapLoaded(
                                            bitmap: Bitmap?,
                                            from: Picasso.LoadedFrom
                                        ) {
                                            val width = bitmap?.width ?: 200
                                            val height = bitmap?.height ?: 200
                                            val koef = height.toFloat() / width
                                            layoutParams.height =
                                                (AppCore.getInstance().deviceWidth * koef).toInt()
                                            image.setImageBitmap(bitmap)
                                            image.layoutParams = layoutParams
                                        }

                                        override fun onBitmapFailed(
                                            e: Exception?,
                                            errorDrawable: Drawable?
                                        ) {
                                        }

                                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                                    }))
                                    backContainer.addView(image)
                                }
                                // Full-size overlay inside the panel; it receives the inner
                                // WebView and is added to the panel after the image so it sits on
                                // top.
                                val relativeContainer = LinearLayout(parentActivity)
                                relativeContainer.layoutParams =
                                    RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT
                                    )
                                // a following "backpanel-inner" text area is drawn on top of the back panel
                                val nextIndex = index + 1
                                if (nextIndex < contentList.size) {
                                    val buffItem = contentList[nextIndex]
                                    // Only the immediately following item is checked; any other
                                    // item is processed normally on the next pass of the loop.
                                    if (buffItem.type == "textarea" && buffItem.kind == "backpanel-inner") {
                                        val mWebView =
                                            parentActivity?.let { WebView(it) }
                                        mWebView?.webViewClient =
                                            object : WebViewClient() {
                                                override fun shouldOverrideUrlLoading(
                                                    view: WebView?,
                                                    request: WebResourceRequest?
                                                ): Boolean {
                                                    // Returning true tells the WebView the app has
                                                    // handled the link and it must not load it; the
                                                    // final branch keeps the default behaviour.
                                                    val mRequest = request?.url

                                                    return if (mRequest?.scheme?.startsWith("tappedimage") == true) {
                                                        val imageURL: String? =
                                                            mRequest.toString()
                                                        val posImageTag =
                                                            imageURL?.removePrefix("tappedimage://url=<")
                                                        val urlClean =
                                                            posImageTag?.removeSuffix(">")
                                                        val imageArray = ArrayList<String>()
                                                        imageArray.add(urlClean!!)
                                                        // The one-item list and position 0 are sent as a
                                                        // local broadcast with the HomeActivity
                                                        // fullscreen-image action.
                                                        val intent = Intent(
                                                            HomeActivity.HOME_ACTIVITY_ACTION_OPEN_IMAGE_FULLSCREEN
                                                        )
                                                        intent.putExtra(
                                                            "imageplaceholder",
                                                            imageArray as java.io.Serializable
                                                        )
                                                        intent.putExtra("imageposition", 0)
                                                        LocalBroadcastManager.getInstance(
                                                            parentActivity!!
                                                        ).sendBroadcast(intent)

                                                        true
                                                    } else if (mRequest?.scheme?.startsWith("http") == true) {
                                                        val externalLink =
                                                            mRequest.toString()
                                                        val browse =
                                                            Intent(
                                                                Intent.ACTION_VIEW,
                                                                externalLink.toUri()
                                                            )
                                                        startActivity(browse)
                                                        true
                                                    } else if (mRequest?.scheme?.startsWith("mailto") == true) {
                                                        val externalLink =
                                                            mRequest.toString()
                                                        val browse =
                                                            Intent(
                                                                Intent.ACTION_VIEW,
                                                                externalLink.toUri()
                                                            )
                                                        startActivity(browse)
                                                        true
                                                    } else {
                                                        super.shouldOverrideUrlLoading(
                                                            view,
                                                            request
                                                        )
                                                    }
                                                }

                                                override fun onPageFinished(
                                                    webView: WebView?,
                                                    url: String?
                                                ) {
                                                    // CSS is injected after every finished page load,
                                                    // since the document must exist before a style
                                                    // element can be appended to its head.
                                                    webView?.let { injectCSS(it) }
                                                }
                                            }
                                        val layout =
                                            LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                        // Margins come from the back panel item's padding values.
                                        layout.setMargins(
                                            contentItem.paddingLeft,
                                            backContainerTopMargin + contentItem.paddingTop,
                                            contentItem.paddingRight,
                                            contentItem.paddingBottom
                                        )
                                        backContainerTopMargin = 0
                                        mWebView?.layoutParams = layout
                                        // The item's value is placed as HTML inside a span
                                        // carrying this inline font style.
                                        val baseFont = "font-family: 'Roboto'; font-size: 20"
                                        val content =
                                            "<span style=\"$baseFont\">" + buffItem.value + "</span>"
                                        val s = mWebView?.settings
                                        if (s != null) {
                                            // JavaScript is enabled so the script that injectCSS
                                            // runs on the page can take effect.
                                            s.javaScriptEnabled = true
                                        }
                                        // Loaded from a string as UTF-8 HTML with no base URL.
                                        mWebView?.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                                        // A colour of 0 is fully transparent, so the panel image
                                        // shows through behind the text.
                                        mWebView?.setBackgroundColor(0)
                                        relativeContainer.addView(mWebView)
                                        // the inner text area has been consumed here
                                        index = nextIndex
                                    }
                                }
                                // Added even when no inner text area follows, leaving an empty
                                // overlay on the panel.
                                backContainer.addView(relativeContainer)
                            }
                        }
                    } else if (contentItem.type == "textarea") {
                        // A text area with a null value is skipped and adds no view.
                        contentItem.value?.let { itemValue ->
                            val mWebView =
                                parentActivity?.let { WebView(it) }
                            // Same link routing as the back panel's inner text area.
                            mWebView?.webViewClient =
                                object : WebViewClient() {
                                    override fun shouldOverrideUrlLoading(
                                        view: WebView?,
                                        request: WebResourceRequest?
                                    ): Boolean {
                                        val mRequest = request?.url
                                        return if (mRequest?.scheme?.startsWith("tappedimage") == true) {
                                            val imageURL: String? = mRequest.toString()
                                            val posImageTag =
                                                imageURL?.removePrefix("tappedimage://url=<")
                                            val urlClean = posImageTag?.removeSuffix(">")
                                            val imageArray = ArrayList<String?>()
                                            imageArray.add(urlClean)
                                            val intent = Intent(
                                                HomeActivity.HOME_ACTIVITY_ACTION_OPEN_IMAGE_FULLSCREEN
                                            )
                                            // ArrayList is Serializable, so this resolves to the
                                            // same Serializable extra as the explicit cast in the
                                            // back panel branch.
                                            intent.putExtra("imageplaceholder", imageArray)
                                            intent.putExtra("imageposition", 0)
                                            LocalBroadcastManager.getInstance(parentActivity!!)
                                                .sendBroadcast(intent)
                                            true
                                        } else if (mRequest?.scheme?.startsWith("http") == true) {
                                            val externalLink = mRequest.toString()
                                            val browse =
                                                Intent(Intent.ACTION_VIEW, externalLink.toUri())
                                            startActivity(browse)
                                            true
                                        } else if (mRequest?.scheme?.startsWith("mailto") == true) {
                                            val externalLink = mRequest.toString()
                                            val browse =
                                                Intent(Intent.ACTION_VIEW, externalLink.toUri())
                                            startActivity(browse)
                                            true
                                        } else {
                                            super.shouldOverrideUrlLoading(view, request)
                                        }
                                    }

                                    override fun onPageFinished(
                                        webView: WebView,
                                        url: String?
                                    ) {
                                        injectCSS(webView)
                                    }
                                }
                            val layout =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            layout.setMargins(
                                contentItem.paddingLeft,
                                backContainerTopMargin + contentItem.paddingTop,
                                contentItem.paddingRight,
                                contentItem.paddingBottom
                            )
                            backContainerTopMargin = 0
                            mWebView?.layoutParams = layout
                            // Counted right after adding, keeping the counter in step with
                            // mainContainer's child count.
                            binding.mainContainer.addView(mWebView)
                            childCounterMainContainer++
                            Log.e("***", "$childCounterMainContainer textarea")
                            // This style names base_font as the family, whereas back panel text
                            // names 'Roboto'.
                            val baseFont = "font-family: base_font; font-size: 20"
                            val content = "<span style=\"$baseFont\">$itemValue</span>"
                            val s = mWebView?.settings
                            if (s != null) {
                                s.javaScriptEnabled = true
                            }
                            mWebView?.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                            // Transparent, so whatever lies behind the WebView shows through.
                            mWebView?.setBackgroundColor(0)
                        }
                    } else {
                        // Any type other than file, textarea or slideshow is ignored.
                        if (contentItem.type == "slideshow") {
                            val banner: BannerSlider = BannerSlider(parentActivity, null)
                            val layout =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            layout.setMargins(
                                contentItem.paddingLeft,
                                backContainerTopMargin + contentItem.paddingTop,
                                contentItem.paddingRight,
                                contentItem.paddingBottom
                            )
                            backContainerTopMargin = 0
                            // One tenth of the device width; the banner height is three tenths
                            // plus 50, so a width of 1080 gives 108 * 3 + 50 = 374.
                            val screenRatio: Float =
                                AppCore.getInstance().deviceWidth.toFloat() / 10F
                            layout.height = (screenRatio * 3).toInt() + 50
                            // The slider's own viewHeight is kept equal to the layout height.
                            banner.viewHeight = layout.height
                            banner.layoutParams = layout
                            val remoteBanners: MutableList<Banner> = ArrayList()
                            // With no value list the banner is still added, but empty and without
                            // a click listener.
                            if (contentItem.valueList != null) {
                                for (i in 0 until contentItem.valueList.size) {
                                    // Each entry becomes one RemoteBanner in the same order used
                                    // for the gallery list below, so a clicked position maps to
                                    // the same entry.
                                    remoteBanners.add(RemoteBanner(contentItem.valueList[i]))
                                }
                                banner.setBanners(remoteBanners)
                                banner.setOnBannerClickListener {
                                    // The shared list is rebuilt from this slideshow's values on
                                    // each click, replacing whatever an earlier slideshow put
                                    // there.
                                    mData!!.clear()
                                    for (i in contentItem.valueList.indices) {
                                        val mediaContent =
                                            MediaContent(contentItem.valueList[i])
                                        mData!!.add(mediaContent)
                                    }
                                    val fullscreenIntent =
                                        Intent(parentActivity, FullscreenGalleryActivity::class.java)
                                    // it is the clicked banner's position, used as the gallery's
                                    // starting index.
                                    fullscreenIntent.putExtra(ARG_INDEX, it)
                                    // MediaContent must be Parcelable for this list extra.
                                    fullscreenIntent.putParcelableArrayListExtra(
                                        ARG_MEDIA_PARAM,
                                        mData
                                    )
                                    // Started from parentActivity; if that is null, the click does
                                    // nothing.
                                    parentActivity?.startActivity(fullscreenIntent)
                                }
                            }
                            binding.mainContainer.addView(banner)
                            childCounterMainContainer++
                        }
                    }
                    index++
                }
            }
        }

    }


    /**
     * Reads the global content CSS and appends it to the page as a style element; an empty setting
     * leaves the page untouched, and any exception is printed and swallowed, so a failure here is
     * only logged.
     */
    internal fun injectCSS(mWebView: WebView) {
        try {
            val contentCSS =
                AppCore.getInstance().uiSettings.globalContentCSS
            Log.d("ContentViewFragment", "injectCSS: getContentCSS $contentCSS")
            if (contentCSS.isEmpty()) {
                return
            }
            // The CSS is placed inside a single-quoted JavaScript string, which cannot span lines.
            // Newlines are removed for that reason, and backslashes and single quotes are escaped
            // so they stay inside the string.
            val fileContents = contentCSS.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "")
            // With the escaping above, CSS such as a'b becomes a\'b and a\b becomes a\\b;
            // backslashes are doubled first so the ones added for quotes stay single. The result
            // is wrapped in a self-invoking function that creates a style element and appends it
            // to the document head.
            val js =
                "javascript:(function() {" +
                        "var style = document.createElement('style');" +
                        "style.innerHTML= '$fileContents';" +
                        "document.head.appendChild(style);" +
                        "})()"
            val jsContents = js.replace("\n", "")
            // evaluateJavascript exists from KitKat on; older versions run the same javascript:
            // URL through loadUrl.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(jsContents, null)
            } else {
                mWebView.loadUrl(jsContents)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Overrides the HomeFragment hook with no action.
     */
    override fun onAppStateCall() {}


    /**
     * Keeps the target reachable from its ImageView, since Picasso holds targets only weakly.
     */
    private fun keepTarget(image: ImageView, target: Target): Target {
        // The view's tag holds the only strong reference this class keeps, so the target lives as
        // long as the ImageView.
        image.tag = target
        return target
    }


    /**
     * Adds topMargin to the existing top margin of the mainContainer child at index - 1, which for
     * a fixed image is the first view added after it. A missing child is ignored, and repeated
     * calls accumulate, so two loads for one index would shift the view twice.
     */
    internal fun updateLayoutWithFixedMargin(index: Int, topMargin: Int) {

        // add indent to non-fixed components
        val nextToFixed = index - 1
        val view1 = binding.mainContainer.getChildAt(nextToFixed)
        if (view1 != null) {
            // Existing margins are read from the current parameters, or from a copy without
            // margins when the current ones carry none.
            val params = view1.layoutParams as? ViewGroup.MarginLayoutParams
                ?: ViewGroup.MarginLayoutParams(view1.layoutParams)
            // Called with a ViewGroup.LayoutParams, this constructor copies only width and height,
            // so the margins are set explicitly below.
            val margins = LinearLayout.LayoutParams(view1.layoutParams)

            margins.setMargins(
                params.leftMargin,
                params.topMargin + topMargin,
                params.rightMargin,
                params.bottomMargin
            )
            view1.layoutParams = margins
            // Asks for a new measure and layout pass so the added margin takes effect.
            view1.requestLayout()
        }
    }


    companion object {
        /**
         * Creates the fragment with its menu through the one-argument constructor.
         */
        fun newInstance(menu: Menu) = ContentViewFragment(menu)


        /**
         * Intent extra keys for the gallery's media list and its starting index.
         */
        private const val ARG_MEDIA_PARAM = "media_contents"
        private const val ARG_INDEX = "cur_index"
    }

}
