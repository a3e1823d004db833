/*
 * Fetches a JSON array of posts from a server endpoint, shows them in a RecyclerView and lets the
 * user narrow the list with a text search, a from/to date pair and configurable option filters.
 * onViewCreated reads the plugin parameters through getTACParams before it builds the request,
 * because the URL, the date pattern and the styling all depend on them. A successful, non-empty
 * response fills contentList and its full copy contentCopyList, picks one of two adapters and only
 * then wires the controls. Every control change calls searchDataWithFilters, which chains text,
 * date and option stages through searchResultList and redraws the list through
 * displaySearchResult.
 */
package com.jalrotec.tac.plugin.worpressContentPlugin

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.toolbox.JsonArrayRequest
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.OnSearchClickListener
import com.jalrotec.tac.R
import com.jalrotec.tac.databinding.FragmentContentListPhaseOneBinding
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.plugin.contentList.WordpressContentListModel
import com.jalrotec.tac.plugin.contentList.WordpressTagOptionModel
import com.jalrotec.tac.plugin.worpressContentPlugin.filter.WordpressOptionalFilterAdapter
import com.jalrotec.tac.plugin.worpressContentPlugin.filter.WordpressOptionalFilterModel
import com.jalrotec.tac.plugin.worpressContentPlugin.filter.WordpressSearchFilterModel
import com.jalrotec.tac.reward.RequestQueueSingleton
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Registered as the parent activity's OnSearchClickListener in onViewCreated, so the toolbar
 * search icon toggles the filter panel through onSearchClicked. Most state lives in fields shared
 * by the network callback, the picker and dialog listeners and the search stages, so the order in
 * which those methods run matters.
 */
class WordpressPluginContentListPhaseOneFragment : TACPluginFragment(), OnSearchClickListener {

    /**
     * Assigned in onCreateView. Every other method reads views through it, so none of them may run
     * before the view exists.
     */
    private lateinit var binding: FragmentContentListPhaseOneBinding
    /**
     * Raw string values copied from the plugin parameters by getTACParams. A null here means the
     * key was missing, empty or the text "null". Several of them are JSON text that is parsed at
     * the end of getTACParams into the model objects.
     */
    private var backgroundColor: String? = null
    private var dateFilter: String? = null
    private var isExcerptShow: String? = null
    private var isDateShow: String? = null
    private var isFeaturedImageShow: String? = null
    private var isTagShow: String? = null
    private var categoryFilter: String? = null
    private var contentOrder: String? = null
    private var tagFilter: String? = null
    private var startDate: String? = null
    private var endDate: String? = null
    private var tagFilterType: String? = null
    private var categoryFilterType: String? = null
    private var wordpressContentType: String? = null
    private var contentDisplayType: String? = null
    /**
     * The adapters are built with this list and display it. displaySearchResult clears and refills
     * this same instance before it notifies them, and item clicks index into it, so it must stay
     * the same list object.
     */
    private var contentList: MutableList<WordpressContentListModel> = mutableListOf()
    private var contentListLeftRightAdapterWordpress: WordpressPluginContentListImageLeftRightAdapter? =
        null
    private var contentListFullImageAdapter: WordpressPluginContentListFullImageAdapter? = null
    /**
     * Styling and visibility settings filled by getTACParams. They are handed to both row adapters
     * and to WordpressOptionalFilterAdapter, and manageSearchVisibility reads the visibility flags
     * from here.
     */
    private var contentItemModel = WordpressContentItemModel()
    /**
     * Current search state: the query text, the picked start and end dates, which fields the text
     * search covers, and which stage is running, as set through the isGeneralSearched,
     * isDateFilterSearched and isOptionalSearched flags.
     */
    private var wordpressSearchFilterModel = WordpressSearchFilterModel()
    /**
     * Set to true in manageSearchVisibility when the filter panel is moved behind the toolbar
     * icon. The item clicks in both adapters pass it to setSearchVisibility before they open a
     * row.
     */
    private var isSearchVisible: Boolean = false

    /**
     * Result of the most recent search stage. The date and option stages read a copy of it as
     * their input, so it carries the text result into the date stage and on to the option stage.
     */
    private val searchResultList: MutableList<WordpressContentListModel> = mutableListOf()
    /**
     * Every item from the server response, kept unchanged so that the text stage and
     * displaySearchResult can start again from the full list.
     */
    private val contentCopyList: MutableList<WordpressContentListModel> = mutableListOf()
    /**
     * Server-side filter settings that getFormattedUrl turns into query parameters: the order, the
     * category and tag ids with their match type, and the date range type with its bounds.
     */
    private var wordpressFilterModel = WordpressFilterModel()
    private var wordpressOptionalFilterList: MutableList<WordpressOptionalFilterModel> =
        mutableListOf()
    /**
     * Working set for the option stage. It starts as the previous stage's result and is replaced
     * by the matches after each active option filter.
     */
    private val optionalFilterResultList: MutableList<WordpressContentListModel> = mutableListOf()


    /**
     * optionalFilterCount is recomputed each time the option stage starts and is written to the
     * log. The dialog's clear button resets both counters.
     */
    private var optionalFilterCount: Int = 0
    private var optionalFilterRecursiveCount: Int = 0
    /**
     * The value "date range" bounds both pickers to the configured start and end. Any other value,
     * "none" by default, leaves the pickers free and lets each picked date limit the other picker.
     */
    private var dateFilterOption: String? = null
    /**
     * Holds one entry per option filter. The key is the filter's field name plus "_" and its
     * index, for example "tags_1", and the value is the comma-joined selection. An empty value
     * means the filter is inactive. The search methods walk it through toSortedMap, so the keys
     * run in string order, not insertion order.
     */
    private var optionalFilterHashMap: LinkedHashMap<String, String> = LinkedHashMap<String, String>()


    /**
     * More raw parameter strings, mostly JSON object or array text that is parsed at the end of
     * getTACParams.
     */
    private var filterButtonBorder: String? = null
    private var filterButtonPadding: String? = null
    private var tagPadding: String? = null
    private var excerptStyle: String? = null
    private var dateStyle: String? = null
    private var optionalFilter: String? = null
    private var filterOptionText: String? = null
    private var titleStyle: String? = null
    private var isGeneralSearchShow: String? = null
    private var separatorLine: String? = null
    private var generalSearchLabel: String? = null
    private var isAlwaysShowFilter: String? = null
    private var itemPadding: String? = null
    private var filterHeaderText: String? = null
    private var tagsButtonBorder: String? = null
    private var tagsStyle: String? = null
    private var imagePadding: String? = null
    private var generalSearchFields: String? = null
    private var filterOptionButtonText: String? = null

    /**
     * Pattern for item dates and for the date fields. When it is null, the pickers fall back to
     * dd/MM/yyyy and the date stage falls back to yyyy-MM-dd.
     */
    private var dateFormat: String? = null
    private var isOptionalFilterFound: Boolean = true
    /**
     * Hold the last picked from and to dates. Both start at the current time, and outside "date
     * range" mode the pickers open on them. The date clear button resets them to now.
     */
    private val startDateCalendar = Calendar.getInstance()
    private val endDateCalendar = Calendar.getInstance()
    /**
     * The single option filter dialog. initOptionalFilterDialog replaces it once for each filter
     * it builds, so every filter field opens the instance built last. onDestroyView dismisses it.
     */
    private var dialog: Dialog? = null
    /**
     * Counts the enabled controls: one for the text search, one for the date pair, and one for
     * each option filter view already added to linearOptionalFilter. That count decides whether
     * the filter panel is shown inline or hidden behind the toolbar icon.
     */
    private fun manageSearchVisibility() {
        var isSingleSearch = 0
        if (contentItemModel.isGeneralSearchVisible) {
            binding.tvSearchView.visibility = View.VISIBLE
            binding.generalSearchClear.visibility = View.GONE
            ++isSingleSearch
        } else {
            binding.tvSearchView.visibility = View.GONE
            binding.generalSearchClear.visibility = View.GONE

        }
        if (contentItemModel.isDateFilterVisible) {
            binding.etContentDateFrom.visibility = View.VISIBLE
            binding.etContentDateTo.visibility = View.VISIBLE
            // The two date fields become visible, but the clear button stays hidden until a date
            // is picked and manageClearDateFilter shows it.
            binding.tvContentDateFilterClear.visibility = View.VISIBLE
            binding.tvContentDateFilterClear.visibility = View.GONE
            ++isSingleSearch
        } else {
            binding.etContentDateFrom.visibility = View.GONE
            binding.etContentDateTo.visibility = View.GONE
            binding.tvContentDateFilterClear.visibility = View.GONE
            binding.tvContentDateFilterClear.visibility = View.GONE
        }
        if (contentItemModel.isOptionalFilterVisible) {
            // childCount is only correct after optionalFilter has added its views, which is why
            // optionalFilter calls this method last.
            isSingleSearch += binding.linearOptionalFilter.childCount
            binding.linearOptionalFilter.visibility = View.VISIBLE
        } else {
            binding.linearOptionalFilter.visibility = View.GONE
        }
        Log.d("OptionalFilterCound", "isSingleSearch $isSingleSearch ")
        // With always-show-filters, the panel is visible whenever at least one control exists.
        // Otherwise a single control is shown inline, two or more go behind the toolbar icon, and
        // zero hides both the panel and the icon. For example, a text search, a date pair and one
        // option filter give 3, which hides the panel and shows the icon.
        if (contentItemModel.isAlwaysShowFilter) {
            if (isSingleSearch == 0) {
                binding.constraintSearch.visibility = View.GONE
            } else {
                binding.constraintSearch.visibility = View.VISIBLE
            }
        } else if (isSingleSearch > 1 || isSingleSearch == 0) {
            binding.constraintSearch.visibility = View.GONE
            // Only counts above 1 reach this branch. isSearchVisible is recorded so that rows can
            // restore the icon state after they open content.
            if (isSingleSearch > 0) {
                isSearchVisible = true
                parentActivity?.findViewById<ImageView>(R.id.img_search)?.visibility = View.VISIBLE
                parentActivity?.searchToggleManage(true)
            } else {
                parentActivity?.findViewById<ImageView>(R.id.img_search)?.visibility = View.GONE
                parentActivity?.searchToggleManage(false)
            }
        } else {
            binding.constraintSearch.visibility = View.VISIBLE
        }
    }

    /**
     * Inflates the layout and keeps the binding. Nothing else is set up here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContentListPhaseOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because the URL, the date pattern, the colours and the filter settings
        // all come from the parameters read here.
        getTACParams()
        parentActivity?.setOnSearchClickListener(this)
        // The progress indicator is turned off in both the success callback and the error callback
        // of the request.
        parentActivity?.showProgress(true)
        callCustomAppContentAPI()
        // The request completes asynchronously, so this styling and the clear listener are set
        // before any response is handled.
        binding.rvContentList.setBackgroundColor(ColorUtils.parseColor(backgroundColor))
        binding.constraintSearch.setBackgroundColor(
            ColorUtils.parseColor(
                contentItemModel.filterHeaderBackgroundColor
            )
        )
        binding.generalSearchClear.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, contentItemModel.filterHeaderTextSize.toFloat()
        )
        binding.tvContentDateFilterClear.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, contentItemModel.filterHeaderTextSize.toFloat()
        )
        binding.generalSearchClear.setTextColor(
            ColorUtils.parseColor(
                contentItemModel.filterHeaderTextColor
            )
        )
        binding.tvContentDateFilterClear.setTextColor(
            ColorUtils.parseColor(
                contentItemModel.filterHeaderTextColor
            )
        )
        FontUtils.setCustomFont(contentItemModel.filterHeaderTextFamily, binding.generalSearchClear, context)
        FontUtils.setCustomFont(contentItemModel.filterHeaderTextFamily, binding.tvContentDateFilterClear, context)
        // Resets the date stage. Both calendars go back to now, both picked dates are cleared and
        // the fields are emptied, and then all stages rerun, so only the text and option filters
        // stay in effect.
        binding.tvContentDateFilterClear.setOnClickListener {

            binding.tvContentDateFilterClear.visibility = View.GONE
            startDateCalendar.clear()
            endDateCalendar.clear()
            startDateCalendar.time = Date()
            endDateCalendar.time = Date()
            // Dropping the old result here is safe, because searchDataWithFilters rebuilds it
            // starting from the text stage.
            searchResultList.clear()
            wordpressSearchFilterModel.isDateFilterSearched = false
            wordpressSearchFilterModel.startDate = null
            wordpressSearchFilterModel.endDate = null
            binding.etContentDateFrom.text.clear()
            binding.etContentDateTo.text.clear()
            searchDataWithFilters()
        }

    }

    /**
     * Dismisses the shared option dialog so that it does not outlive the fragment's view.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Used for every image alignment except the two "full text" ones. The anonymous subclass opens
     * the tapped row. With display type "html" it passes the item's content and marks it as HTML;
     * otherwise it passes the item's url.
     */
    private fun setContentListLeftRightAdapter() {
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvContentList.layoutManager = mLayoutManager
        contentListLeftRightAdapterWordpress =
            object : WordpressPluginContentListImageLeftRightAdapter(
                contentList,
                contentItemModel, context
            ) {
                override fun onItemClick(position: Int) {
                    super.onItemClick(position)
                    if (isSearchVisible) {
                        parentActivity?.setSearchVisibility(true)
                    } else {
                        parentActivity?.setSearchVisibility(false)
                    }
                    // position refers to contentList as it is currently filtered, not to
                    // contentCopyList.
                    val isHtmlContent: Boolean = contentDisplayType == "html"
                    val content: String = if (contentDisplayType == "html") {
                        contentList[position].content
                    } else {
                        contentList[position].url
                    }
                    addFragment(
                        WordpressWebviewFragment.newInstance(
                            content, contentList[position].id, contentList[position].title,
                            false, isHtmlContent, wordpressContentType
                        ), "CONTENT_EDITOR_Frm", contentList[position].title
                    )
                }


            }
        binding.rvContentList.adapter = contentListLeftRightAdapterWordpress
    }

    /**
     * Same click handling as setContentListLeftRightAdapter, used for the "full text overlay" and
     * "full text under" alignments.
     */
    private fun setContentListFullImageAdapter() {
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvContentList.layoutManager = mLayoutManager
        contentListFullImageAdapter = object : WordpressPluginContentListFullImageAdapter(
            contentList,
            contentItemModel, context
        ) {
            override fun onItemClick(position: Int) {
                super.onItemClick(position)
                if (isSearchVisible) {
                    parentActivity?.setSearchVisibility(true)
                } else {
                    parentActivity?.setSearchVisibility(false)
                }
                val isHtmlContent: Boolean = contentDisplayType == "html"
                val content: String = if (contentDisplayType == "html") {
                    (contentList[position].content)
                } else {
                    contentList[position].url
                }

                addFragment(
                    WordpressWebviewFragment.newInstance(
                        content,
                        contentList[position].id,
                        contentList[position].title,
                        false,
                        isHtmlContent,
                        wordpressContentType,

                        ), "CONTENT_EDITOR_Frm", contentList[position].title
                )
            }


        }

        binding.rvContentList.adapter = contentListFullImageAdapter
    }

    /**
     * Queues a GET through the shared Volley queue. On success it parses each element, keeps a
     * full copy and wires the adapter and the search controls. On an empty array or any failure it
     * shows tvNoResultApi, and the search controls get no listeners.
     */
    private fun callCustomAppContentAPI() {

        val queue = RequestQueueSingleton.getInstance(context).requestQueue
        // The content type, "posts" by default, is filled into the endpoint pattern, and then the
        // filter parameters are appended.
        var appContentAPI = String.format(APIEndpoints.APP_WORDPRESS_URL, wordpressContentType)
        appContentAPI = getFormattedUrl(appContentAPI)
        Log.d("AppContentPhaseOne", appContentAPI)
        val request = JsonArrayRequest(
            Request.Method.GET,
            appContentAPI, JSONArray(),
            { response ->
                try {
                    // An empty array shows the no-data text and skips the adapter setup, so the
                    // list stays empty.
                    if (response.length() <= 0) {

                        binding.tvNoResultApi.visibility = View.VISIBLE
                        binding.tvNoResultApi.text = context?.getString(R.string.no_data_found)
                        Log.d("PluginPhaseOne", " error message")
                    } else {
                        binding.tvNoResultApi.visibility = View.GONE
                        Log.d("PluginPhaseOne", response.toString())
                        for (i in 0 until response.length()) {
                            // Each element is re-parsed from its string form. A missing id gives
                            // 0. A missing name, content, url or excerpt gives an empty string,
                            // and featured_image and date use optString, which also yields an
                            // empty string when the key is absent.
                            val contentDetail = JSONObject(response.get(i).toString())
                            val id: Int = contentDetail.optInt("id", 0)
                            val title: String =
                                if (contentDetail.has("name")) contentDetail.optString("name") else ""
                            val content: String =
                                if (contentDetail.has("content")) contentDetail.optString("content") else ""
                            val url: String =
                                if (contentDetail.has("url")) contentDetail.optString("url") else ""
                            val excerpt: String =
                                if (contentDetail.has("excerpt")) contentDetail.optString("excerpt") else ""
                            val featuredImage: String = contentDetail.optString("featured_image")
                            var date: String = contentDetail.optString("date")
                            // getJSONArray throws JSONException if "tags" or "categories" is
                            // present but is not an array. That ends the loop in the outer catch
                            // with the connection error text, and any items added earlier stay in
                            // contentList with no adapter set.
                            val tagList: JSONArray =
                                if (contentDetail.has("tags")) contentDetail.getJSONArray("tags") else JSONArray()
                            val categoryList: JSONArray =
                                if (contentDetail.has("categories")) contentDetail.getJSONArray("categories") else JSONArray()
                            // Only the "name" of each tag and category is kept. An entry without a
                            // name adds an empty string.
                            val listTagString: MutableList<String> = mutableListOf()
                            for (j in 0 until tagList.length()) {
                                val currentTag = tagList.getJSONObject(j)
                                listTagString.add(currentTag.optString("name"))
                            }
                            val categoryListString: MutableList<String> = mutableListOf()
                            for (j in 0 until categoryList.length()) {
                                val currentCategory = categoryList.getJSONObject(j)
                                categoryListString.add(currentCategory.optString("name"))
                            }

                            // Converts the server's yyyy-MM-dd HH:mm:ss text, parsed in the
                            // default locale, into the configured dateFormat for display.
                            val inputDate: Date?
                            var outputDate: Date? = null
                            if (date.isNotEmpty()) {
                                val currentLocale: Locale = Locale.getDefault()
                                try {
                                    val sdf =
                                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", currentLocale)
                                    inputDate = sdf.parse(date)
                                    if (inputDate != null) {
                                        try {
                                            outputDate = inputDate

                                            val formatter = SimpleDateFormat(
                                                dateFormat, currentLocale
                                            )
                                            // If dateFormat is not a valid pattern, the
                                            // IllegalArgumentException below falls back to
                                            // d-M-yyyy. A null dateFormat makes the
                                            // SimpleDateFormat constructor throw
                                            // NullPointerException, which the last catch handles,
                                            // so date keeps the server text.
                                            date = formatter.format(outputDate)
                                        } catch (e: IllegalArgumentException) {
                                            e.printStackTrace()
                                            val formatter = SimpleDateFormat(
                                                "d-M-yyyy", currentLocale
                                            )
                                            if (outputDate != null) {
                                                date = formatter.format(outputDate)
                                            }
                                        }
                                    }

                                } catch (e: IllegalArgumentException) {
                                    // Reached when the server pattern itself is rejected.
                                    // outputDate is still null at that point, so date keeps the
                                    // server text.
                                    e.printStackTrace()
                                    val formatter = SimpleDateFormat(
                                        "d-M-yyyy", currentLocale
                                    )
                                    if (outputDate != null) {
                                        date = formatter.format(outputDate)
                                    }
                                } catch (e: Exception) {
                                    // Covers a ParseException from text that does not match the
                                    // server pattern. In that case date keeps the server text.
                                    e.printStackTrace()
                                }
                            }

                            // The argument order must match the WordpressContentListModel
                            // constructor: id, image, title, excerpt, content, url, date, tags,
                            // categories.
                            val wordpressContentList = WordpressContentListModel(
                                id,
                                featuredImage,
                                title,
                                excerpt,
                                content,
                                url,
                                date,
                                listTagString,
                                categoryListString,
                            )
                            contentList.add(wordpressContentList)

                        }
                        // This copy is the source for the text stage and for the reset in
                        // displaySearchResult.
                        contentCopyList.addAll(contentList)
                        // Any other alignment value, including a missing one, uses the left/right
                        // image adapter.
                        if (contentItemModel.imageAlignment == "full text overlay" || contentItemModel.imageAlignment == "full text under") {
                            setContentListFullImageAdapter()
                        } else {
                            setContentListLeftRightAdapter()
                        }
                        // Listeners are attached only once data exists. optionalFilter also runs
                        // manageSearchVisibility, so it must stay last.
                        generalSearch()
                        dateFilter()
                        optionalFilter()
                    }
                } catch (e: JSONException) {
                    // JSON errors show the connection error text, the same text as a network
                    // failure.
                    binding.tvNoResultApi.visibility = View.VISIBLE
                    binding.tvNoResultApi.text = context?.getString(R.string.server_connection_error)
                    e.printStackTrace()
                }
                parentActivity?.showProgress(false)
            },
            { error ->
                binding.tvNoResultApi.visibility = View.VISIBLE
                // Network and HTTP errors land here. The list stays empty and no search control is
                // wired.
                Log.e("PluginPhaseOne", error.toString(), error)
                binding.tvNoResultApi.text = context?.getString(R.string.server_connection_error)
                parentActivity?.showProgress(false)
            }
        )
        // The fragment may be gone by the time a callback runs; the callbacks still use binding
        // and parentActivity at that point.
        queue.add(request)

    }

    /**
     * Appends the query parameters, each with a leading "&", in a fixed order: display type,
     * order, categories, tags, then the date range. Values are appended as they are, without URL
     * encoding. For example, display type "url", order "Date ASC" and category ids 3 and 7 with
     * match "all" add "&display_type=url&order_by=Date ASC&cats_all[]=3&cats_all[]=7".
     */
    private fun getFormattedUrl(appContentUrl: String): String {
        var formattedUrl = appContentUrl
        // Any value other than "url", such as "html", requests "content".
        formattedUrl += if (contentDisplayType == "url") {
            "&display_type=url"
        } else {
            "&display_type=content"
        }
        if (wordpressFilterModel.contentOrder != null) formattedUrl += "&order_by=${wordpressFilterModel.contentOrder}"
        // Adds one parameter per id, repeated with the [] suffix. Match type "all" uses cats_all
        // and every other value uses cats_any; the tag loop below follows the same rule.
        wordpressFilterModel.categoryMatchFilterList.forEach { categoryID ->
            formattedUrl = if (wordpressFilterModel.categoryFilterType == "all") {
                "$formattedUrl&cats_all[]=$categoryID"
            } else {
                "$formattedUrl&cats_any[]=$categoryID"
            }

        }
        wordpressFilterModel.tagMatchFilterList.forEach { tagID ->
            formattedUrl = if (wordpressFilterModel.tagFilterType == "all") {
                "$formattedUrl&tags_all[]=$tagID"
            } else {
                "$formattedUrl&tags_any[]=$tagID"
            }
        }
        // "date range" sends the configured start and end unchanged. today-and-future sends today
        // and today plus 365 days, both as yyyy-MM-dd.
        if (wordpressFilterModel.dateFilterType == "date range") {
            formattedUrl += "&start_date=${wordpressFilterModel.startDate}"
            formattedUrl += "&end_date=${wordpressFilterModel.endDate}"
        } else if (wordpressFilterModel.dateFilterType == "today-and-future") {
            val calendar = Calendar.getInstance()
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val startDate = dateFormat.format(calendar.time)
            calendar.add(Calendar.DATE, 365)
            val endDate = dateFormat.format(calendar.time)
            formattedUrl += "&start_date=${startDate}"
            formattedUrl += "&end_date=${endDate}"
        }

        return formattedUrl
    }

    /**
     * Builds the from and to DatePickerDialogs. The single var dateListener holds the start
     * listener first and is then reassigned to the end listener. startDateListener and
     * endDateListener keep each listener for when a click handler rebuilds a dialog. Nothing is
     * built if the fragment has no context.
     */
    private fun dateFilter() {
        // The listeners and click handlers capture these locals by reference, so they see the
        // dialogs assigned later and any replacements made on click.
        var startDatePickerDialog: DatePickerDialog? = null
        var endDatePickerDialog: DatePickerDialog? = null
        context?.let {
            binding.etContentDateFrom.hint = getTranslatedValue(resources.getString(R.string.from))
            binding.etContentDateTo.hint = getTranslatedValue(resources.getString(R.string.to))
            var dateListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                startDateCalendar.set(Calendar.YEAR, year)
                startDateCalendar.set(Calendar.MONTH, month)
                startDateCalendar.set(Calendar.DAY_OF_MONTH, day)
                // The dateFormat inside the parentheses is the class field, because the local
                // variable of the same name is not yet in scope. Without a configured pattern,
                // dd/MM/yyyy is used.
                val dateFormat: DateFormat =
                    SimpleDateFormat(dateFormat ?: "dd/MM/yyyy", Locale.getDefault())

                // The date is formatted and then parsed back, so the stored Date keeps only the
                // fields in the pattern. With a day-only pattern the time of day becomes midnight,
                // which lines up with item dates parsed the same way in the date stage.
                val date = dateFormat.format(startDateCalendar.time)

                binding.etContentDateFrom.setText(date)
                wordpressSearchFilterModel.startDate =
                    dateFormat.parse(date)

                // Outside "date range", a picked end date caps the start picker, so the start
                // cannot be set after the end.
                wordpressSearchFilterModel.endDate?.let {
                    val endTime = it.time
                    if (dateFilterOption != "date range") {
                        startDatePickerDialog?.datePicker?.maxDate = endTime
                    }
                }
                // The search runs only once both ends are set. Picking just one date fills its
                // field and updates the clear button text.
                if (wordpressSearchFilterModel.endDate != null) {
                    searchDataWithFilters()
                }
                manageClearDateFilter()

            }
            startDatePickerDialog = DatePickerDialog(
                it, dateListener,
                startDateCalendar.get(Calendar.YEAR),
                startDateCalendar.get(Calendar.MONTH),
                startDateCalendar.get(Calendar.DAY_OF_MONTH)
            )
            val startDateListener = dateListener
            // Outside "date range", both dialogs are first moved to the stored calendars. Without
            // an end date, the start dialog is rebuilt, which drops any maxDate set earlier, for
            // example after the clear button removed the end date.
            binding.etContentDateFrom.setOnClickListener {
                if (dateFilterOption != "date range") {
                    startDatePickerDialog?.updateDate(
                        startDateCalendar.get(Calendar.YEAR),
                        startDateCalendar.get(Calendar.MONTH),
                        startDateCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                    endDatePickerDialog?.updateDate(
                        endDateCalendar.get(Calendar.YEAR),
                        endDateCalendar.get(Calendar.MONTH),
                        endDateCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
                wordpressSearchFilterModel.endDate?.let {

                    val endTime = it.time
                    if (dateFilterOption != "date range") {
                        startDatePickerDialog?.datePicker?.maxDate = endTime
                    }
                }
                if (wordpressSearchFilterModel.endDate == null && dateFilterOption != "date range") {
                    startDatePickerDialog = DatePickerDialog(
                        requireContext(), startDateListener,
                        startDateCalendar.get(Calendar.YEAR),
                        startDateCalendar.get(Calendar.MONTH),
                        startDateCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
                startDatePickerDialog?.show()
            }
            // The end-date listener mirrors the start one. Outside "date range", a picked start
            // date sets the end picker's minDate.
            dateListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                endDateCalendar.set(Calendar.YEAR, year)
                endDateCalendar.set(Calendar.MONTH, month)
                endDateCalendar.set(Calendar.DAY_OF_MONTH, day)
                val dateFormat: DateFormat =
                    SimpleDateFormat(dateFormat ?: "dd/MM/yyyy", Locale.getDefault())

                val date = dateFormat.format(endDateCalendar.time)

                binding.etContentDateTo.setText(date)
                wordpressSearchFilterModel.endDate =
                    dateFormat.parse(date)
                wordpressSearchFilterModel.startDate?.let {
                    val startTime = it.time
                    if (dateFilterOption != "date range") {
                        endDatePickerDialog?.datePicker?.minDate = startTime
                    }
                }
                if (wordpressSearchFilterModel.startDate != null) {
                    searchDataWithFilters()
                }
                manageClearDateFilter()


            }
            endDatePickerDialog = DatePickerDialog(
                it, dateListener, endDateCalendar.get(Calendar.YEAR),
                endDateCalendar.get(Calendar.MONTH),
                endDateCalendar.get(Calendar.DAY_OF_MONTH)
            )
            // Kept so that the click handler can rebuild the end dialog with the end listener.
            val endDateListener = dateListener
            binding.etContentDateTo.setOnClickListener {
                if (dateFilterOption != "date range") {
                    startDatePickerDialog?.updateDate(
                        startDateCalendar.get(Calendar.YEAR),
                        startDateCalendar.get(Calendar.MONTH),
                        startDateCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                    endDatePickerDialog?.updateDate(
                        endDateCalendar.get(Calendar.YEAR),
                        endDateCalendar.get(Calendar.MONTH),
                        endDateCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
                wordpressSearchFilterModel.startDate?.let {

                    val startTime = it.time
                    if (dateFilterOption != "date range") {
                        endDatePickerDialog?.datePicker?.minDate = startTime
                    }
                }
                // Without a start date, the end dialog is rebuilt, which drops any minDate from an
                // earlier pick.
                if (wordpressSearchFilterModel.startDate == null && dateFilterOption != "date range") {
                    endDatePickerDialog = DatePickerDialog(
                        requireContext(), endDateListener,
                        endDateCalendar.get(Calendar.YEAR),
                        endDateCalendar.get(Calendar.MONTH),
                        endDateCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
                endDatePickerDialog?.show()
            }

        }


        // In "date range" mode both pickers are limited to optional-start-date and
        // optional-end-date, given as yyyy-MM-dd. A null parse result falls back to now, and a
        // ParseException skips the remaining bounds. If the context was null the dialogs are null
        // and nothing changes.
        if (dateFilterOption == "date range") {

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            try {
                startDate?.let {
                    val startTime = sdf.parse(it)
                    startDatePickerDialog?.datePicker?.minDate = startTime?.time ?: Date().time
                    endDatePickerDialog?.datePicker?.minDate = startTime?.time ?: Date().time
                }
                endDate?.let {

                    val endTime = sdf.parse(it)
                    startDatePickerDialog?.datePicker?.maxDate = endTime?.time ?: Date().time
                    endDatePickerDialog?.datePicker?.maxDate = endTime?.time ?: Date().time
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // In the other modes both dialogs simply open on the stored calendars, which hold the
            // current time at this point.
            startDatePickerDialog?.updateDate(
                startDateCalendar.get(Calendar.YEAR),
                startDateCalendar.get(Calendar.MONTH),
                startDateCalendar.get(Calendar.DAY_OF_MONTH)
            )
            endDatePickerDialog?.updateDate(
                endDateCalendar.get(Calendar.YEAR),
                endDateCalendar.get(Calendar.MONTH),
                endDateCalendar.get(Calendar.DAY_OF_MONTH)
            )
        }


    }

    /**
     * Labels the date clear button "Clear" when both fields hold text and "Cancel" when only one
     * does, passing the label through getTranslatedValue. In both cases the button becomes
     * visible, and tapping it runs the reset set up in onViewCreated.
     */
    private fun manageClearDateFilter() {
        if (binding.etContentDateFrom.text.toString()
                .isNotEmpty() && binding.etContentDateTo.text.toString().isNotEmpty()
        ) {
            binding.tvContentDateFilterClear.text = getTranslatedValue("Clear")
        } else {
            binding.tvContentDateFilterClear.text = getTranslatedValue("Cancel")
        }
        binding.tvContentDateFilterClear.visibility = View.VISIBLE
    }

    /**
     * Builds one tappable field per configured option filter inside linearOptionalFilter, seeds an
     * empty entry for it in optionalFilterHashMap and binds its click to the shared dialog. Runs
     * once after the first successful load; calling it again would add a second set of views.
     */
    private fun optionalFilter() {
        if (contentItemModel.isOptionalFilterVisible && wordpressOptionalFilterList.size > 0) {
            wordpressOptionalFilterList.forEachIndexed { index, item ->
                val optionalFilterButton = EditText(context)
                // The 8 passed to getDPfromPX below is the gap between fields. The first field
                // gets no gap.
                val buttonLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                if (index > 0) {
                    buttonLayoutParams.topMargin = StringUtils.getDPfromPX(8)
                }
                optionalFilterButton.layoutParams = buttonLayoutParams
                optionalFilterButton.hint = item.optionalFilterLable
                // Not focusable in touch mode, so a tap fires the click listener and opens the
                // dialog instead of the keyboard.
                optionalFilterButton.isFocusableInTouchMode = false
                optionalFilterButton.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                context?.let {
                    optionalFilterButton.background =
                        ContextCompat.getDrawable(it, R.drawable.layout_trans_radius_corner)
                }
                val padding = StringUtils.getDPfromPX(8)

                optionalFilterButton.setPadding(padding, padding, padding, padding)
                binding.linearOptionalFilter.addView(optionalFilterButton)
                // The view is stored on the model so that the click handler can pass it to the
                // dialog, which shows the selection in it.
                item.view = optionalFilterButton
                // The index suffix keeps two filters on the same field apart, as in "title_0" and
                // "title_2". Entries start empty, so no filter is active until the user applies a
                // choice.
                item.filterField?.let { optionalFilterHashMap[it + "_$index"] = "" }
                // Called once per filter, each time replacing dialog, so only the last instance
                // built stays in use.
                initOptionalFilterDialog()
                val filterField = item.filterField + "_$index"
                // Each tap rebuilds the dialog's list from this filter's options and current
                // selection, and rebinds Apply and Clear to this filter.
                item.view?.setOnClickListener {
                    setFilterOptionalFieldAdapter(
                        item.filterOptions,
                        item.filterMultipleOption, filterField, item.view!!
                    )
                }

            }
        }
        // Runs after the filter views exist, so that their count is included.
        manageSearchVisibility()
    }

    /**
     * Creates a cancelable full-screen dialog with the grey translucent backdrop. Touching outside
     * the dialog or tapping the cancel image closes it without changing any selection.
     */
    private fun initOptionalFilterDialog() {
        context?.let {
            dialog = Dialog(it, R.style.DialogTheme)
            dialog?.setContentView(R.layout.dialog_content_filter)
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setOnCancelListener {
            }

            val window: Window? = dialog?.window

            window?.setBackgroundDrawableResource(R.color.colorGreyTrans)

            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // Must follow setContentView, because the styled buttons are looked up inside the
            // dialog's layout.
            setDialogDesignProperties()
            dialog?.findViewById<ImageView>(R.id.tv_filter_cancel)?.setOnClickListener {
                dialog?.dismiss()
            }

        }
    }

    /**
     * Styles the Apply and Clear buttons from the filter button settings: the colour, the corner
     * radius and a stroke whose width passes through getDPfromPX. The radius and the padding use
     * the configured numbers as they are.
     */
    private fun setDialogDesignProperties() {
        val drawable1 = GradientDrawable()
        drawable1.setColor(ColorUtils.parseColor(contentItemModel.filterButtonColor))
        drawable1.cornerRadius = contentItemModel.filterButtonBorderRadius.toFloat()
        drawable1.setStroke(
            StringUtils.getDPfromPX(contentItemModel.filterButtonBorderSize),
            ColorUtils.parseColor(contentItemModel.filterButtonBorderColor)
        )
        drawable1.shape = GradientDrawable.RECTANGLE

        // The border size is added to each padding so that the text clears the stroke. For
        // example, a left padding of 10 and a border of 2 give 12.
        val paddingLeft = contentItemModel.filterButtonPaddingLeft + contentItemModel.filterButtonBorderSize
        val paddingRight = contentItemModel.filterButtonPaddingRight + contentItemModel.filterButtonBorderSize
        val paddingTop = contentItemModel.filterButtonPaddingTop + contentItemModel.filterButtonBorderSize
        val paddingBottom = contentItemModel.filterButtonPaddingBottom + contentItemModel.filterButtonBorderSize
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)?.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)?.setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )
        dialog?.findViewById<LinearLayout>(R.id.relative_dialog_main)
            ?.setBackgroundColor(
                ColorUtils.parseColor(contentItemModel.filterOptionBackgroundColor)
            )
        FontUtils.setCustomFont(
            contentItemModel.filterOptionButtonTextFamily,
            dialog?.findViewById<TextView>(R.id.tv_filter_apply),
            context
        )
        FontUtils.setCustomFont(
            contentItemModel.filterOptionButtonTextFamily,
            dialog?.findViewById<TextView>(R.id.tv_filter_clear),
            context
        )
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)
            ?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                contentItemModel.filterOptionButtonTextSize.toFloat()
            )
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)
            ?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                contentItemModel.filterOptionButtonTextSize.toFloat()
            )
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)
            ?.setTextColor(ColorUtils.parseColor(contentItemModel.filterOptionButtonTextColor))
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)
            ?.setTextColor(ColorUtils.parseColor(contentItemModel.filterOptionButtonTextColor))
        // Both buttons get the same drawable instance, so they share one background.
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)?.background = drawable1
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)?.background = drawable1
    }

    /**
     * Fills the dialog with one row per comma-separated option of the tapped filter, checking the
     * rows already chosen, and binds Apply and Clear to this filter's key and field. The dialog's
     * buttons and list are reused, so these listeners replace those set for the previous filter.
     */
    private fun setFilterOptionalFieldAdapter(
        filterOptionsString: String?,
        filterMultipleOptions: Boolean,
        optionalFilterName: String,
        optionalFilterButton: EditText
    ) {
        // The options and the stored selection are both split on commas, and matching trims
        // spaces. For example, options "News,Events,Sports" with the stored selection "News,
        // Sports" check News and Sports. Null options give no rows.
        val optionalFilterArray = filterOptionsString?.split(",")
        val listTag: MutableList<WordpressTagOptionModel> = mutableListOf()
        val selectedOptions: String? = optionalFilterHashMap[optionalFilterName]
        val selectedOptionsArray = selectedOptions?.split(",")
        optionalFilterArray?.forEach {
            val optionalTagModel = WordpressTagOptionModel()
            optionalTagModel.optionName = it
            selectedOptionsArray?.forEach { innerItem ->
                if (optionalTagModel.optionName?.trim() == innerItem.trim()) optionalTagModel.checked = true
            }
            listTag.add(optionalTagModel)
        }

        val wordpressTagsOptionalFilterAdapter = WordpressOptionalFilterAdapter(
            listTag, filterMultipleOptions, context, contentItemModel
        )
        val mLayoutManager = LinearLayoutManager(context)
        dialog?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = mLayoutManager
        dialog?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter =
            wordpressTagsOptionalFilterAdapter
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)
            ?.setOnClickListener {
                // Clear unchecks the adapter's rows, resets the counters, and empties this
                // filter's entry and field. It then reruns the search, so the list no longer
                // applies this filter.
                wordpressTagsOptionalFilterAdapter.onClearClick()
                isOptionalFilterFound = true
                optionalFilterCount = 0
                optionalFilterRecursiveCount = 0
                Log.d("OptionalFilter", " Filter count  $optionalFilterCount")
                optionalFilterHashMap[optionalFilterName] = ""
                optionalFilterButton.text.clear()
                dialog?.dismiss()
                searchDataWithFilters()
            }


        dialog?.findViewById<TextView>(R.id.tv_filter_apply)
            ?.setOnClickListener {
                // The square brackets are stripped from the selection's string form, leaving the
                // items joined by ", ". An empty selection gives "", which splits into one empty
                // item: the field shows nothing and the entry is empty, so the filter counts as
                // off.
                var selectedOption = wordpressTagsOptionalFilterAdapter.onApplyClick().toString()
                selectedOption = selectedOption.replace("[\\[\\]]".toRegex(), "")
                val selectedOptiondArray = selectedOption.split(",")
                // A single item shows its name in the field. Two or more show the translated
                // multiple-items text.
                if (selectedOptiondArray.size == 1) {
                    optionalFilterButton.setText(selectedOptiondArray[0])
                } else {
                    optionalFilterButton.setText(getTranslatedValue(getString(R.string.multiple_items)))
                }
                // Stored with the ", " separators. The option stage splits on commas and trims
                // each piece, so the spaces do not matter.
                optionalFilterHashMap[optionalFilterName] = selectedOption
                searchDataWithFilters()
                Log.d("OptionalFilter", " selectedOption in string  - $selectedOption")
                dialog?.dismiss()
            }

        dialog?.show()
    }

    /**
     * Sets the search hint and wires the text field. Every text change stores the query and reruns
     * all stages, and the clear button is shown only while the field has text.
     */
    private fun generalSearch() {
        binding.tvSearchView.hint = getTranslatedValue(generalSearchLabel)
        // Clearing the text fires onTextChanged with empty text, which rebuilds the list without a
        // query.
        binding.generalSearchClear.setOnClickListener {
            binding.generalSearchClear.visibility = View.GONE
            binding.tvSearchView.text?.clear()
        }
        binding.tvSearchView.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    if (binding.tvSearchView.text.toString().isEmpty()) {
                        binding.generalSearchClear.visibility = View.GONE
                    } else {
                        binding.generalSearchClear.visibility = View.VISIBLE
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int, after: Int
                ) {

                }

                // Runs on each keystroke, and the whole pipeline reruns from contentCopyList each
                // time.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    wordpressSearchFilterModel.queryText = s.toString()
                    searchDataWithFilters()

                }

            }
        )
    }

    /**
     * Entry point of the pipeline for every control. The text stage always runs and starts from
     * the full list. The date stage runs only when both dates are set and narrows the text result.
     * The option stage runs once if any option entry is non-empty and narrows what is left. Each
     * stage redraws the list, so the last stage run decides what is shown.
     */
    private fun searchDataWithFilters() {
        searchWithText()
        if (wordpressSearchFilterModel.startDate != null && wordpressSearchFilterModel.endDate != null) searchWithDate()
        val sortedMap: Map<String, String> = optionalFilterHashMap.toSortedMap()
        for (i in sortedMap.entries) {
            val filterOption = i.value
            if (filterOption.isNotEmpty()) {
                searchWithOptionalFilters()
                break
            }
        }
    }

    /**
     * Marks the text stage. With an empty query every item matches in any enabled field, because
     * an empty string is contained in any text, so the full list comes back.
     */
    private fun searchWithText() {
        wordpressSearchFilterModel.isGeneralSearched = true
        wordpressSearchFilterModel.isDateFilterSearched = false
        wordpressSearchFilterModel.isOptionalSearched = false
        if (wordpressSearchFilterModel.queryText.isEmpty()) {
            searchResultList.clear()
        }
        searchWithFilter()

    }

    /**
     * Marks the date stage, which filters the current searchResultList by the picked range.
     */
    private fun searchWithDate() {
        wordpressSearchFilterModel.isGeneralSearched = false
        wordpressSearchFilterModel.isDateFilterSearched = true
        wordpressSearchFilterModel.isOptionalSearched = false
        searchWithFilter()

    }

    /**
     * Marks the option stage and counts the active entries into optionalFilterCount before
     * filtering.
     */
    private fun searchWithOptionalFilters() {
        wordpressSearchFilterModel.isGeneralSearched = false
        wordpressSearchFilterModel.isDateFilterSearched = false
        wordpressSearchFilterModel.isOptionalSearched = true
        optionalFilterCount = 0
        val sortedMap: Map<String, String> = optionalFilterHashMap.toSortedMap()
        for (i in sortedMap.entries) {
            val filterOption = i.value
            if (filterOption.isNotEmpty()) {
                optionalFilterCount++

            }
        }
        searchWithFilter()
    }

    /**
     * Runs one stage. The text stage reads contentCopyList. The date and option stages read a copy
     * of searchResultList, taken before that list is cleared, so they refine the previous stage's
     * result. The new matches are written to searchResultList and shown.
     */
    private fun searchWithFilter() {

        Log.d("Search", "searchFilterModel.queryText " + wordpressSearchFilterModel.queryText)
        Log.d("Search", "searchFilterModel.startDate " + wordpressSearchFilterModel.startDate)

        Log.d("Search", "searchFilterModel.endDate " + wordpressSearchFilterModel.endDate)
        val listForSearch: MutableList<WordpressContentListModel> =
            mutableListOf()
        // Copied first, because searchResultList is cleared below and then refilled with this
        // stage's matches.
        val copySearchResultList: MutableList<WordpressContentListModel> =
            ArrayList(searchResultList)
        Log.d("Search", "searchResultList.size " + searchResultList.size)
        searchResultList.clear()

        if (!wordpressSearchFilterModel.isGeneralSearched) {
            listForSearch.addAll(copySearchResultList)
        } else {
            listForSearch.addAll(contentCopyList)
        }
        Log.d("Search", "searchResultList.size " + searchResultList.size)
        Log.d("Search", "copySearchResultList.size " + copySearchResultList.size)
        for (item in listForSearch) {
            if (wordpressSearchFilterModel.isGeneralSearched) {
                // An item is kept if the query appears, ignoring case, in whichever of the title,
                // the excerpt and the tags are enabled; one match is enough. Tags are searched in
                // the list's string form, such as "[Art, Music]", so a query can also match the
                // brackets and separators.
                if (wordpressSearchFilterModel.isTitleSearch && item.title.contains(
                        wordpressSearchFilterModel.queryText, true
                    )
                ) {
                    searchResultList.add(item)
                } else if (wordpressSearchFilterModel.isExcerptSearch && item.excerpt.contains(
                        wordpressSearchFilterModel.queryText, true
                    )
                ) {
                    searchResultList.add(item)
                } else if (wordpressSearchFilterModel.isTagsSearch && item.listTag.toString()
                        .contains(
                            wordpressSearchFilterModel.queryText, true
                        )
                ) {
                    searchResultList.add(item)
                }
            } else if (wordpressSearchFilterModel.isDateFilterSearched) {
                // item.date was reformatted with this same dateFormat when the list was loaded, or
                // kept in the server form when it is unset, so it parses back with the matching
                // pattern. An item whose date fails to parse throws ParseException and is left out
                // of the date result.
                val sdf = SimpleDateFormat(dateFormat ?: "yyyy-MM-dd", Locale.getDefault())
                try {
                    val convertedDate = sdf.parse(item.date)
                    convertedDate?.let { compaDate ->
                        Log.d(
                            "DateFilter",
                            " start Date " + wordpressSearchFilterModel.startDate?.time + "  " + wordpressSearchFilterModel.startDate
                        )
                        Log.d(
                            "DateFilter",
                            " end   Date " + wordpressSearchFilterModel.endDate?.time + "  " + wordpressSearchFilterModel.endDate
                        )
                        Log.d("DateFilter", " compa date " + compaDate.time + "  " + compaDate)
                        // The range is inclusive and compared in milliseconds, and a null bound
                        // counts as 0. With a day-only pattern, picking the same day for both ends
                        // matches the items of that day, since all three values parse to midnight.
                        if (compaDate.time in (wordpressSearchFilterModel.startDate?.time
                                ?: 0)..(wordpressSearchFilterModel.endDate?.time ?: 0)
                        ) {
                            Log.d("DateFilter", "--------------Matched---------------")
                            searchResultList.add(item)
                        }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else if (wordpressSearchFilterModel.isOptionalSearched) {
                // the optional filters work on the whole list at once
                optionalFilterResultList.clear()
                // listForSearch holds the date result if the date stage ran, and the text result
                // otherwise.
                optionalFilterResultList.addAll(listForSearch)
                searchWithOptionalFilter()
                break
            }
        }
        // Redraws after each stage, including the text and date stages that searchDataWithFilters
        // may follow with further stages.
        displaySearchResult()


    }

    /**
     * Swaps the displayed items in place and notifies whichever adapter exists. If any stage flag
     * is set it shows searchResultList; with no flag set it restores the full list. An empty
     * result shows the no-matching-items text, and otherwise that text is emptied.
     */
    private fun displaySearchResult() {
        contentList.clear()
        Log.d("Search", "searchResultList.size " + searchResultList.size)
        if (wordpressSearchFilterModel.isGeneralSearched || wordpressSearchFilterModel.isDateFilterSearched || wordpressSearchFilterModel.isOptionalSearched) {
            contentList.addAll(searchResultList)
        } else {
            contentList.clear()
            contentList.addAll(contentCopyList)
        }
        if (contentList.size == 0) {
            binding.tvNoResult.text = getString(R.string.no_matching_items_found)
        } else {
            binding.tvNoResult.text = ""
        }
        // Only one adapter is created per load, so one of these two calls does nothing because its
        // adapter is null.
        contentListLeftRightAdapterWordpress?.notifyDataSetChanged()
        contentListFullImageAdapter?.notifyDataSetChanged()


    }

    /**
     * Applies the active option filters one after another. Within one filter, an item matches if
     * any selected value matches. Across filters, the result of one becomes the input of the next,
     * so the filters combine as AND. For example, title_0 = "news, sport" and tags_1 = "featured"
     * keep items whose title contains news or sport and that also carry the tag featured.
     */
    private fun searchWithOptionalFilter() {
        ++optionalFilterRecursiveCount
        searchResultList.clear()
        val sortedMap: Map<String, String> = optionalFilterHashMap.toSortedMap()
        for (i in sortedMap.entries) {
            val filterName = i.key
            // The value is lower-cased and split on commas, and each piece is trimmed when it is
            // compared.
            val filterFields = i.value.lowercase(Locale.getDefault()).split(",")

            // Only the part before the first "_" selects the field. "title", "tags" and "excerpt"
            // are handled; any other name matches nothing, which leaves the result empty.
            val filterFieldName = filterName.split("_")
            if (!filterFieldName.isNullOrEmpty() && i.value.isNotEmpty()) {
                searchResultList.clear()
                // Inside this lambda, contentList is the item being tested, not the displayed list
                // field. The contains check stops an item from being added twice when several
                // values match it.
                optionalFilterResultList.forEach { contentList ->
                    when (filterFieldName[0]) {
                        "title" -> {
                            filterFields.forEach { item ->
                                if (contentList.title.lowercase(Locale.getDefault()).trim()
                                        .contains(
                                            item.lowercase(Locale.getDefault()).trim(), true
                                        ) &&
                                    !searchResultList.contains(contentList)
                                ) {

                                    searchResultList.add(contentList)

                                }
                            }

                        }
                        "tags" -> {
                            // Tags need an exact match after trimming and lower-casing, whereas
                            // title and excerpt match on a substring.
                            if (contentList.listTag.isNotEmpty()) {
                                Log.d("TagFilter", " TagList ${contentList.listTag}")
                                Log.d("TagFilter", " optionalFilterList $filterFields")
                                contentList.listTag.forEach { current ->
                                    filterFields.forEach { innerItem ->
                                        Log.d(
                                            "TagFilter",
                                            " CurrentTag ${innerItem.trim()} Searched tag ${current.trim()}"
                                        )
                                        if (innerItem.lowercase(Locale.getDefault()).trim() ==
                                            current.lowercase(Locale.getDefault()).trim() &&
                                            !searchResultList.contains(contentList)
                                        ) {
                                            Log.d(
                                                "TagFilter",
                                                " --------------Tag Matched---------------"
                                            )
                                            searchResultList.add(contentList)
                                        }

                                    }
                                }
                            }


                        }

                        "excerpt" -> {

                            filterFields.forEach { item ->
                                if (contentList.excerpt.lowercase(Locale.getDefault()).trim()
                                        .contains(
                                            item.lowercase(Locale.getDefault()).trim(), true
                                        ) &&
                                    !searchResultList.contains(contentList)
                                ) {

                                    searchResultList.add(contentList)

                                }
                            }


                        }


                    }
                }
                // Narrows the working set, so the next filter sees only the items that passed this
                // one.
                optionalFilterResultList.clear()
                optionalFilterResultList.addAll(searchResultList)
            }
        }

        Log.d("OptionalFilter", " Result List size ${searchResultList.size}")
        Log.d("OptionalFilter", " optionalFilterResult List size ${optionalFilterResultList.size}")
    }

    /**
     * Shows or hides the filter panel when the toolbar icon is tapped, and tells the parent
     * activity the new state: true when the panel becomes hidden, false when it becomes shown.
     */
    override fun onSearchClicked() {
        if (binding.constraintSearch.visibility == View.VISIBLE) {
            binding.constraintSearch.visibility = View.GONE
            parentActivity?.searchToggleManage(true)
        } else {
            binding.constraintSearch.visibility = View.VISIBLE
            parentActivity?.searchToggleManage(false)
        }
    }

    /**
     * Copies the plugin parameters into fields and models, fills in defaults, then parses the
     * JSON-valued ones. No JSONException is caught here, so malformed JSON in any of these values
     * stops the method at that point, and the exception propagates out of onViewCreated.
     */
    private fun getTACParams() {
        val tacParams = tacParams
        if (tacParams != null) {
            for ((key, value) in tacParams) {
                // A value whose text is "null" or empty is skipped, so its field keeps its
                // previous value and the defaults below apply. Keys that match no case are
                // ignored.
                if (value.toString() != "null") {
                    if (value.toString().isNotEmpty()) {
                        key?.let { nonNullKey ->
                            when (nonNullKey) {

                                "background" ->
                                    backgroundColor = value.toString()

                                "featured-image-align" -> {
                                    contentItemModel.imageAlignment = value.toString()
                                }

                                "separator-line" -> {
                                    separatorLine = value.toString()
                                }
                                "item-padding" -> {
                                    itemPadding = value.toString()
                                }
                                "item-spacing" -> {
                                    // The "item-spacing" and "image-border-radius" values are cast
                                    // to Int, so they must arrive as Int; any other type throws
                                    // ClassCastException.
                                    contentItemModel.filterHeaderItemSpacing =
                                        StringUtils.getDPfromPX(value as Int)
                                }
                                "image-padding" -> {
                                    imagePadding = value.toString()
                                }
                                "featured-image-overlay-bg" -> {
                                    contentItemModel.imageOverlayBackground = value.toString()
                                }
                                "image-border-radius" -> {
                                    contentItemModel.imageBorderRadius = value as Int
                                }
                                "tags-show" -> {
                                    isTagShow = value.toString()
                                }
                                "excerpt-show" -> {
                                    isExcerptShow = value.toString()
                                }
                                "date-show" -> {
                                    isDateShow = value.toString()
                                }

                                "featured-image-show" -> {
                                    isFeaturedImageShow = value.toString()
                                }
                                "title-style" -> {
                                    titleStyle = value.toString()
                                }
                                "excerpt-style" -> {
                                    excerptStyle = value.toString()
                                }
                                "date-style" -> {
                                    dateStyle = value.toString()
                                }
                                "tags-style" -> {
                                    tagsStyle = value.toString()
                                }
                                "tags-button-border" -> {
                                    tagsButtonBorder = value.toString()
                                }
                                "tag-padding" -> {
                                    tagPadding = value.toString()
                                }
                                "tags-button-color" -> {
                                    contentItemModel.tagsButtonBackgroundColor = value.toString()
                                }
                                "filter-header-text" -> {
                                    filterHeaderText = value.toString()
                                }
                                "filter-header-background" -> {
                                    contentItemModel.filterHeaderBackgroundColor = value.toString()
                                }
                                "display-type" -> {
                                    contentDisplayType = value.toString()
                                }
                                "content-type" -> {
                                    wordpressContentType = value.toString()
                                }
                                "content-order" -> {
                                    contentOrder = value.toString()
                                }
                                "date-format" -> {
                                    dateFormat = value.toString()
                                }
                                "category-filter-match" -> {
                                    categoryFilterType = value.toString()
                                }
                                "tag-filter-match" -> {
                                    tagFilterType = value.toString()
                                }
                                "category-filter" -> {
                                    categoryFilter = value.toString()
                                }
                                "tag-filter" -> {
                                    tagFilter = value.toString()
                                }
                                "filter-option-button-border" -> {
                                    filterButtonBorder = value.toString()
                                }
                                "filter-option-button-padding" -> {
                                    filterButtonPadding = value.toString()
                                }
                                "filter-option-text" -> {
                                    filterOptionText = value.toString()
                                }
                                "filter-option-button-text" -> {
                                    filterOptionButtonText = value.toString()
                                }
                                "optional-filters" -> {
                                    optionalFilter = value.toString()
                                }
                                "general-search-show" -> {
                                    isGeneralSearchShow = value.toString()
                                }
                                "date-filter" -> {
                                    dateFilter = value.toString()
                                }
                                "always-show-filters" -> {
                                    isAlwaysShowFilter = value.toString()
                                }

                                "optional-start-date" -> {
                                    startDate = value.toString()
                                }
                                "optional-end-date" -> {
                                    endDate = value.toString()
                                }
                                "search-form-label" -> {
                                    generalSearchLabel = value.toString()
                                }
                                "search-fields" -> {
                                    generalSearchFields = value.toString()
                                }

                                "filter-option-button-color" -> {
                                    contentItemModel.filterButtonColor = value.toString()
                                }

                                "filter-option-background" -> {
                                    contentItemModel.filterOptionBackgroundColor =
                                        value.toString()
                                }
                                "date-filter-options" -> {
                                    dateFilterOption = value.toString()
                                }


                            }
                        }
                    }
                }
            }
            // Defaults for keys that were missing: order "Date ASC", no date filter, "any" match
            // for tags and categories, content type "posts" and display type "url".
            if (contentOrder.isNullOrEmpty()) contentOrder = "Date ASC"
            if (dateFilterOption.isNullOrEmpty()) dateFilterOption = "none"
            if (tagFilterType.isNullOrEmpty()) tagFilterType = "any"
            if (categoryFilterType.isNullOrEmpty()) categoryFilterType = "any"
            if (wordpressContentType.isNullOrEmpty()) wordpressContentType = "posts"
            if (contentDisplayType.isNullOrEmpty()) contentDisplayType = "url"
            wordpressFilterModel.contentOrder = contentOrder
            wordpressFilterModel.dateFilterType = dateFilterOption
            wordpressFilterModel.tagFilterType = tagFilterType
            wordpressFilterModel.categoryFilterType = categoryFilterType
            wordpressFilterModel.startDate = startDate
            wordpressFilterModel.endDate = endDate


            // Category and tag filters are JSON objects whose "values" array holds ids, as in
            // {"values":[3,7]}. getInt throws for entries that cannot be read as numbers. The ids
            // are appended to the lists that getFormattedUrl reads.
            categoryFilter?.let {
                val categoryFilterJsonObject = JSONObject(it)
                val categoryFilterJsonArray = categoryFilterJsonObject.getJSONArray("values")
                val floatList = ArrayList<Int>(categoryFilterJsonArray.length())
                for (i in 0 until categoryFilterJsonArray.length()) {
                    val floatValue = categoryFilterJsonArray.getInt(i)
                    floatList.add(floatValue)
                }
                wordpressFilterModel.categoryMatchFilterList.addAll(floatList)
            }
            tagFilter?.let {
                val tagFilterJsonObject = JSONObject(it)
                val tagFilterJsonArray = tagFilterJsonObject.getJSONArray("values")
                val floatList = ArrayList<Int>(tagFilterJsonArray.length())
                for (i in 0 until tagFilterJsonArray.length()) {
                    val floatValue = tagFilterJsonArray.getInt(i)
                    floatList.add(floatValue)
                }
                wordpressFilterModel.tagMatchFilterList.addAll(floatList)
            }

            // Item padding and the other box values are JSON objects with top, right, bottom and
            // left keys. A missing side counts as 0.
            itemPadding?.let {
                val json = JSONObject(it)
                contentItemModel.itemPaddingTop = StringUtils.getDPfromPX(json.optInt("top", 0))
                contentItemModel.itemPaddingRight = StringUtils.getDPfromPX(json.optInt("right", 0))
                contentItemModel.itemPaddingBottom =
                    StringUtils.getDPfromPX(json.optInt("bottom", 0))
                contentItemModel.itemPaddingLeft = StringUtils.getDPfromPX(json.optInt("left", 0))

            }


            separatorLine?.let {
                val json = JSONObject(it)
                contentItemModel.lineSeparatorColor = json.optString("color")
                contentItemModel.lineSeparatorWidth = StringUtils.getDPfromPX(json.optInt("width", 0))
            }
            titleStyle?.let {
                val json = JSONObject(it)
                contentItemModel.titleStyleFamily = json.optString("family")
                contentItemModel.titleStyleColor = json.optString("color")
                contentItemModel.titleStyleSize = json.optInt("size", 14)
            }
            excerptStyle?.let {
                val json = JSONObject(it)
                contentItemModel.excerptStyleFont = json.optString("family")
                contentItemModel.excerptStyleColor = json.optString("color")
                contentItemModel.excerptStyleSize = json.optInt("size", 14)

            }
            dateStyle?.let {
                val json = JSONObject(it)
                contentItemModel.dateStyleFamily = json.optString("family")
                contentItemModel.dateStyleColor = json.optString("color")
                // Unlike the other style sizes, a missing date size defaults to 0 rather than 14.
                contentItemModel.dateStyleSize = json.optInt("size")
            }
            tagsStyle?.let {
                val json = JSONObject(it)
                contentItemModel.tagsStyleFamily = json.optString("family")
                contentItemModel.tagsStyleSize = json.optInt("size", 14)
                contentItemModel.tagsStyleColor = json.optString("color")
            }
            tagsButtonBorder?.let {
                val json = JSONObject(it)
                // A missing tag border size defaults to 14 before it passes through getDPfromPX.
                contentItemModel.tagsButtonBorderSize =
                    StringUtils.getDPfromPX(json.optInt("size", 14))
                contentItemModel.tagsButtonBorderColor = json.optString("color")
                contentItemModel.tagsButtonBorderRadius =
                    StringUtils.getDPfromPX(json.optInt("radius", 0))
            }
            imagePadding?.let {
                val json = JSONObject(it)
                contentItemModel.imagePaddingBottom =
                    StringUtils.getDPfromPX(json.optInt("bottom", 0))
                contentItemModel.imagePaddingLeft =
                    StringUtils.getDPfromPX(json.optInt("left", 0))
                contentItemModel.imagePaddingRight =
                    StringUtils.getDPfromPX(json.optInt("right", 0))
                contentItemModel.imagePaddingTop = StringUtils.getDPfromPX(json.optInt("top", 0))
            }
            // The show flags are JSON arrays. Any element turns the feature on, and "[]" turns it
            // off, since that text passes the empty check above.
            isExcerptShow?.let {
                val listContent = JSONArray(it)
                contentItemModel.excerptShow = (listContent.length() != 0)
            }
            isDateShow?.let {
                val listContent = JSONArray(it)
                contentItemModel.dateShow = (listContent.length() != 0)
            }
            isTagShow?.let {
                val listContent = JSONArray(it)
                contentItemModel.tagShow = (listContent.length() != 0)
            }
            isFeaturedImageShow?.let {
                val listContent = JSONArray(it)
                contentItemModel.featuredImageShow = (listContent.length() != 0)
            }
            isAlwaysShowFilter?.let {
                val listContent = JSONArray(it)
                contentItemModel.isAlwaysShowFilter = (listContent.length() != 0)
            }
            // An empty array, or any entry other than "title", "excerpt" or "tags", turns on title
            // search, and "excerpt" and "tags" turn on their own fields. For example,
            // ["excerpt","other"] searches the excerpt and the title.
            generalSearchFields?.let {
                val searchFieldsArray = JSONArray(it)
                if (searchFieldsArray.length() == 0) {
                    wordpressSearchFilterModel.isTitleSearch = true
                } else {
                    for (i in 0 until searchFieldsArray.length()) {
                        when (searchFieldsArray.get(i)) {
                            "title" -> {
                                wordpressSearchFilterModel.isTitleSearch = true
                            }
                            "excerpt" -> {
                                wordpressSearchFilterModel.isExcerptSearch = true

                            }
                            "tags" -> {
                                wordpressSearchFilterModel.isTagsSearch = true

                            }
                            else -> {
                                wordpressSearchFilterModel.isTitleSearch = true
                            }
                        }

                    }
                }
            }
            filterButtonBorder?.let {
                val json = JSONObject(it)
                contentItemModel.filterButtonBorderColor = json.optString("color")
                contentItemModel.filterButtonBorderSize = json.optInt("size", 0)
                contentItemModel.filterButtonBorderRadius = json.optInt("radius", 0)
            }
            filterButtonPadding?.let {
                val json = JSONObject(it)
                contentItemModel.filterButtonPaddingLeft = json.optInt("left", 0)
                contentItemModel.filterButtonPaddingRight = json.optInt("right", 0)
                contentItemModel.filterButtonPaddingTop = json.optInt("top", 0)
                contentItemModel.filterButtonPaddingBottom = json.optInt("bottom", 0)
            }
            tagPadding?.let {
                val json = JSONObject(it)
                contentItemModel.tagPaddingLeft = json.optInt("left", 0)
                contentItemModel.tagPaddingRight = json.optInt("right", 0)
                contentItemModel.tagPaddingTop = json.optInt("top", 0)
                contentItemModel.tagPaddingBottom = json.optInt("bottom", 0)
            }
            filterOptionText?.let {
                val json = JSONObject(it)
                contentItemModel.filterOptionTextFont = json.optString("family")
                contentItemModel.filterOptionTextSize = json.optInt("size", 0)
                contentItemModel.filterOptionTextColor = json.optString("color")

            }
            // Each optional filter is a JSON object with a label, a filter-multiple-options array
            // whose non-empty state allows several choices, the field to match, and a
            // comma-separated options string. "filter-multiple-options" must be present, because
            // getJSONArray throws otherwise. A non-empty array also makes the option controls
            // visible.
            optionalFilter?.let {
                val optionalFilterArray = JSONArray(it)
                if (optionalFilterArray.length() > 0) {
                    contentItemModel.isOptionalFilterVisible = true
                    for (i in 0 until optionalFilterArray.length()) {
                        val optionalFilterModel = WordpressOptionalFilterModel()
                        val json = JSONObject(optionalFilterArray.get(i).toString())
                        optionalFilterModel.optionalFilterLable =
                            json.optString("optional-filter-lable")
                        val multipleOptionListContent =
                            json.getJSONArray("filter-multiple-options")
                        optionalFilterModel.filterMultipleOption =
                            multipleOptionListContent.length() != 0
                        optionalFilterModel.filterField = json.optString("filter-fields")
                        optionalFilterModel.filterOptions = json.optString("filter-options")
                        wordpressOptionalFilterList.add(optionalFilterModel)
                    }
                }
            }
            // The text search and the date pair use the same array rule as the show flags above.
            isGeneralSearchShow?.let {
                val listContent = JSONArray(it)
                contentItemModel.isGeneralSearchVisible = (listContent.length() != 0)
            }
            dateFilter?.let {
                val listContent = JSONArray(it)
                contentItemModel.isDateFilterVisible = (listContent.length() != 0)
            }
            // The header text size defaults to 14 when missing. onViewCreated applies this colour,
            // font and size to the two clear buttons.
            filterHeaderText?.let {
                val json = JSONObject(it)
                contentItemModel.filterHeaderTextColor = json.optString("color")
                contentItemModel.filterHeaderTextFamily = json.optString("family")
                contentItemModel.filterHeaderTextSize = json.optInt("size", 14)
            }
            filterOptionButtonText?.let {
                val json = JSONObject(it)
                contentItemModel.filterOptionButtonTextColor = json.optString("color")
                contentItemModel.filterOptionButtonTextFamily = json.optString("family")
                contentItemModel.filterOptionButtonTextSize = json.optInt("size", 14)

            }


        }


    }
}
