/*
 * A WebView that turns the fragment's view-pager swiping off on each touch-down and back on
 * whenever an overscroll is reported. setFragment must run before any touch or scroll, because
 * reading the unset lateinit field throws.
 */
package com.jalrotec.tac.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class CustomWebView : WebView {

    private lateinit var webViewFragment: WebViewFragment

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setFragment(webViewFragment: WebViewFragment) {
        this.webViewFragment = webViewFragment
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        webViewFragment.setViewPager(true)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            webViewFragment.setViewPager(false)
        }
        // Always consumes the touch, whatever the base class returned.
        return true
    }
}
