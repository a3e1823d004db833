/*
 * Shows a list of content entries in a RecyclerView, each row pairing an image with a title, date,
 * excerpt and tags, with the image on the left or right. The alignment is chosen while a row view
 * is inflated and stored in isImageAlignLeft, which the inner ViewHolder reads during its
 * construction, so that flag must be set before a holder is built. Styling from the shared
 * WordpressContentItemModel (fonts, colours, sizes, padding, separator, tag look) is applied once
 * per holder. Binding only fills in per-item text, image, tags and visibility. Row clicks are
 * forwarded to the open onItemClick hook.
 */
package com.jalrotec.tac.plugin.worpressContentPlugin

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
import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.plugin.contentList.WordpressContentListModel
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

open class WordpressPluginContentListImageLeftRightAdapter(
    private val contentList: List<WordpressContentListModel>,
    private val contentModel: WordpressContentItemModel,
    private val context: Context?
) : RecyclerView.Adapter<WordpressPluginContentListImageLeftRightAdapter.ViewHolder>() {

    /**
     * Written in onCreateViewHolder and read in ViewHolder init; since contentModel is the same
     * for every row, every holder ends up with the same value.
     */
    var isImageAlignLeft: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordpressPluginContentListImageLeftRightAdapter.ViewHolder {
        val cellView: View
        // The comparison is an exact, case-sensitive match on "right", so any other value,
        // including "Right" or an empty string, selects the left-image layout.
        when (contentModel.imageAlignment.equals("right")) {
            true -> {
                // Set before ViewHolder(cellView) is called below, because the holder's init picks
                // the guideline position from this flag.
                isImageAlignLeft = false
                cellView = LayoutInflater.from(context).inflate(R.layout.item_plugin_content_list_right, parent, false)
            }
            false -> {
                isImageAlignLeft = true
                cellView = LayoutInflater.from(context).inflate(R.layout.item_plugin_content_list_left, parent, false)

            }
        }

        return ViewHolder(cellView)
    }

    /**
     * Only per-item data is set here; fonts, colours and padding were applied once in the holder's
     * init and stay on the recycled view.
     */
    override fun onBindViewHolder(holder: WordpressPluginContentListImageLeftRightAdapter.ViewHolder, position: Int) {
        holder.tvTitle.text = contentList[position].title
        holder.tvDate.text = contentList[position].date
        if (contentList[position].imgUrl.isNotEmpty()) {
            Picasso.get().load(contentList[position].imgUrl).transform(BitmapUtils.getTransformation(BitmapUtils.SIZE_THUMBNAIL)).into(holder.imgContent)
        } else {
            // A recycled holder may still have a pending load for an earlier item, so cancelling
            // it stops an old image from arriving after the drawable is cleared.
            Picasso.get().cancelRequest(holder.imgContent)
            holder.imgContent.setImageDrawable(null)
        }
        holder.tvExcerpt.text = contentList[position].excerpt
        holder.tagContentView.setTags(contentList[position].listTag)
        // Hides the separator only under the final row, for example with 5 items only position 4
        // satisfies 4 + 1 == 5.
        if (contentList.size == position + 1) {
            holder.viewLineSeparator.visibility = View.GONE
        } else {
            holder.viewLineSeparator.visibility = View.VISIBLE
        }
        // Each optional field needs both its model flag and non-empty data, so a switched-on
        // section with an empty value still collapses with GONE.
        holder.tvExcerpt.visibility = if (contentModel.isExcerptShow && contentList[position].excerpt.isNotEmpty()) {
            View.VISIBLE
        } else View.GONE

        holder.tvDate.visibility = if (contentModel.isDateShow && contentList[position].date.isNotEmpty()) {
            View.VISIBLE
        } else View.GONE

        holder.tagContentView.visibility = if (contentModel.isTagShow && !contentList[position].listTag.isEmpty()) {
            View.VISIBLE
        } else View.GONE
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    /**
     * Inner class so init can read the adapter's contentModel, context and isImageAlignLeft; only
     * the root layout is registered for clicks.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, TagView.OnTagClickListener {

        private val guideLine: Guideline = itemView.findViewById(R.id.guideline30)
        val viewLineSeparator: View = itemView.findViewById(R.id.view_line_separator)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_content_title)
        val tvExcerpt: TextView = itemView.findViewById(R.id.tv_content_description)
        val tvDate: TextView = itemView.findViewById(R.id.tv_content_date)
        val imgContent: RoundedImageView = itemView.findViewById(R.id.img_content)
        val tagContentView: TagContainerLayout = itemView.findViewById(R.id.content_tag_view)
        private val rootConstrainLayout: ConstraintLayout = itemView.findViewById(R.id.plugin_content_constraint_main)
        private val contentConstrainLayout: ConstraintLayout = itemView.findViewById(R.id.constraint_content)

        init {
            rootConstrainLayout.setOnClickListener(this)
            // The separator's thickness is set through its layout height from lineSeparatorWidth.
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
                contentModel.imagePaddingLeft, contentModel.imagePaddingTop, contentModel.imagePaddingRight, contentModel.imagePaddingBottom
            )
            // Asks for a new layout pass so the padding set above is measured.
            imgContent.requestLayout()
            imgContent.cornerRadius = contentModel.imageBorderRadius.toFloat()
            contentConstrainLayout.setPadding(
                contentModel.itemPaddingLeft, contentModel.itemPaddingTop, contentModel.itemPaddingRight, contentModel.itemPaddingBottom
            )

            tagContentView.setOnTagClickListener(this)
            // Called with a null view, so the typeface is not applied to any view here; the code
            // reads FontUtils.resultedTypeFace right after this call, which makes the call order
            // matter.
            FontUtils.setCustomFont(contentModel.tagsStyleFamily, null, context)
            try {
                // A null typeface leaves the tag container's own typeface in place.
                if (FontUtils.resultedTypeFace != null) {
                    tagContentView.tagTypeface = FontUtils.resultedTypeFace
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // set tag
            tagContentView.theme = -1
            tagContentView.tagTextSize = StringUtils.getSPfromPX(contentModel.tagsStyleSize)
            tagContentView.tagTextColor = ColorUtils.parseColor(contentModel.tagsStyleColor)
            tagContentView.tagBackgroundColor = ColorUtils.parseColor(contentModel.tagsButtonBackgroundColor)
            tagContentView.tagBorderWidth = contentModel.tagsButtonBorderSize.toFloat()
            tagContentView.tagBorderColor = ColorUtils.parseColor(contentModel.tagsButtonBorderColor)
            tagContentView.setTagBorderRadius(contentModel.tagsButtonBorderRadius)
            tagContentView.tagHorizontalPadding = StringUtils.getDPfromPX(contentModel.tagPaddingLeft)
            tagContentView.tagVerticalPadding = StringUtils.getDPfromPX(contentModel.tagPaddingTop)

            (tvDate.layoutParams as ConstraintLayout.LayoutParams).let { pm ->
                pm.topMargin = contentModel.filterHeaderItemSpacing
                // The changed params are assigned back so the new top margin is applied to the
                // view; the same spacing is used for date, excerpt and tags.
                tvDate.layoutParams = pm
            }
            (tvExcerpt.layoutParams as ConstraintLayout.LayoutParams).let { pm ->
                pm.topMargin = contentModel.filterHeaderItemSpacing
                tvExcerpt.layoutParams = pm
            }
            (tagContentView.layoutParams as ConstraintLayout.LayoutParams).let { pm ->
                pm.topMargin = contentModel.filterHeaderItemSpacing
                tagContentView.layoutParams = pm
            }

            // The guideline splits the row between image and text. A shown image takes 30% of the
            // width on the left or starts at 70% on the right. A hidden image puts the guideline
            // at the image-side edge (0.0 or 1.0).
            if (contentModel.isFeaturedImageShow) {
                imgContent.visibility = View.VISIBLE
                if (isImageAlignLeft) guideLine.setGuidelinePercent(0.3f)
                else guideLine.setGuidelinePercent(0.7f)
            } else {
                imgContent.visibility = View.GONE
                if (isImageAlignLeft) guideLine.setGuidelinePercent(0.0f)
                else guideLine.setGuidelinePercent(1.0f)
            }

        }

        override fun onClick(view: View?) {
            // Only the root layout has this listener, so the id check passes just for that view.
            when (view?.id) {
                R.id.plugin_content_constraint_main -> {
                    // adapterPosition is passed as it is to the adapter-level hook.
                    onItemClick(adapterPosition)
                }
            }
        }

        override fun onTagCrossClick(position: Int) {
        }

        override fun onTagClick(position: Int, text: String?) {
            // Tag clicks are only logged and are not forwarded to onItemClick.
            Log.d("PluginContentList", " Position:- $position  Text:- $text")
        }

        override fun onSelectedTagDrag(position: Int, text: String?) {
        }

        override fun onTagLongClick(position: Int, text: String?) {
        }
    }

    /**
     * Empty by default; a subclass overrides it to react to a row click with the adapter position
     * of that row.
     */
    open fun onItemClick(position: Int) {

    }
}
