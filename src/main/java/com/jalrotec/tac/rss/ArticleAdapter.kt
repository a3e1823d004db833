/*
 * RecyclerView adapter that shows the titles of RSS items and opens a detail fragment when a row
 * is tapped. setCssInfo loads font, color, size and padding from a JSON style object into fields
 * that each ViewHolder applies once, when it is created. The style therefore has to be set before
 * the first holders are made, and holders that already exist keep their old style. The item list
 * is shared with the caller, and clearData empties it in place.
 */
package com.jalrotec.tac.rss

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.parser.JsonParser
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Adapter that shows a list of RSS articles.
 */
class ArticleAdapter(private val articles: MutableList<RssItem>, private val rowLayout: Int, private val mContext: HomeActivity) :
    RecyclerView.Adapter<ArticleAdapter.ViewHolder>() {

    /**
     * The style fields hold their default values until setCssInfo succeeds, so a null font name
     * and color and a size of 0 mean no override.
     */
    private var feedFntName: String? = null
    private var feedFntSize: Int = 0
    private var feedFontColor: String? = null
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingTop: Int = 0
    var paddingBottom: Int = 0

    /**
     * Empties the list without notifying the RecyclerView, so the caller must call a notify method
     * to refresh the rows on screen.
     */
    fun clearData() {
        articles.clear()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView

        /**
         * Styling happens here rather than in onBindViewHolder, so recycled holders keep the style
         * they were built with.
         */
        init {
            title = itemView.findViewById(R.id.title)
            title.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            feedFontColor?.let { title.setTextColor(ColorUtils.parseColor(it)) }
            // A size of 0, which is the initial value, leaves the layout's own text size
            // unchanged.
            if (feedFntSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, feedFntSize.toFloat())
            }
            FontUtils.setCustomFont(feedFntName, title, mContext)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(rowLayout, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val article = articles[position]

        Locale.setDefault(Locale.getDefault())
        // Leading and trailing whitespace from the feed is trimmed before display.
        val title: String = article.title.trim()
        viewHolder.title.text = title
        viewHolder.itemView.setOnClickListener {
            // The position is read when the tap happens rather than captured at bind time, so a
            // holder that has since moved opens the item it now shows. NO_POSITION means the
            // holder is no longer tied to an item, and then the tap is ignored.
            val pos = viewHolder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            showDetailPage(articles[pos])
            // Records the tapped position after the detail fragment has been added.
            AppCore.getInstance().addLocalStackItem(pos)
        }
    }

    private fun showDetailPage(article: RssItem) {
        // Hands the title, description and permalink to the detail fragment. The fragment is added
        // under the tag "RssDetailView_Frm".
        val fragment = RssDetailFragment.newInstance(article.title, article.description, article.permalink)
        mContext.addFragment(fragment, "RssDetailView_Frm")
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    /**
     * The keys are read in turn, and a missing key makes getString throw and stops the method. The
     * exception is caught, so fields set before the failure keep their new values and later ones
     * keep their old values. For example, with "fontSize" missing, the font name and color change
     * while the size and all four paddings do not.
     */
    fun setCssInfo(cssJsonObj: JSONObject) {
        try {
            // The whole padding string sits under the "paddingLeft" key. Index 0 sets top, 1
            // right, 2 bottom and 3 left, the order of the CSS padding shorthand.
            val paddingArray: String = cssJsonObj.getString("paddingLeft")
            feedFntName = cssJsonObj.getString("fontName")
            feedFontColor = cssJsonObj.getString("color")
            val fSize: String = cssJsonObj.getString("fontSize")
            feedFntSize = StringUtils.getRealValueFromPX(fSize)

            // Setting padding values from the CSS padding string
            paddingLeft = JsonParser.getPadding(paddingArray, 3)
            paddingRight = JsonParser.getPadding(paddingArray, 1)
            paddingTop = JsonParser.getPadding(paddingArray, 0)
            paddingBottom = JsonParser.getPadding(paddingArray, 2)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * The id equals the position, so it does not follow an item when the list changes.
     */
    override fun getItemId(item: Int): Long {
        return item.toLong()
    }
}
