/*
 * Shows the items of a YouTube playlist as list rows, each with a thumbnail, a styled title and an
 * optional arrow. Styling arrives as JSON strings through setContentInfo, setArrowCss and
 * setPaddingInfo, is kept in adapter fields, and every ViewHolder reads those fields each time it
 * is bound. Padding is applied only when a row is inflated, so these setters have to run before
 * the first rows are created. Tapping a row hands its video id and title to the parent fragment's
 * showVideo and records the row position in AppCore, so the click can be replayed when state is
 * restored.
 */
package com.jalrotec.tac.youtube

import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.api.services.youtube.model.PlaylistItemSnippet
import com.squareup.picasso.Picasso
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.databinding.ListItemYoutubeBinding
import com.jalrotec.tac.parser.JsonParser
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils
import org.json.JSONException
import org.json.JSONObject

class YouTubeListAdapter(
    private var playListSnippet: List<PlaylistItemSnippet>
) : RecyclerView.Adapter<YouTubeListAdapter.ViewHolder>() {

    /**
     * Both setPaddingInfo and setContentInfo write these four fields, so whichever runs last
     * decides the row padding.
     */
    private var paddingLeft = 0
    private var paddingRight = 0
    private var paddingTop = 0
    private var paddingBottom = 0
    private var contentFntName: String? = null
    private var contentFntColor: String? = null
    private var contentBgColor: String? = null
    private var arrowColor: String? = null
    private var hideArrow = false
    /**
     * Width and height for the arrow; 0 leaves the size given in the layout.
     */
    private var arrowSize = 0
    private var contentFntSize = 0

    private var parent: YouTubeListFragment? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListItemYoutubeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        // Padding is set only here, so a holder keeps the padding it was created with even if the
        // padding fields change later.
        binding.root.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val playlistItemSnippet = playListSnippet[position]
        viewHolder.setVideoInfo(playlistItemSnippet)
    }

    override fun getItemCount() = playListSnippet.size

    /**
     * Replaces the list reference and redraws every row; the fragment passes in the same mutable
     * list it keeps appending to.
     */
    fun setVideoList(videoIds: List<PlaylistItemSnippet>) {
        playListSnippet = videoIds
        notifyDataSetChanged()
    }

    // Side indices for JsonParser.getPadding: 0 top, 1 right, 2 bottom, 3 left
    fun setPaddingInfo(paddingInfo: String?) {
        paddingLeft = JsonParser.getPadding(paddingInfo, 3)
        paddingRight = JsonParser.getPadding(paddingInfo, 1)
        paddingTop = JsonParser.getPadding(paddingInfo, 0)
        paddingBottom = JsonParser.getPadding(paddingInfo, 2)
    }

    fun setContentInfo(contentInfo: String?) {
        // The fields are assigned in this order, so a missing required key makes getString throw
        // and leaves that field and all later ones at their earlier values; only the background
        // colour has a default (white).
        try {
            val currentObject = JSONObject(contentInfo)
            contentBgColor = currentObject.optString("backgroundColor", "#FFFFFF")
            contentFntColor = currentObject.getString("color")
            contentFntName = currentObject.getString("fontName")
            contentFntSize = StringUtils.getRealValueFromPX(currentObject.getString("fontSize"))

            // The four-side padding string is read from the "paddingLeft" key and overwrites any
            // padding set earlier by setPaddingInfo.
            val paddingInfo = currentObject.getString("paddingLeft")
            paddingLeft = JsonParser.getPadding(paddingInfo, 3)
            paddingRight = JsonParser.getPadding(paddingInfo, 1)
            paddingTop = JsonParser.getPadding(paddingInfo, 0)
            paddingBottom = JsonParser.getPadding(paddingInfo, 2)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setArrowCss(contentInfo: String?) {
        // Missing keys fall back to a black, visible arrow; a missing fontSize becomes "0px",
        // which gives size 0, so the layout's own arrow size is kept.
        try {
            val cssObject = JSONObject(contentInfo)
            arrowColor = cssObject.optString("arrowColor", "#000000")
            hideArrow = cssObject.optBoolean("hideArrow", false)
            arrowSize = StringUtils.getDPfromPX(
                StringUtils.getRealValueFromPX(
                    cssObject.optString("fontSize", "0px")
                )
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setParent(parent: YouTubeListFragment?) {
        this.parent = parent
    }
    inner class ViewHolder(private val binding: ListItemYoutubeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * These hold the data of the row last bound, so the single click listener set in init
         * always reports what the row currently shows.
         */
        private var videoID: String? = null
        private var videoTitle: String? = null

        init {
            binding.root.setOnClickListener {
                parent?.showVideo(videoID, videoTitle)
                // The stored position is what the fragment's onAppStateCall later reads back to
                // replay this click.
                AppCore.getInstance().addLocalStackItem(bindingAdapterPosition)
            }
        }

        fun setVideoInfo(playlistItemSnippet: PlaylistItemSnippet) {
            videoTitle = playlistItemSnippet.title
            videoID = playlistItemSnippet.resourceId.videoId
            try {
                val thumbnailUrl = playlistItemSnippet.thumbnails?.default?.url
                // With no default thumbnail, any pending load is cancelled and the image cleared,
                // so a recycled row does not keep a picture from an earlier video.
                if (thumbnailUrl != null) {
                    Picasso.get()
                        .load(Uri.parse(thumbnailUrl))
                        .into(binding.ivThumbnail)
                } else {
                    Picasso.get().cancelRequest(binding.ivThumbnail)
                    binding.ivThumbnail.setImageDrawable(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.tvTitle.text = videoTitle
            // Holders are recycled, so text colour, size and font are set again on every bind
            // rather than once at creation.
            binding.tvTitle.setTextColor(ColorUtils.parseColor(contentFntColor))
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentFntSize.toFloat())
            FontUtils.setCustomFont(contentFntName, binding.tvTitle, parent?.context)
            val params = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
            if (hideArrow) {
                binding.ivArrow.visibility = View.GONE
                binding.tvTitle.layoutParams = params
            } else {
                binding.ivArrow.visibility = View.VISIBLE
                if (arrowColor != null) {
                    binding.ivArrow.setColorFilter(
                        ColorUtils.parseColor(arrowColor)
                    )
                }
                val layoutParams = binding.ivArrow.layoutParams as ConstraintLayout.LayoutParams
                // When the size is 0, the width and height from the layout stay in place.
                if (arrowSize > 0) {
                    layoutParams.width = arrowSize
                    layoutParams.height = arrowSize
                }
                binding.ivArrow.layoutParams = layoutParams
                binding.tvTitle.layoutParams = params
            }
            binding.root.setBackgroundColor(ColorUtils.parseColor(contentBgColor))
        }
    }
}
