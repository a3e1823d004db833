/*
 * Binds content entries to RecyclerView rows that put their image on the left or the right, as
 * chosen by the shared model's imageAlignment. onCreateViewHolder picks the layout and records the
 * side in isImageAlignLeft before it builds a ViewHolder. The ViewHolder's init block applies the
 * styling from contentModel once per holder and reads that flag to place the guideline.
 * onBindViewHolder then fills each row's text, image and tags and sets their visibility, so
 * recycled holders keep their styling. A tap on a row's root layout is passed to onItemClick,
 * which subclasses override.
 */
package com.jalrotec.tac.plugin.contentList

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.ColorFactory
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

open class PluginContentListImageLeftRightAdapter(
    private val contentList: List<ContentListModel>,
    private val contentModel: ContentItemModel,
    private val context: Context?
) : RecyclerView.Adapter<PluginContentListImageLeftRightAdapter.ViewHolder>() {

    /**
     * Written in onCreateViewHolder just before each ViewHolder is built, then read in ViewHolder
     * init; every row shares contentModel, so all holders see the same value.
     */
    var isImageAlignLeft = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View
        // Only a value equal to "right" selects the right-hand layout; any other value falls back
        // to the left one.
        if (contentModel.imageAlignment.equals("right")) {
            isImageAlignLeft = false
            view = LayoutInflater.from(context).inflate(R.layout.item_plugin_content_list_right, parent, false)
        } else {
            isImageAlignLeft = true
            view = LayoutInflater.from(context).inflate(R.layout.item_plugin_content_list_left, parent, false)
        }


        // The flag must be set before this constructor runs, because the ViewHolder init reads it
        // to position the guideline.
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvTitle.text = contentList[position].title
        holder.tvDate.text = contentList[position].date

        // A recycled holder may still have a pending load from an earlier row. An empty URL
        // therefore cancels that load and clears the drawable, so the old image cannot land in
        // this row.
        if (contentList[position].imgUrl.isNotEmpty()) {
            Picasso.get().load(contentList[position].imgUrl).into(holder.imgContent)
        } else {
            Picasso.get().cancelRequest(holder.imgContent)
            holder.imgContent.setImageDrawable(null)
        }

        holder.tvExcerpt.text = contentList[position].excerpt
        holder.tagContentView.tags = contentList[position].listTag

        // Hides the separator only under the last row. With 3 items, position 2 gives 3 == 3, so
        // the line is GONE; positions 0 and 1 keep it.
        if (contentList.size == position + 1) {
            holder.viewLineSeparator.visibility = View.GONE
        } else {
            holder.viewLineSeparator.visibility = View.VISIBLE
        }

        // Each toggle sets both states because holders are reused. A field shows only when the
        // model enables it and the row has a value, so an empty excerpt stays GONE even when
        // excerpts are enabled.
        if (contentModel.isExcerptShow && contentList[position].excerpt.isNotEmpty())
            holder.tvExcerpt.visibility = View.VISIBLE
        else
            holder.tvExcerpt.visibility = View.GONE

        if (contentModel.isDateShow && contentList[position].date.isNotEmpty())
            holder.tvDate.visibility = View.VISIBLE
        else
            holder.tvDate.visibility = View.GONE

        if (contentModel.isTagShow && !contentList[position].listTag.isEmpty())
            holder.tagContentView.visibility = View.VISIBLE
        else
            holder.tagContentView.visibility = View.GONE
    }

    override fun getItemCount() = contentList.size

    /**
     * Finds the row views and styles them once from contentModel, since those settings do not
     * change from row to row. Row content is left to onBindViewHolder. The holder also serves as
     * the click and tag-click listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
        TagView.OnTagClickListener {

        var guideLine: Guideline
        var viewLineSeparator: View
        var tvTitle: TextView
        var tvExcerpt: TextView
        var tvDate: TextView
        var imgContent: RoundedImageView
        var tagContentView: TagContainerLayout

        private var rootConstrainLayout: ConstraintLayout
        private var contentConstrainLayout: ConstraintLayout

        init {
            guideLine = itemView.findViewById(R.id.guideline30)
            viewLineSeparator = itemView.findViewById(R.id.view_line_separator)
            tvTitle = itemView.findViewById(R.id.tv_content_title)
            tvExcerpt = itemView.findViewById(R.id.tv_content_description)
            tvDate = itemView.findViewById(R.id.tv_content_date)
            imgContent = itemView.findViewById(R.id.img_content)
            tagContentView = itemView.findViewById(R.id.content_tag_view)
            rootConstrainLayout = itemView.findViewById(R.id.plugin_content_constraint_main)
            contentConstrainLayout = itemView.findViewById(R.id.constraint_content)

            // Only the root layout gets this listener, and onClick matches on that id.
            rootConstrainLayout.setOnClickListener(this)

            // Set Overall Content layout Style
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
                contentModel.imagePaddingLeft,
                contentModel.imagePaddingTop,
                contentModel.imagePaddingRight,
                contentModel.imagePaddingBottom
            )

            imgContent.requestLayout()

            imgContent.cornerRadius = contentModel.imageBorderRadius.toFloat()

            contentConstrainLayout.setPadding(
                contentModel.itemPaddingLeft,
                contentModel.itemPaddingTop,
                contentModel.itemPaddingRight,
                contentModel.itemPaddingBottom
            )

            tagContentView.setOnTagClickListener(this);
            // A null view is passed here. The typeface is then read from the shared
            // FontUtils.resultedTypeFace, so this call has to run right before that read.
            FontUtils.setCustomFont(contentModel.tagsStyleFamily, null, context)
            try {
                if (FontUtils.resultedTypeFace != null) {
                    tagContentView.setTagTypeface(FontUtils.resultedTypeFace)
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
            // ColorFactory.NONE turns off the library's colour themes, so the text, background and
            // border colours set below take effect.
            tagContentView.setTheme(ColorFactory.NONE);
            tagContentView.setTagTextSize(StringUtils.getSPfromPX(contentModel.tagsStyleSize).toFloat())
            tagContentView.setTagTextColor(ColorUtils.parseColor(contentModel.tagsStyleColor))
            tagContentView.tagBackgroundColor =
                ColorUtils.parseColor(contentModel.tagsButtonBackgroundColor)
            tagContentView.setTagBorderWidth(contentModel.tagsButtonBorderSize.toFloat())
            tagContentView.setTagBorderColor(ColorUtils.parseColor(contentModel.tagsButtonBorderColor))
            tagContentView.tagBorderRadius = contentModel.tagsButtonBorderRadius.toFloat()
            tagContentView.setTagHorizontalPadding(StringUtils.getDPfromPX(contentModel.tagPaddingLeft))
            tagContentView.setTagVerticalPadding(StringUtils.getDPfromPX(contentModel.tagPaddingTop))

            // Date, excerpt and tags all get the same filterHeaderItemSpacing top margin. Each
            // params object is assigned back so the view picks up the new margin.
            var paramsDate = tvDate.layoutParams as ConstraintLayout.LayoutParams
            paramsDate.topMargin = contentModel.filterHeaderItemSpacing
            tvDate.layoutParams = paramsDate

            var paramsExcerpt = tvExcerpt.layoutParams as ConstraintLayout.LayoutParams
            paramsExcerpt.topMargin = contentModel.filterHeaderItemSpacing
            tvExcerpt.layoutParams = paramsExcerpt

            var paramsTag = tagContentView.layoutParams as ConstraintLayout.LayoutParams
            paramsTag.topMargin = contentModel.filterHeaderItemSpacing
            tagContentView.layoutParams = paramsTag

            // The guideline percent is a fraction of the parent: 0.30 or 0.70 depending on the
            // image side. With the image hidden, 0 or 1.0 moves the guideline to the start or end
            // edge.
            if (contentModel.isFeaturedImageShow) {
                imgContent.visibility = View.VISIBLE
                if (isImageAlignLeft)
                    guideLine.setGuidelinePercent(0.30f)
                else
                    guideLine.setGuidelinePercent(0.70f)

            } else {
                imgContent.visibility = View.GONE
                if (isImageAlignLeft)
                    guideLine.setGuidelinePercent(0f)
                else
                    guideLine.setGuidelinePercent(1.0f)
            }
        }

        /**
         * Uses the holder's current adapterPosition, so the index matches the row's place in the
         * adapter now, not when the holder was created.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.plugin_content_constraint_main -> onItemClick(adapterPosition)
            }
        }

        /**
         * Tag taps are only logged; the other tag callbacks below do nothing.
         */
        override fun onTagClick(position: Int, text: String?) {
            Log.d("PluginContentList", " Position:- " + position + "  Text:- " + text)
        }

        override fun onSelectedTagDrag(position: Int, text: String?) {

        }

        override fun onTagCrossClick(position: Int) {

        }

        override fun onTagLongClick(position: Int, text: String?) {

        }

    }

    /**
     * Hook for subclasses, called with the tapped row's position; the default body does nothing,
     * which is why the method is open.
     */
    open fun onItemClick(position: Int) {

    }
}
