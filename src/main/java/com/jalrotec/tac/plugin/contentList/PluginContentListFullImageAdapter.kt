/*
 * Renders a list of content entries as RecyclerView rows, each with an image, title, date, excerpt
 * and tags, in one of two layouts: text laid over the image or text below it. Fixed styling from
 * the shared ContentItemModel (fonts, sizes, colors, paddings, corner radii) is applied once per
 * row in the ViewHolder constructor. Per-item text, image and visibility are set on every bind.
 * onCreateViewHolder must record the chosen layout before it builds the ViewHolder, because the
 * ViewHolder's init reads that choice to decide the overlay geometry and background.
 */
package com.jalrotec.tac.plugin.contentList

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

/**
 * Every row is styled from the one contentModel, while its data comes from contentList at the
 * bound position. Subclasses receive row taps by overriding onItemClick.
 */
open class PluginContentListFullImageAdapter(private val contentList: MutableList<ContentListModel>, private val contentModel: ContentItemModel, private val context: Context?) : RecyclerView.Adapter<PluginContentListFullImageAdapter.ViewHolder>() {

    /**
     * Written by onCreateViewHolder and read by the ViewHolder's init block, so it must be
     * assigned before ViewHolder(view) is constructed. Because it depends only on contentModel,
     * every holder in the list sees the same value.
     */
    private var isFullImageOverlay: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PluginContentListFullImageAdapter.ViewHolder {

        val view: View
        // The exact string "full text overlay" selects the overlay layout; any other
        // imageAlignment value, including an empty one, falls back to the text-under-image layout.
        if (contentModel.imageAlignment == "full text overlay") {
            isFullImageOverlay = true
            view = LayoutInflater.from(context).inflate(R.layout.item_plugin_content_full_image_overlay, parent, false)
        } else {
            isFullImageOverlay = false
            view = LayoutInflater.from(context).inflate(R.layout.item_plugin_content_full_image_under, parent, false)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = contentList[position].title
        holder.tvDate.text = contentList[position].date

        // When an item has no URL, any pending Picasso load for this recycled ImageView is
        // cancelled and the image is cleared. Without this, an earlier row's image could still
        // arrive and appear here.
        if (contentList[position].imgUrl.isNotEmpty()) {
            Picasso.get().load(contentList[position].imgUrl).into(holder.imgContent)
        } else {
            Picasso.get().cancelRequest(holder.imgContent)
            holder.imgContent.setImageDrawable(null)
        }

        holder.tvExcerpt.text = contentList[position].excerpt

        // The item's tags replace whatever tags a recycled holder showed before.
        holder.tagContentView.tags = contentList[position].listTag

        // Hides the separator only under the last row. For example, with 5 items, position 4 gives
        // 4 + 1 == 5, so the separator is GONE.
        if (contentList.size == position + 1) {
            holder.viewLineSeparator.visibility = View.GONE
        } else {
            holder.viewLineSeparator.visibility = View.VISIBLE
        }

        // A section is shown only when the model enables it and the item has content for it. An
        // empty excerpt, date or tag list collapses its view even when the flag is on.
        holder.tvExcerpt.visibility = if (contentModel.isExcerptShow && contentList[position].excerpt.isNotEmpty()) View.VISIBLE else View.GONE
        holder.tvDate.visibility = if (contentModel.isDateShow && contentList[position].date.isNotEmpty()) View.VISIBLE else View.GONE
        holder.tagContentView.visibility = if (!contentModel.isTagShow || contentList[position].listTag.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    /**
     * Empty hook called from ViewHolder.onClick with the tapped adapter position; subclasses
     * override it to react to a tap.
     */
    open fun onItemClick(position: Int) {

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, TagView.OnTagClickListener {

        /**
         * Root view of the row, which takes the click listener, so the whole row is tappable.
         */
        private val rootConstrainLayout: ConstraintLayout = itemView.findViewById(R.id.plugin_content_constraint_main)
        private val constraintContentOverlay: ConstraintLayout = itemView.findViewById(R.id.constraint_content_overlay)

        var viewLineSeparator: View = itemView.findViewById(R.id.view_line_separator)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_content_title)
        var tvExcerpt: TextView = itemView.findViewById(R.id.tv_content_description)
        var tvDate: TextView = itemView.findViewById(R.id.tv_content_date)
        var imgContent: RoundedImageView = itemView.findViewById(R.id.img_content)
        var tagContentView: TagContainerLayout = itemView.findViewById(R.id.content_tag_view)

        private val contentConstrainLayout: ConstraintLayout = itemView.findViewById(R.id.constraint_item_view)

        /**
         * All styling here depends only on contentModel, so it runs once per holder rather than on
         * each bind. Per-item values are left to onBindViewHolder.
         */
        init {

            rootConstrainLayout.setOnClickListener(this)

            // The separator's thickness is set through its height, taken from lineSeparatorWidth.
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

            imgContent.setPadding(contentModel.imagePaddingLeft, contentModel.imagePaddingTop, contentModel.imagePaddingRight, contentModel.imagePaddingBottom)

            // In overlay mode, the text block is pinned to the row's bottom edge. Its side and
            // bottom margins match the image padding, so it lines up with the padded image instead
            // of the outer row.
            if (isFullImageOverlay) {
                val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.leftMargin = contentModel.imagePaddingLeft
                layoutParams.rightMargin = contentModel.imagePaddingRight
                layoutParams.bottomMargin = contentModel.imagePaddingBottom
                constraintContentOverlay.layoutParams = layoutParams
            }

            // Asks for a new layout pass so the padding and overlay parameter changes above take
            // effect.
            imgContent.requestLayout()

            imgContent.cornerRadius = contentModel.imageBorderRadius.toFloat()

            constraintContentOverlay.setPadding(contentModel.itemPaddingLeft, contentModel.itemPaddingTop, contentModel.itemPaddingRight, contentModel.itemPaddingBottom)

            tagContentView.setOnTagClickListener(this)

            // Passes a null view, then reads FontUtils.resultedTypeFace. That read depends on the
            // call just before it, so the two lines must stay in this order.
            FontUtils.setCustomFont(contentModel.tagsStyleFamily, null, context)
            try {
                if (FontUtils.resultedTypeFace != null) {
                    tagContentView.setTagTypeface(FontUtils.resultedTypeFace)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            tagContentView.setTheme(-1)
            // Tag size, horizontal padding and vertical padding go through StringUtils conversions
            // before being handed to the tag container. Border width and radius are passed as
            // given.
            tagContentView.setTagTextSize(StringUtils.getSPfromPX(contentModel.tagsStyleSize))
            tagContentView.setTagTextColor(ColorUtils.parseColor(contentModel.tagsStyleColor))
            tagContentView.setTagBackgroundColor(ColorUtils.parseColor(contentModel.tagsButtonBackgroundColor))
            tagContentView.setTagBorderWidth(contentModel.tagsButtonBorderSize)
            tagContentView.setTagBorderColor(ColorUtils.parseColor(contentModel.tagsButtonBorderColor))
            tagContentView.setTagBorderRadius(contentModel.tagsButtonBorderRadius)
            tagContentView.setTagHorizontalPadding(StringUtils.getDPfromPX(contentModel.tagPaddingLeft))
            tagContentView.setTagVerticalPadding(StringUtils.getDPfromPX(contentModel.tagPaddingTop))

            // Only overlay mode draws a tinted background behind the text. It rounds the bottom
            // corners to match the image. The under-image layout leaves the text block
            // transparent.
            if (isFullImageOverlay) {
                val shape = GradientDrawable()
                shape.setColor(ColorUtils.parseColor(contentModel.imageOverlayBackground))
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left. Only the two bottom corners are rounded, using the image radius.
                shape.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, contentModel.imageBorderRadius.toFloat(), contentModel.imageBorderRadius.toFloat(), contentModel.imageBorderRadius.toFloat(), contentModel.imageBorderRadius.toFloat())
                constraintContentOverlay.background = shape
            } else {
                constraintContentOverlay.setBackgroundColor(Color.TRANSPARENT)
            }

            // Hiding the image is a model-wide choice, applied once per holder, not per item.
            imgContent.visibility = if (contentModel.isFeaturedImageShow) View.VISIBLE else View.GONE

            // Date, excerpt and tags all receive the same top margin. Each cast requires that
            // view's layout parameters to be ConstraintLayout.LayoutParams, or a
            // ClassCastException is thrown.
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
            // Only taps whose view id is the row root reach onItemClick; other ids are ignored.
            when (view?.id) {
                R.id.plugin_content_constraint_main -> {
                    // adapterPosition is the holder's current position in the adapter at the
                    // moment of the tap, not the position it had when bound.
                    onItemClick(adapterPosition)
                }
            }
        }

        /**
         * Tag taps are only logged with their position and text; they do not reach onItemClick.
         */
        override fun onTagClick(position: Int, text: String?) {
            Log.d("PluginContentList", " Position:- $position  Text:- $text")
        }

        /**
         * The remaining tag callbacks are required by TagView.OnTagClickListener and do nothing
         * here.
         */
        override fun onTagLongClick(position: Int, text: String?) {

        }

        override fun onSelectedTagDrag(position: Int, text: String?) {

        }

        override fun onTagCrossClick(position: Int) {

        }
    }
}
