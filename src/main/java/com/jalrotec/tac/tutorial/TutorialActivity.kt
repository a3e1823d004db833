/*
 * Shows a swipeable tutorial built from the app menu whose ID arrives in the "menu_id" extra.
 * onCreate calls parseSettingsAndUpdate, which reads that menu's JSON, fills tutorialItems,
 * attaches the fragment adapter and tab dots, and tints the close button. Only after that is the
 * page listener attached. The listener keeps pagePosition current, locks portrait for items of
 * sourceType 1, and closes the screen when the user drags past the last page.
 */
package com.jalrotec.tac.tutorial

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseActivity
import com.jalrotec.tac.databinding.ActivityTutorialBinding
import com.jalrotec.tac.utils.ColorUtils
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class TutorialActivity : BaseActivity() {
    private lateinit var binding: ActivityTutorialBinding

    private lateinit var tutorialItems: MutableList<TutorialItem>

    /**
     * Defaults to 0 when the intent has no "menu_id" extra, and picks the menu that
     * parseSettingsAndUpdate reads.
     */
    private var menuID = 0
    /**
     * Index last reported by onPageSelected; it starts at 0, the page the pager shows first.
     */
    private var pagePosition = 0
    private var mFragmentAdapter: TutorialFragmentAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)

        tutorialItems = ArrayList()

        menuID = intent.getIntExtra("menu_id", 0)

        binding.btnClose.setOnClickListener {
            finish()
        }
        // Must run before the listener and the orientation check below, since both read
        // tutorialItems.
        parseSettingsAndUpdate()

        binding.viewPagerContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private val thresholdOffset = 0.5f
            private var checkDirection = false
            private var scrollStarted = false

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The check is armed once per drag, so only the first scroll report of a drag is
                // inspected. On the last page, pushing forward reports that page with offset 0,
                // which is below 0.5, and closes the screen. Dragging back reports the previous
                // page with an offset near 1, so nothing happens.
                if (checkDirection) {
                    if (thresholdOffset > positionOffset) {
                        Log.i("ViewPager", "going left")
                        if (pagePosition == tutorialItems.size - 1) {
                            launchHomeScreen()
                        }
                    } else {
                        Log.i("ViewPager", "going right")
                    }
                    checkDirection = false
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Only the first SCROLL_STATE_DRAGGING of a gesture arms the check; any other
                // state resets scrollStarted for the next drag.
                if (!scrollStarted && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    scrollStarted = true
                    checkDirection = true
                } else {
                    scrollStarted = false
                }
            }

            override fun onPageSelected(position: Int) {
                pagePosition = position
                // Other types leave the orientation unchanged, so portrait stays once it has been
                // set.
                if (tutorialItems[position].sourceType == 1) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        })
        // onPageSelected is not called for the page shown first, so apply its orientation here.
        if (tutorialItems.getOrNull(pagePosition)?.sourceType == 1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    }


    private fun launchHomeScreen() {
        finish()
    }

    private fun parseSettingsAndUpdate() {
        // The menu for menuID must exist; a missing one throws at the !!.
        val appMenu = AppCore.getInstance().appSettings.findMenuWithID(menuID)
        val value = appMenu!!.value
        val css = appMenu.css
        try {
            // value must be a JSON object with a "media_data" array whose entries each hold a
            // numeric "type" string and a "url". A JSONException skips every later step: a bad
            // media entry leaves the pager without an adapter, while a bad css only leaves the
            // close button untinted.
            val array = JSONObject(value).getJSONArray("media_data")
            tutorialItems.clear()
            val len = array.length()
            for (i in 0 until len) {
                val media = array.getJSONObject(i)
                val type = media.getString("type").toInt()
                val url = media.getString("url")
                val item = TutorialItem(url, type)
                tutorialItems.add(item)
            }
            mFragmentAdapter = TutorialFragmentAdapter(supportFragmentManager)
            binding.viewPagerContent.adapter = mFragmentAdapter
            binding.tabLayout.setupWithViewPager(binding.viewPagerContent, true)

            val cssJson = JSONObject(css)
            val cssButton = cssJson.getJSONObject("buttonCss")
            val buttonColor = cssButton.getString("color")
            binding.btnClose.setColorFilter(ColorUtils.parseColor(buttonColor))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    fun showProgress(isShow: Boolean) {
        val progressView = binding.progressView
        this.showProgressView(this, progressView, binding.animateView, isShow)
    }

    /**
     * Hides the view first, then either fades it in while the image spins from 0 to 350 degrees
     * about its centre every 1500 ms without end, or fades it out and clears the spin.
     */
    private fun showProgressView(context: Context, progressView: RelativeLayout, splashView: ImageView?, isShow: Boolean) {
        progressView.visibility = View.GONE
        val animation: Animation
        if (isShow) {
            animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.fadein)
            progressView.visibility = View.VISIBLE

            val animate = RotateAnimation(0f, 350f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animate.interpolator = LinearInterpolator()
            animate.repeatCount = Animation.INFINITE
            animate.duration = 1500
            if (splashView != null) {
                splashView.startAnimation(animate)

            }
        } else {
            animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.fadeout)
            progressView.visibility = View.GONE
            if (splashView != null) {
                splashView.animation = null

            }
        }
        progressView.animation = animation
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }


    /**
     * Builds pages on demand from tutorialItems; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
     * the visible page's fragment is resumed.
     */
    inner class TutorialFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): AppTutorialFragment {
            return AppTutorialFragment.newInstance(tutorialItems[position])
        }

        override fun getCount(): Int {
            return tutorialItems.size
        }
    }
}
