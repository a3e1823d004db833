/*
 * The activity reads a parcelable list of images and a start index from its intent and hands them
 * to a pager adapter that inflates one page per image and loads it with Picasso. A page-change
 * listener and an initial direct call keep the title in step with the shown page. The list is read
 * once in onCreate and shared by the adapter and the title code.
 */
package com.jalrotec.tac.picasa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.baseClasses.BaseActivity
import com.jalrotec.tac.databinding.ActivityFullscreenGalleryBinding
import com.jalrotec.tac.databinding.PageItemBinding

/**
 * Shows the images of "media_contents" one per page, starting at "cur_index". Pages are swiped
 * and pinch-zoomed; the top bar shows "position / count", back and close end the screen.
 */
class FullscreenGalleryActivity : BaseActivity() {

    private lateinit var binding: ActivityFullscreenGalleryBinding
    private var mediaContents: ArrayList<MediaContent> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields an empty list, so the pager has zero pages and the title stays
        // blank.
        mediaContents = intent.getParcelableArrayListExtra(ARG_MEDIA_PARAM) ?: ArrayList()
        val startIndex = intent.getIntExtra(ARG_INDEX, 0)

        binding.fullscreenContent.adapter = GalleryPagerAdapter()
        binding.fullscreenContent.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPosition(position)
            }
        })
        // An index outside the list, such as 5 with three images or a negative value, is ignored
        // and the pager stays on page 0; the title is then set directly, since keeping page 0
        // selects no new page.
        if (startIndex in mediaContents.indices) binding.fullscreenContent.currentItem = startIndex
        showPosition(binding.fullscreenContent.currentItem)

        binding.btnBack.setOnClickListener { finish() }
        binding.dummyButton.setOnClickListener { finish() }
    }

    private fun showPosition(position: Int) {
        // Positions are zero-based, so position 0 of three images reads "1 / 3".
        binding.topTitleView.text = if (mediaContents.isEmpty()) "" else "${position + 1} / ${mediaContents.size}"
    }

    private inner class GalleryPagerAdapter : PagerAdapter() {
        override fun getCount() = mediaContents.size

        /**
         * instantiateItem returns the page's root view as its key, so a page matches its key by
         * reference.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = PageItemBinding.inflate(LayoutInflater.from(container.context), container, false)
            // An empty address would make Picasso throw, so it shows the no-image picture instead.
            val url = mediaContents[position].strUrl
            if (url.isNullOrEmpty()) page.pageImageview.setImageResource(R.drawable.no_image)
            else Picasso.get().load(url).error(R.drawable.no_image).into(page.pageImageview)
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key is that root view, which makes this cast hold.
            container.removeView(`object` as View)
        }
    }

    companion object {
        private const val ARG_INDEX = "cur_index"
        private const val ARG_MEDIA_PARAM = "media_contents"
    }
}
