/*
 * Shows a list of WordPress content entries in a RecyclerView, one row per
 * WordpressContentListModel, with all styling taken from a single WordpressContentItemModel.
 * onCreateViewHolder picks one of two row layouts from the image alignment setting and records the
 * choice in isFullImageOverlay. The ViewHolder's init block then reads that flag to decide how to
 * place and paint the text overlay. Fonts, sizes, colors, paddings and margins are applied once
 * per holder in that init block, while onBindViewHolder only fills in per-row text, image and tags
 * and toggles visibility. Row taps go through the ViewHolder's click listener to the open
 * onItemClick hook.
 */
package com.jalrotec.tac.plugin.worpressContentPlugin

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.plugin.contentList.WordpressContentListModel
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

open class WordpressPluginContentListFullImageAdapter(
    private val contentList: List<WordpressContentListModel>,
    private val contentModel: WordpressContentItemModel,
    private val context: Context?
) :
    RecyclerView.Adapter<WordpressPluginContentListFullImageAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder just before each ViewHolder is built, and read by that holder's
     * init block. As long as contentModel.imageAlignment doesn't change, every holder gets the
     * same value.
     */
    private var isFullImageOverlay: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The match is an exact, case-sensitive string comparison, so any other alignment value
        // falls through to the image-under layout.
        val view =
            if (contentModel.imageAlignment.equals("full text overlay")) {
                isFullImageOverlay = true
                LayoutInflater.from(context)
                    .inflate(R.layout.item_plugin_content_full_image_overlay, parent, false)
            } else {
                isFullImageOverlay = false
                LayoutInflater.from(context)
                    .inflate(R.layout.item_plugin_content_full_image_under, parent, false)
            }
        // The flag must be assigned before this constructor runs, because the inner ViewHolder's
        // init reads isFullImageOverlay during construction.
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = contentList[position].title
        holder.tvDate.text = contentList[position].date

        if (contentList[position].imgUrl.isNotEmpty()) {
            Picasso.get()
                .load(contentList[position].imgUrl)
                .apply { transform(BitmapUtils.getTransformation(500)) }
                .into(holder.imgContent)
        } else {
            // Holders are recycled, so any pending Picasso load for a previous row is cancelled
            // and the old bitmap is cleared. Otherwise a late load could paint another row's image
            // into this one.
            Picasso.get().cancelRequest(holder.imgContent)
            holder.imgContent.setImageDrawable(null)
        }
        holder.tvExcerpt.text = contentList[position].excerpt
        holder.tagContentView.tags = contentList[position].listTag
        // The separator is hidden only under the last row. With 3 items, position 2 gives 3 == 2 +
        // 1, so it is GONE, while positions 0 and 1 show it. Both branches set visibility because
        // a recycled holder keeps its previous state.
        if ((contentList.size) == position + 1) {
            holder.viewLineSeparator.visibility = GONE
        } else {
            holder.viewLineSeparator.visibility = VISIBLE
        }

        // Each optional field shows only when its flag in contentModel is on and the row has
        // content for it. An enabled field with no data therefore collapses instead of leaving a
        // blank gap.
        holder.tvExcerpt.visibility =
            if ((contentModel.isExcerptShow && contentList[position].excerpt.isNotEmpty())) VISIBLE else GONE
        holder.tvDate.visibility =
            if ((contentModel.isDateShow && contentList[position].date.isNotEmpty())) VISIBLE else GONE
        holder.tagContentView.visibility =
            if ((contentModel.isTagShow && contentList[position].listTag.isNotEmpty())) VISIBLE else GONE

    }

    override fun getItemCount(): Int {
        return contentList.size
    }


    /**
     * Empty hook that ViewHolder.onClick calls with the tapped row's adapter position; subclasses
     * override it to react to taps.
     */
    open fun onItemClick(position: Int) {

    }

    /**
     * Styling is applied here rather than in onBindViewHolder, so it runs once per created holder
     * and is reused for every row the holder later shows. Only the root layout gets a click
     * listener, and tag taps come back through the TagView callbacks below.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
        TagView.OnTagClickListener {
        private val rootConstrainLayout: ConstraintLayout = itemView.findViewById(R.id.plugin_content_constraint_main)
        private val constraintContentOverlay: ConstraintLayout = itemView.findViewById(R.id.constraint_content_overlay)

        var viewLineSeparator: View = itemView.findViewById(R.id.view_line_separator)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_content_title)
        var tvExcerpt: TextView = itemView.findViewById(R.id.tv_content_description)
        var tvDate: TextView = itemView.findViewById(R.id.tv_content_date)
        var imgContent: RoundedImageView = itemView.findViewById(R.id.img_content)
        var tagContentView: TagContainerLayout = itemView.findViewById(R.id.content_tag_view)
        private val contentConstrainLayout: ConstraintLayout = itemView.findViewById(R.id.constraint_item_view)

        init {
            rootConstrainLayout.setOnClickListener(this)
            // lineSeparatorWidth is applied as the separator's height in pixels, which makes it
            // the thickness of the line.
            viewLineSeparator.layoutParams.height = contentModel.lineSeparatorWidth
            viewLineSeparator.setBackgroundColor(ColorUtils.parseColor(contentModel.lineSeparatorColor))

            FontUtils.setCustomFont(contentModel.titleStyleFamily, tvTitle, context)
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentModel.titleStyleSize.toFloat())
            tvTitle.setTextColor(ColorUtils.parseColor(contentModel.titleStyleColor))

            FontUtils.setCustomFont(contentModel.excerptStyleFont, tvExcerpt, context)
            tvExcerpt.setTextColor(ColorUtils.parseColor(contentModel.excerptStyleColor))
            tvExcerpt.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentModel.excerptStyleSize.toFloat())

            FontUtils.setCustomFont(contentModel.dateStyleFamily, tvDate, context)
            tvDate.setTextColor(ColorUtils.parseColor(contentModel.dateStyleColor))
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentModel.dateStyleSize.toFloat())

            imgContent.setPadding(
                contentModel.imagePaddingLeft, contentModel.imagePaddingTop, contentModel.imagePaddingRight,
                contentModel.imagePaddingBottom
            )
            // In the overlay layout the text block is pinned to the bottom of the item. It is
            // inset by the image's left, right and bottom padding, so it lines up with the padded
            // image edge rather than the item edge.
            if (isFullImageOverlay) {
                val layoutParam = ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

                layoutParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParam.leftMargin = contentModel.imagePaddingLeft
                layoutParam.rightMargin = contentModel.imagePaddingRight
                layoutParam.bottomMargin = contentModel.imagePaddingBottom
                constraintContentOverlay.layoutParams = layoutParam
            }

            imgContent.requestLayout()
            imgContent.cornerRadius = contentModel.imageBorderRadius.toFloat()

            constraintContentOverlay.setPadding(
                contentModel.itemPaddingLeft, contentModel.itemPaddingTop, contentModel.itemPaddingRight,
                contentModel.itemPaddingBottom
            )

            tagContentView.setOnTagClickListener(this)
            // Called with no view. The tag typeface is then read from FontUtils.resultedTypeFace,
            // so this call has to come directly before that read. If the field is null, the
            // container keeps its default typeface.
            FontUtils.setCustomFont(contentModel.tagsStyleFamily, null, context)
            try {
                if (FontUtils.resultedTypeFace != null) {
                    tagContentView.tagTypeface = FontUtils.resultedTypeFace
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            tagContentView.theme = -1
            tagContentView.setTagTextSize(StringUtils.getSPfromPX(contentModel.tagsStyleSize))
            tagContentView.tagTextColor = ColorUtils.parseColor(contentModel.tagsStyleColor)
            tagContentView.tagBackgroundColor = ColorUtils.parseColor(contentModel.tagsButtonBackgroundColor)
            tagContentView.tagBorderWidth = contentModel.tagsButtonBorderSize.toFloat()
            tagContentView.tagBorderColor = ColorUtils.parseColor(contentModel.tagsButtonBorderColor)
            tagContentView.tagBorderRadius = contentModel.tagsButtonBorderRadius.toFloat()
            tagContentView.tagHorizontalPadding = StringUtils.getDPfromPX(contentModel.tagPaddingLeft)
            tagContentView.tagVerticalPadding = StringUtils.getDPfromPX(contentModel.tagPaddingTop)

            // GradientDrawable.cornerRadii takes four x/y pairs in the order top-left, top-right,
            // bottom-right, bottom-left. The leading zeros keep the top corners square and round
            // only the bottom two. With imageBorderRadius 12, both bottom corners get a 12px
            // radius, matching the rounded image beneath.
            if (isFullImageOverlay) {
                val drawable = GradientDrawable()
                drawable.setColor(ColorUtils.parseColor(contentModel.imageOverlayBackground))
                drawable.cornerRadii = floatArrayOf(
                    0.toFloat(),
                    0.toFloat(),
                    0.toFloat(),
                    0.toFloat(),
                    contentModel.imageBorderRadius.toFloat(),
                    contentModel.imageBorderRadius.toFloat(),
                    contentModel.imageBorderRadius.toFloat(),
                    contentModel.imageBorderRadius.toFloat()
                )
                constraintContentOverlay.background = drawable
            } else {
                // The under-image layout gets a transparent background, so whatever is behind the
                // text block shows through.
                constraintContentOverlay.setBackgroundColor(Color.TRANSPARENT)
            }
            imgContent.visibility = if (!contentModel.isFeaturedImageShow) GONE else VISIBLE

            // The casts require tvDate, tvExcerpt and tagContentView to be direct children of a
            // ConstraintLayout in both row layouts. Each params object is assigned back after
            // editing so that the new top margin takes effect. filterHeaderItemSpacing puts the
            // same gap above the date, excerpt and tags.
            var layoutParams = tvDate.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = contentModel.filterHeaderItemSpacing
            tvDate.layoutParams = layoutParams

            layoutParams = tvExcerpt.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = contentModel.filterHeaderItemSpacing
            tvExcerpt.layoutParams = layoutParams

            layoutParams = tagContentView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = contentModel.filterHeaderItemSpacing
            tagContentView.layoutParams = layoutParams

        }

        override fun onClick(view: View?) {
            // Only the root layout registers this listener, so the id check just confirms the
            // source. adapterPosition can be RecyclerView.NO_POSITION while a row is being
            // removed, and that value is passed on unchanged.
            if (view?.id == R.id.plugin_content_constraint_main) {
                onItemClick(adapterPosition)
            }
        }

        override fun onTagLongClick(position: Int, text: String?) {

        }

        override fun onTagCrossClick(position: Int) {

        }

        override fun onSelectedTagDrag(position: Int, text: String?) {

        }

        /**
         * Tag taps are only logged. Long clicks, cross clicks and drags are ignored by the empty
         * callbacks above.
         */
        override fun onTagClick(position: Int, text: String?) {
            Log.d(
                "PluginContentList",
                " Position:- " + position + "  Text:- " + text
            )

        }
    }
}
