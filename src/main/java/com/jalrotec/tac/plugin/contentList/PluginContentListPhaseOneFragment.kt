/*
 * Loads a list of content items from the server and shows it in a RecyclerView, with a filter
 * header that narrows the list by free text, a date range and configurable dropdown filters.
 * onViewCreated runs getTACParams first, which copies plugin parameters into fields and parses
 * them into contentItemModel and searchFilterModel. It then sends the POST request, whose response
 * fills contentList and contentCopyList, picks one of two adapters and wires up the three kinds of
 * filter. Every filter change calls searchDataWithFilters, which runs the text, date and optional
 * stages in that order, each narrowing searchResultList further. displaySearchResult then refills
 * contentList in place and notifies the adapter.
 */
package com.jalrotec.tac.plugin.contentList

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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.jalrotec.tac.APIEndpoints
import com.jalrotec.tac.OnSearchClickListener
import com.jalrotec.tac.R
import com.jalrotec.tac.contentEditor.ContentEditorFragment
import com.jalrotec.tac.databinding.FragmentContentListPhaseOneBinding
import com.jalrotec.tac.plugin.TACAppManager
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.plugin.contentList.filter.OptionalFilterAdapter
import com.jalrotec.tac.plugin.contentList.filter.OptionalFilterModel
import com.jalrotec.tac.plugin.contentList.filter.SearchFilterModel
import com.jalrotec.tac.reward.RequestQueueSingleton
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PluginContentListPhaseOneFragment : TACPluginFragment(), OnSearchClickListener {
    /**
     * Raw parameter values copied from tacParams by getTACParams. Many of them hold JSON object or
     * array text that getTACParams later parses into contentItemModel or searchFilterModel.
     * contentOrder, dateFilterOption, startDate, endDate, tagFilter and tagFilterType are sent
     * as-is in the request body.
     */
    private var contentOrder: String? = null
    private var separatorLine: String? = null
    private var titleStyle: String? = null
    private var excerptStyle: String? = null
    private var dateStyle: String? = null
    private var tagsStyle: String? = null
    private var tagsButtonBorder: String? = null
    private var imagePadding: String? = null
    private var isExcerptShow: String? = null
    private var isDateShow: String? = null
    private var isTagShow: String? = null
    private var isFeaturedImageShow: String? = null
    private var isAlwaysShowFilter: String? = null
    private var generalSearchLabel: String? = null
    private var generalSearchFields: String? = null
    private var dateFilter: String? = null
    private var filterButtonBorder: String? = null
    private var filterButtonPadding: String? = null
    private var tagPadding: String? = null
    private var filterHeaderText: String? = null
    private var filterOptionText: String? = null
    private var optionalFilter: String? = null
    private var isGeneralSearchShow: String? = null
    private var filterOptionButtonText: String? = null
    /**
     * Bounds in "yyyy-MM-dd" form. They are sent to the server and, when dateFilterOption is "date
     * range", become the min and max of both date pickers.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Pattern used to reformat each card's date on load and to format and parse the picker values.
     * When it is null, the pickers use "dd/MM/yyyy" and the date stage parses cards with
     * "yyyy-MM-dd".
     */
    private var dateFormat: String? = null
    private var dateFilterOption: String? = null
    private var tagFilter: String? = null
    private var tagFilterType: String? = null
    /**
     * Number of optional filter entries with a non-empty selection, recounted in
     * searchWithOptionalFilters and set to zero by the dialog's Clear button. The loop in
     * optionalFilter uses a local variable of the same name, not this field.
     */
    private var optionalFilterCount = 0
    private var itemPadding: String? = null
    /**
     * List handed to the adapters; displaySearchResult clears and refills it after every search,
     * and item taps index into it, so a position always refers to the filtered view.
     */
    private var contentList: MutableList<ContentListModel> = ArrayList()
    private var contentItemModel: ContentItemModel = ContentItemModel()
    private var searchFilterModel: SearchFilterModel = SearchFilterModel()
    /**
     * Set to true by manageSearchVisibility when the filter header is hidden but has controls, so
     * the search icon must toggle it; item taps pass this to the parent activity.
     */
    private var isSearchVisible = false
    /**
     * Running result of the filter chain: the date and optional stages read their input from
     * whatever the previous stage left here.
     */
    private val searchResultList: MutableList<ContentListModel> = ArrayList()
    /**
     * Full, unfiltered set from the last load; the text stage always starts from it.
     */
    private val contentCopyList: MutableList<ContentListModel> = ArrayList()
    /**
     * Filter definitions parsed from the "optional-filters" parameter; optionalFilter builds one
     * input field per entry.
     */
    private var optionalFilterList: MutableList<OptionalFilterModel> = ArrayList()
    /**
     * Working list for the optional stage, narrowed once per non-empty filter entry.
     */
    private val optionalFilterResultList: MutableList<ContentListModel> = ArrayList()
    /**
     * Selected options per dropdown, keyed by filterField + "_" + position, for example "tags_1".
     * The value is a comma-separated selection, or "" when nothing is chosen. The search code
     * iterates toSortedMap, so entries are applied in key string order rather than insertion
     * order.
     */
    private var optionalFilterHashMap = LinkedHashMap<String, String>()
    /**
     * Calendars holding the currently picked From and To days; the date clear action resets both
     * to the current day.
     */
    private val startDateCalendar = Calendar.getInstance()
    private val endDateCalendar = Calendar.getInstance()
    /**
     * The one filter dialog kept by the fragment; each initOptionalFilterDialog call replaces it,
     * and onDestroyView dismisses it.
     */
    private var dialog: Dialog? = null
    private var backgroundColor: String? = null
    /**
     * Incremented on every searchWithOptionalFilter run and reset to zero by the dialog's Clear
     * button.
     */
    private var optionalFilterRecursiveCount = 0
    private var isOptionalFilterFound = true
    /**
     * Set in onCreateView; touching it before then, or from a network callback after the view is
     * gone, throws because the property is lateinit.
     */
    private lateinit var binding: FragmentContentListPhaseOneBinding

    /**
     * Inflates the view binding without attaching it, as the fragment framework attaches the
     * returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentContentListPhaseOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only one of the two adapters is created, chosen by image alignment; the other stays null,
     * which is why displaySearchResult notifies both with a safe call.
     */
    private var contentListLeftRightAdapter: PluginContentListImageLeftRightAdapter? = null
    private var contentListFullImageAdapter: PluginContentListFullImageAdapter? = null
    /**
     * getTACParams must run first, because the styling below and the request body read values it
     * fills in. The request is asynchronous, so the header styling here is applied before any data
     * arrives.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTACParams()
        parentActivity?.setOnSearchClickListener(this)
        parentActivity?.showProgress(true)
        callCustomAppContentAPI()
        // ColorUtils.parseColor receives the raw parameter string, which is null when the
        // "background" key was absent or empty.
        binding.rvContentList.setBackgroundColor(ColorUtils.parseColor(backgroundColor))
        binding.constraintSearch.setBackgroundColor(ColorUtils.parseColor(contentItemModel.filterHeaderBackgroundColor))
        binding.generalSearchClear.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentItemModel.filterHeaderTextSize.toFloat())
        binding.generalSearchClear.setTextColor(ColorUtils.parseColor(contentItemModel.filterHeaderTextColor))
        FontUtils.setCustomFont(contentItemModel.filterHeaderTextFamily, binding.generalSearchClear, context)
        binding.tvContentDateFilterClear.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentItemModel.filterHeaderTextSize.toFloat())
        binding.tvContentDateFilterClear.setTextColor(ColorUtils.parseColor(contentItemModel.filterHeaderTextColor))
        FontUtils.setCustomFont(contentItemModel.filterHeaderTextFamily, binding.tvContentDateFilterClear, context)
        // Resets the date filter: both calendars go back to the current day, both model bounds are
        // cleared so the date stage is skipped, and the chain is rerun so the list reflects only
        // text and optional filters again.
        binding.tvContentDateFilterClear.setOnClickListener {
            binding.tvContentDateFilterClear.visibility = View.GONE
            startDateCalendar.clear()
            endDateCalendar.clear()
            startDateCalendar.time = Date()
            endDateCalendar.time = Date()
            searchResultList.clear()
            searchFilterModel.isDateFilterSearched = false
            searchFilterModel.startDate = null
            searchFilterModel.endDate = null
            binding.etContentDateFrom.text.clear()
            binding.etContentDateTo.text.clear()
            searchDataWithFilters()
        }
    }

    override fun onDestroyView() {
        // Dismissing here keeps the filter dialog, built on this fragment's context, from staying
        // on screen after the view is torn down.
        dialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Decides how the filter header is shown by counting its controls. General search counts 1,
     * the date filter counts 1, and each optional filter field counts 1. With always-show set, the
     * header is visible whenever the count is above zero. Otherwise the header appears inline only
     * for exactly one control; two or more hide it behind the parent's search icon.
     */
    private fun manageSearchVisibility() {
        var count = 0
        if (contentItemModel.isGeneralSearchVisible) {
            binding.tvSearchView.visibility = View.VISIBLE
            binding.generalSearchClear.visibility = View.GONE
            count++
        } else {
            binding.tvSearchView.visibility = View.GONE
            binding.generalSearchClear.visibility = View.GONE
        }
        if (contentItemModel.isDateFilterVisible) {
            binding.etContentDateFrom.visibility = View.VISIBLE
            binding.etContentDateTo.visibility = View.VISIBLE
            binding.tvContentDateFilterClear.visibility = View.VISIBLE
            binding.tvContentDateFilterClear.visibility = View.GONE
            count++
        } else {
            binding.etContentDateFrom.visibility = View.GONE
            binding.etContentDateTo.visibility = View.GONE
            binding.tvContentDateFilterClear.visibility = View.GONE
            binding.tvContentDateFilterClear.visibility = View.GONE
        }
        if (contentItemModel.isOptionalFilterVisible) {
            // childCount equals the number of fields optionalFilter has added, which is why
            // optionalFilter calls this method only after its loop.
            count += binding.linearOptionalFilter.childCount
            binding.linearOptionalFilter.visibility = View.VISIBLE
        } else {
            binding.linearOptionalFilter.visibility = View.GONE
        }
        Log.d("OptionalFilterCound", "isSingleSearch $count ")
        if (contentItemModel.isAlwaysShowFilter) {
            if (count == 0) {
                binding.constraintSearch.visibility = View.GONE
            } else {
                binding.constraintSearch.visibility = View.VISIBLE
            }
        } else {
            // Example without always-show: general search plus date filter gives count 2. The
            // header is hidden, the parent's search icon is shown and isSearchVisible becomes
            // true, so onSearchClicked opens it later. Count 1 shows the header directly, and
            // count 0 hides both header and icon.
            if (count <= 1 && count != 0) {
                binding.constraintSearch.visibility = View.VISIBLE
            } else {
                binding.constraintSearch.visibility = View.GONE
                if (count > 0) {
                    isSearchVisible = true
                    // The search icon lives in the parent activity's layout, not this fragment's
                    // binding, so it is looked up through parentActivity and skipped when the
                    // fragment is detached.
                    val imageView = parentActivity?.findViewById<ImageView>(R.id.img_search)
                    imageView?.visibility = View.VISIBLE
                    parentActivity?.searchToggleManage(true)
                } else {
                    val imageView = parentActivity?.findViewById<ImageView>(R.id.img_search)
                    imageView?.visibility = View.GONE
                    parentActivity?.searchToggleManage(false)
                }
            }
        }
    }

    /**
     * Lists items vertically with the left/right image adapter. A tap opens ContentEditorFragment
     * for that item's URL and title, after telling the parent activity whether the search toggle
     * was in use.
     */
    private fun setContentListLeftRightAdapter() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvContentList.layoutManager = layoutManager
        contentListLeftRightAdapter = object : PluginContentListImageLeftRightAdapter(contentList, contentItemModel, context) {
            override fun onItemClick(position: Int) {
                super.onItemClick(position)
                if (isSearchVisible) {
                    parentActivity?.setSearchVisibility(true)
                } else {
                    parentActivity?.setSearchVisibility(false)
                }
                addFragment(ContentEditorFragment.newInstance(contentList[position].contentUrl, contentList[position].title, true),
                        "CONTENT_EDITOR_Frm", contentList[position].title)
            }
        }
        binding.rvContentList.adapter = contentListLeftRightAdapter
    }

    /**
     * Same as setContentListLeftRightAdapter, but with the full-image adapter chosen for the two
     * "full text" image alignments.
     */
    private fun setContentListFullImageAdapter() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvContentList.layoutManager = layoutManager
        contentListFullImageAdapter = object : PluginContentListFullImageAdapter(contentList, contentItemModel, context) {
            override fun onItemClick(position: Int) {
                super.onItemClick(position)
                if (isSearchVisible) {
                    parentActivity?.setSearchVisibility(true)
                } else {
                    parentActivity?.setSearchVisibility(false)
                }
                addFragment(ContentEditorFragment.newInstance(contentList[position].contentUrl, contentList[position].title, true),
                        "CONTENT_EDITOR_Frm", contentList[position].title)
            }
        }
        binding.rvContentList.adapter = contentListFullImageAdapter
    }

    /**
     * Builds the request body from the parameter fields and posts it through the shared Volley
     * queue. With org.json, putting a null value removes the key, so unset parameters are simply
     * left out of the body. Volley delivers the response and error callbacks on the main thread,
     * where the UI is updated.
     */
    private fun callCustomAppContentAPI() {
        val requestQueue = RequestQueueSingleton.getInstance(context).requestQueue
        Log.d("AppContentPhaseOne", APIEndpoints.APP_CUSTOM_CONTENT_LIST_URL)
        val jsonParams = JSONObject()
        try {
            jsonParams.put("app_id", TACAppManager.getAppCode())
            jsonParams.put("order", contentOrder)
            jsonParams.put("date_filter_options", dateFilterOption)
            jsonParams.put("start_date", startDate)
            jsonParams.put("end_date", endDate)
            jsonParams.put("tag_filter", tagFilter)
            jsonParams.put("tag_filter_type", tagFilterType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val jsonObjectRequest = JsonObjectRequest(Request.Method.POST, APIEndpoints.APP_CUSTOM_CONTENT_LIST_URL, jsonParams, Response.Listener { response ->
            try {
                // getJSONArray throws JSONException when "data" is missing or not an array; that
                // is caught below and leaves the list empty.
                val contentArray = response.getJSONArray("data")
                if (contentArray != null) {
                    Log.d("PluginPhaseOne", contentArray.toString())
                    val contentListSize = contentArray.length()
                    if (contentListSize > 0) {
                        // Each item needs id, title, content, excerpt, featured_image,
                        // date_created and tags. A missing key throws to the outer catch: items
                        // already added stay in contentList, but contentCopyList, the adapter and
                        // the filters are not set up.
                        for (i in 0 until contentListSize) {
                            val contentObject = JSONObject(contentArray[i].toString())
                            val id = contentObject.getInt("id")
                            val title = contentObject.getString("title")
                            val content = contentObject.getString("content")
                            val excerpt = contentObject.getString("excerpt")
                            val featuredImage = contentObject.getString("featured_image")
                            var createAt = contentObject.getString("date_created")
                            val tags = contentObject.getString("tags")
                            var tagList: List<String> = ArrayList()
                            // An empty tags string gives an empty list; otherwise the split keeps
                            // surrounding spaces, for example "a, b" becomes ["a", " b"], and the
                            // tag filter trims each side before comparing.
                            if (tags.isNotEmpty()) {
                                tagList = tags.split(",")
                            }

                            try {
                                // Reformats the server's "yyyy-MM-dd HH:mm:ss" stamp with
                                // dateFormat. If dateFormat is null, the SimpleDateFormat
                                // constructor throws and the outer catch keeps the raw server
                                // string. If the pattern is invalid, it falls back to "d-M-yyyy".
                                // A stamp that fails to parse is also kept unchanged.
                                if (createAt.isNotEmpty()) {
                                    val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                    val convertedDate1 = format1.parse(createAt)
                                    if (convertedDate1 != null) {
                                        try {
                                            val format2 = SimpleDateFormat(dateFormat, Locale.getDefault())
                                            createAt = format2.format(convertedDate1)
                                        } catch (ex: IllegalArgumentException) {
                                            ex.printStackTrace()
                                            createAt = SimpleDateFormat("d-M-yyyy", Locale.getDefault()).format(convertedDate1)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The item is added whether or not its date could be reformatted.
                            contentList.add(ContentListModel(id, featuredImage, title, excerpt, content, createAt, tagList))
                        }
                    }
                    // Snapshot of the full load, used as the text stage's source and as the list
                    // restored when no filter applies.
                    contentCopyList.addAll(contentList)
                    // The comparison is case-sensitive: only the exact strings "full text overlay"
                    // and "full text under" choose the full-image adapter. Any other value,
                    // including null, uses the left/right adapter.
                    if (contentItemModel.imageAlignment.equals("full text overlay", ignoreCase = false)
                            || contentItemModel.imageAlignment.equals("full text under", ignoreCase = false)) {

                        setContentListFullImageAdapter()
                    } else {
                        setContentListLeftRightAdapter()
                    }
                    // SearchFilter
                    generalSearch()
                    dateFilter()
                    optionalFilter()

                } else {
                    Log.d("PluginPhaseOne", response.getString("message"))
                }

            } catch (ignored: JSONException) {
                ignored.printStackTrace()
            }
            // The progress indicator is hidden after both a successful parse and a JSONException;
            // the error listener below hides it for network failures.
            parentActivity?.showProgress(false)
        }, Response.ErrorListener { error ->
            Log.e("PluginPhaseOne", error.toString(), error)
            parentActivity?.showProgress(false)
        })
        requestQueue.add(jsonObjectRequest)
    }

    /**
     * DateFilter
     */
    private fun dateFilter() {
        // Held in local vars rather than vals because the click listeners below may replace them
        // with fresh dialogs, and the lambdas capture the variables, not the first instances.
        var startDatePickerDialog: DatePickerDialog? = null
        var endDatePickerDialog: DatePickerDialog? = null
        // Without a context, no pickers or click listeners are created, and the range bounds below
        // then have no dialog to apply to.
        if (context != null) {
            binding.etContentDateFrom.hint = getTranslatedValue(getString(R.string.from))
            binding.etContentDateTo.hint = getTranslatedValue(getString(R.string.to))
            val onDateSetListenerFrom = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                startDateCalendar[Calendar.YEAR] = year
                startDateCalendar[Calendar.MONTH] = month
                startDateCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val dateFormatFrom = SimpleDateFormat(if (dateFormat == null) "dd/MM/yyyy" else dateFormat, Locale.getDefault())
                val dateFrom = dateFormatFrom.format(startDateCalendar.time)
                binding.etContentDateFrom.setText(dateFrom)
                // Formatting and parsing back drops what the pattern does not hold. The calendar
                // carries the current time of day, for example 14:30, but the stored start becomes
                // midnight of the chosen day under "dd/MM/yyyy", matching how card dates are
                // parsed.
                searchFilterModel.startDate = dateFormatFrom.parse(dateFrom)
                var toMaxDate: Long? = null
                if (searchFilterModel.endDate != null) {
                    toMaxDate = searchFilterModel.endDate!!.time
                }
                if (toMaxDate != null) {
                    // In "date range" mode the pickers' limits come from the parameters set at the
                    // end of dateFilter and are not overwritten. Otherwise the From picker's
                    // maximum follows the chosen end so that From cannot pass To.
                    if (dateFilterOption != "date range") {
                        startDatePickerDialog?.datePicker?.maxDate = toMaxDate
                    }
                }
                // With only one end chosen, no search runs; only the clear/cancel label is
                // updated.
                if (searchFilterModel.endDate != null) {
                    searchDataWithFilters()
                }
                manageClearDateFilter()
            }
            startDatePickerDialog = DatePickerDialog(context!!, onDateSetListenerFrom, startDateCalendar[Calendar.YEAR], startDateCalendar[Calendar.MONTH], startDateCalendar[Calendar.DATE])
            binding.etContentDateFrom.setOnClickListener {
                // Outside range mode, both dialogs are resynced to the calendars before opening,
                // since the date clear action may have reset the calendars to the current day.
                if (dateFilterOption != "date range") {
                    startDatePickerDialog?.updateDate(startDateCalendar[Calendar.YEAR], startDateCalendar[Calendar.MONTH], startDateCalendar[Calendar.DATE])
                    endDatePickerDialog?.updateDate(endDateCalendar[Calendar.YEAR], endDateCalendar[Calendar.MONTH], endDateCalendar[Calendar.DATE])
                }

                var toMaxDate: Long? = null
                if (searchFilterModel.endDate != null) {
                    toMaxDate = searchFilterModel.endDate!!.time
                }
                if (toMaxDate != null) {
                    if (dateFilterOption != "date range") {
                        startDatePickerDialog?.datePicker?.maxDate = toMaxDate
                    }
                } else if (dateFilterOption != "date range") {
                    startDatePickerDialog = DatePickerDialog(requireContext(), onDateSetListenerFrom, startDateCalendar[Calendar.YEAR], startDateCalendar[Calendar.MONTH], startDateCalendar[Calendar.DATE])
                }
                startDatePickerDialog?.show()
            }
            // Mirror of the From listener: stores the end day, bounds the To picker's minimum by
            // the chosen start outside range mode, and searches once both ends exist.
            val onDateSetListenerTo = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                endDateCalendar[Calendar.YEAR] = year
                endDateCalendar[Calendar.MONTH] = month
                endDateCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                val dateFormatTo = SimpleDateFormat(if (dateFormat == null) "dd/MM/yyyy" else dateFormat, Locale.getDefault())
                val dateTo = dateFormatTo.format(endDateCalendar.time)
                binding.etContentDateTo.setText(dateTo)
                searchFilterModel.endDate = dateFormatTo.parse(dateTo)
                var fromMinDate: Long? = null
                if (searchFilterModel.startDate != null) {
                    fromMinDate = searchFilterModel.startDate!!.time
                }
                if (fromMinDate != null) {
                    if (dateFilterOption != "date range") {
                        endDatePickerDialog?.datePicker?.minDate = fromMinDate
                    }
                }
                if (searchFilterModel.startDate != null) {
                    searchDataWithFilters()
                }
                manageClearDateFilter()
            }
            endDatePickerDialog = DatePickerDialog(requireContext(), onDateSetListenerTo, endDateCalendar[Calendar.YEAR], endDateCalendar[Calendar.MONTH], endDateCalendar[Calendar.DATE])
            binding.etContentDateTo.setOnClickListener {
                if (dateFilterOption != "date range") {
                    startDatePickerDialog?.updateDate(startDateCalendar[Calendar.YEAR], startDateCalendar[Calendar.MONTH], startDateCalendar[Calendar.DAY_OF_MONTH])
                    endDatePickerDialog?.updateDate(endDateCalendar[Calendar.YEAR], endDateCalendar[Calendar.MONTH], endDateCalendar[Calendar.DAY_OF_MONTH])
                }

                var toMinDate: Long? = null
                if (searchFilterModel.startDate != null) {
                    toMinDate = searchFilterModel.startDate!!.time
                }
                if (toMinDate != null) {
                    if (dateFilterOption != "date range") {
                        endDatePickerDialog?.datePicker?.minDate = toMinDate
                    }
                } else if (dateFilterOption != "date range") {
                    endDatePickerDialog = DatePickerDialog(requireContext(), onDateSetListenerTo, endDateCalendar[Calendar.YEAR], endDateCalendar[Calendar.MONTH], endDateCalendar[Calendar.DATE])
                }
                endDatePickerDialog?.show()
            }
        }

        // Range mode parses both parameters as "yyyy-MM-dd" and applies them as min and max to
        // both pickers. A null parse result falls back to the current time. A ParseException on
        // startDate also skips the endDate bound, since both share one try. The click listeners
        // never rebuild dialogs in this mode, so these limits persist.
        if (dateFilterOption == "date range") {
            val dateFormatRange = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                if (startDate != null) {
                    val minDate = dateFormatRange.parse(startDate)
                    val minDateMilli = if (minDate != null) minDate.time else Date().time
                    startDatePickerDialog?.datePicker?.minDate = minDateMilli
                    endDatePickerDialog?.datePicker?.minDate = minDateMilli
                }
                if (endDate != null) {
                    val maxDate = dateFormatRange.parse(endDate)
                    val maxDateMilli = if (maxDate != null) maxDate.time else Date().time
                    startDatePickerDialog?.datePicker?.maxDate = maxDateMilli
                    endDatePickerDialog?.datePicker?.maxDate = maxDateMilli
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Outside range mode, both dialogs start on their calendar's day, which is the current
            // day until a pick or reset.
            startDatePickerDialog?.updateDate(startDateCalendar[Calendar.YEAR], startDateCalendar[Calendar.MONTH], startDateCalendar[Calendar.DAY_OF_MONTH])
            endDatePickerDialog?.updateDate(endDateCalendar[Calendar.YEAR], endDateCalendar[Calendar.MONTH], endDateCalendar[Calendar.DAY_OF_MONTH])
        }
    }

    /**
     * Shows the clear action after any pick. It is labelled "clear" when both fields hold a date
     * and "cancel" when only one does; either label runs the same reset set up in onViewCreated.
     */
    private fun manageClearDateFilter() {
        val dateFrom = binding.etContentDateFrom.text.toString().length
        val dateTo = binding.etContentDateTo.text.toString().length
        if (dateFrom > 0 && dateTo > 0) {
            binding.tvContentDateFilterClear.text = getTranslatedValue(getString(R.string.clear))
        } else {
            binding.tvContentDateFilterClear.text = getTranslatedValue(getString(R.string.cancel))
        }
        binding.tvContentDateFilterClear.visibility = View.VISIBLE
    }

    /**
     * Option Filter
     */
    private fun optionalFilter() {
        if (contentItemModel.isOptionalFilterVisible) {
            if (optionalFilterList.size > 0) {
                var optionalFilterCount = 0
                for (m in optionalFilterList) {
                    if (context != null) {
                        val editText = EditText(context)
                        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        if (optionalFilterCount > 0) {
                            // Only the second and later fields get a top margin, so the first sits
                            // flush with the container.
                            params.topMargin = StringUtils.getDPfromPX(8)
                        }
                        editText.layoutParams = params
                        editText.hint = m.optionalFilterLable
                        // Without focus in touch mode, the first tap fires the click listener that
                        // opens the dialog instead of focusing the field for typing.
                        editText.isFocusableInTouchMode = false
                        editText.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        if (context != null) editText.background = ContextCompat.getDrawable(requireContext(), R.drawable.layout_trans_radius_corner)
                        editText.setPadding(StringUtils.getDPfromPX(8), StringUtils.getDPfromPX(8), StringUtils.getDPfromPX(8), StringUtils.getDPfromPX(8))
                        binding.linearOptionalFilter.addView(editText)
                        m.view = editText
                        // A filter with a null filterField gets no seeded entry. Its key string
                        // still becomes "null_" plus the position, so the dialog finds no stored
                        // selection for it.
                        if (m.filterField != null) {
                            optionalFilterHashMap[m.filterField + "_" + optionalFilterCount] = ""
                        }
                        // Runs once per filter; each call replaces dialog, so every field ends up
                        // opening the last dialog built.
                        initOptionalFilterDialog()
                        // The position is copied into a val so the click lambda keeps this
                        // filter's key rather than reading the loop counter later.
                        val finalOptionalFilterCount = optionalFilterCount
                        val hashMapKey = m.filterField + "_" + finalOptionalFilterCount
                        m.view?.setOnClickListener { setFilterOptionalFieldAdapter(m.filterOptions, m.filterMultipleOption, hashMapKey, m.view!!) }
                    }
                    // Incremented even when context is null, so keys always match list positions.
                    ++optionalFilterCount
                }
            }
        }
        // Called even when no optional filters exist, because general search and date filter
        // visibility are decided there too.
        manageSearchVisibility()
    }

    /**
     * Creates the full-screen filter dialog from dialog_content_filter. It can be dismissed by
     * back press, an outside tap or the close icon. dialog is assigned before
     * setDialogDesignProperties runs because that method styles the dialog through the field.
     */
    private fun initOptionalFilterDialog() {
        if (context != null) {
            dialog = Dialog(context!!, R.style.DialogTheme)
            dialog!!.setContentView(R.layout.dialog_content_filter)
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setOnCancelListener {}
            val window = dialog!!.window
            window?.setBackgroundDrawableResource(R.color.colorGreyTrans)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setDialogDesignProperties()
            val tvCancel = dialog!!.findViewById<ImageView>(R.id.tv_filter_cancel)
            tvCancel?.setOnClickListener { dialog?.dismiss() }
        }
    }

    /**
     * Styles the dialog's Apply and Clear buttons from the filter button parameters. Both buttons
     * are given the same GradientDrawable instance, with fill colour, corner radius and a stroke
     * whose width goes through StringUtils.getDPfromPX.
     */
    private fun setDialogDesignProperties() {

        val applyButtonDrawable = GradientDrawable()
        applyButtonDrawable.setColor(ColorUtils.parseColor(contentItemModel.filterButtonColor)) // Changes this drawable to use a single color instead of a gradient

        applyButtonDrawable.cornerRadius = contentItemModel.filterButtonBorderRadius.toFloat()
        applyButtonDrawable.setStroke(StringUtils.getDPfromPX(contentItemModel.filterButtonBorderSize), ColorUtils.parseColor(contentItemModel.filterButtonBorderColor))
        applyButtonDrawable.shape = GradientDrawable.RECTANGLE
        // Each side's padding adds the border size so text clears the stroke, for example left
        // padding 10 with border 2 gives 12. These values are used raw, unlike the stroke width.
        val paddingLeft = contentItemModel.filterButtonPaddingLeft + contentItemModel.filterButtonBorderSize
        val paddingRight = contentItemModel.filterButtonPaddingRight + contentItemModel.filterButtonBorderSize
        val paddingTop = contentItemModel.filterButtonPaddingTop + contentItemModel.filterButtonBorderSize
        val paddingBottom = contentItemModel.filterButtonPaddingBottom + contentItemModel.filterButtonBorderSize

        dialog?.findViewById<TextView>(R.id.tv_filter_apply)?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        dialog?.findViewById<LinearLayout>(R.id.relative_dialog_main)?.setBackgroundColor(ColorUtils.parseColor(contentItemModel.filterOptionBackgroundColor))

        FontUtils.setCustomFont(contentItemModel.filterOptionButtonTextFamily, dialog?.findViewById<TextView>(R.id.tv_filter_apply), context)
        FontUtils.setCustomFont(contentItemModel.filterOptionButtonTextFamily, dialog?.findViewById<TextView>(R.id.tv_filter_clear), context)
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentItemModel.filterOptionButtonTextSize.toFloat())
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentItemModel.filterOptionButtonTextSize.toFloat())
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)?.setTextColor(ColorUtils.parseColor(contentItemModel.filterOptionButtonTextColor))
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)?.setTextColor(ColorUtils.parseColor(contentItemModel.filterOptionButtonTextColor))
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)?.background = applyButtonDrawable
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)?.background = applyButtonDrawable
    }

    /**
     * Fills the dialog's list with this filter's options, ticking those already stored under
     * hashMapKey, and rewires Apply and Clear for this field before showing the dialog.
     * setOnClickListener replaces earlier listeners, so the buttons always act on the field opened
     * last.
     */
    private fun setFilterOptionalFieldAdapter(filterOptions: String?, isFilterMultipleOption: Boolean, hashMapKey: String, view: EditText) {
        // Options are comma-separated and trimmed below, for example "Red, Blue" gives "Red" and
        // "Blue". A null filterOptions gives an empty list.
        val optionList = filterOptions?.split(",")
        val optionModelList: MutableList<TagOptionModel> = ArrayList()
        val hashMapValue = optionalFilterHashMap[hashMapKey]
        val selectedOptionArray = if (hashMapValue != null) {
            // A stored "" splits to a single empty string, which matches no non-empty option, so
            // nothing starts ticked.
            hashMapValue.split(",").toTypedArray()
        } else {
            null
        }
        if (optionList != null) {
            for (s in optionList) {
                val mModel = TagOptionModel()
                mModel.optionName = s.trim()
                if (selectedOptionArray != null) {
                    for (selectedTag in selectedOptionArray) {
                        if (mModel.optionName?.trim() == selectedTag.trim()) {
                            mModel.checked = true
                        }
                    }
                }
                optionModelList.add(mModel)
            }
        }

        val adapter = OptionalFilterAdapter(optionModelList, isFilterMultipleOption, context, contentItemModel)
        val layoutManager = LinearLayoutManager(context)
        dialog?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager
        dialog?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
        // Clear resets the counters, empties this filter's entry and field, and reruns the chain.
        // When no entry is left non-empty, the optional stage is skipped entirely.
        dialog?.findViewById<TextView>(R.id.tv_filter_clear)?.setOnClickListener {
            adapter.onClearClick()
            val count = 0
            isOptionalFilterFound = true
            optionalFilterCount = count
            optionalFilterRecursiveCount = count
            Log.d("OptionalFilter", " Filter count  $count")
            optionalFilterHashMap[hashMapKey] = ""
            view.text.clear()
            dialog?.dismiss()
            searchDataWithFilters()
        }
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)?.setOnClickListener {
            // Strips square brackets from the text form of the adapter's result, for example
            // "[Red, Blue]" becomes "Red, Blue". After the split, later items keep their leading
            // space, which the option and filter matching trim.
            val selectOption = adapter.onApplyClick().toString()
            val selectArrayOption = selectOption.replace("[\\[\\]]".toRegex(), "")
            val selectArray = selectArrayOption.split(",").toTypedArray()
            // One element shows the option itself. Several show the translated "multiple items"
            // text. An empty selection "[]" becomes a single "", so the field is blanked and "" is
            // stored, which the chain treats as no filter.
            if (selectArray.size == 1) {
                view.setText(selectArray[0])
            } else {
                view.setText(getTranslatedValue(getString(R.string.multiple_items)))
            }
            optionalFilterHashMap[hashMapKey] = selectArrayOption
            searchDataWithFilters()
            Log.d("OptionalFilter", " selectedOption in string  - $selectArrayOption")
            dialog?.dismiss()
        }
        dialog?.show()
    }

    /**
     * GeneralSearch
     */
    private fun generalSearch() {
        binding.tvSearchView.hint = getTranslatedValue(generalSearchLabel)
        binding.generalSearchClear.setOnClickListener {
            binding.generalSearchClear.visibility = View.GONE
            binding.tvSearchView.text.clear()
        }
        binding.tvSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
                searchFilterModel.queryText = newText.toString()
                searchDataWithFilters()
            }

            // The clear button is shown only while the search field has text.
            override fun afterTextChanged(s: Editable?) {
                if (binding.tvSearchView.text.toString().isEmpty()) {
                    binding.generalSearchClear.visibility = View.GONE
                } else {
                    binding.generalSearchClear.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Runs the stages in a fixed order: text, then date, then optional. Each later stage filters
     * what the previous one left. For example, a query keeping 5 cards, a date range keeping 3 of
     * those and a tag keeping 1 shows that 1 card. The date stage needs both bounds, and the
     * optional stage runs once if any entry is non-empty.
     */
    private fun searchDataWithFilters() {
        searchWithText()
        if (searchFilterModel.startDate != null && searchFilterModel.endDate != null) {
            searchWithDate()
        }
        for ((_, value) in optionalFilterHashMap.toSortedMap()) {
            if (value.isNotEmpty()) {
                searchWithOptionalFilters()
                break
            }
        }
    }

    /**
     * Title, Excerpt and Tags search filter. result will set to searchResultList
     */
    private fun searchWithText() {
        searchFilterModel.isGeneralSearched = true
        searchFilterModel.isDateFilterSearched = false
        searchFilterModel.isOptionalSearched = false
        // An empty query still goes through searchWithFilter, where contains with an empty string
        // is true. Every item is then kept, provided at least one search field flag is set.
        if (searchFilterModel.queryText.isEmpty()) {
            searchResultList.clear()
        }
        searchWithFilter()
    }

    /**
     * Only the date flag is set, so searchWithFilter reads its source from the text stage's result
     * instead of the full list.
     */
    private fun searchWithDate() {
        searchFilterModel.isGeneralSearched = false
        searchFilterModel.isDateFilterSearched = true
        searchFilterModel.isOptionalSearched = false
        searchWithFilter()
    }

    /**
     * Counts non-empty selections, for example "tags_0"="news" and "title_1"="" give 1, then runs
     * the optional stage on the current result.
     */
    private fun searchWithOptionalFilters() {
        searchFilterModel.isGeneralSearched = false
        searchFilterModel.isDateFilterSearched = false
        searchFilterModel.isOptionalSearched = true
        optionalFilterCount = 0 // first making it to Zero
        for ((_, value) in optionalFilterHashMap.toSortedMap()) {
            if (value.isNotEmpty()) {
                optionalFilterCount++
            }
        }
        searchWithFilter()
    }

    /**
     * Search Handling with filters
     */
    private fun searchWithFilter() {
        Log.d("Search", "searchFilterModel.queryText " + searchFilterModel.queryText)
        Log.d("Search", "searchFilterModel.startDate " + searchFilterModel.startDate)
        Log.d("Search", "searchFilterModel.endDate " + searchFilterModel.endDate)
        val source: MutableList<ContentListModel> = ArrayList()
        val copySearchResultList = ArrayList(searchResultList)
        Log.d("Search", "searchResultList.size " + searchResultList.size)
        searchResultList.clear()
        if (!searchFilterModel.isGeneralSearched) {
            source.addAll(copySearchResultList)
        } else {
            source.addAll(contentCopyList)
        }
        Log.d("Search", "searchResultList.size " + searchResultList.size)
        Log.d("Search", "copySearchResultList.size " + copySearchResultList.size)
        for (m in source) {
            // Title, then excerpt, then tags are tried with else-if, so an item matching several
            // fields is added only once. Tags are matched against the list's text form, such as
            // "[news, sport]", so part of a tag also matches.
            if (searchFilterModel.isGeneralSearched) {
                if (searchFilterModel.isTitleSearch && m.title.contains(searchFilterModel.queryText, ignoreCase = true)) {
                    searchResultList.add(m)
                } else if (searchFilterModel.isExcerptSearch && m.excerpt.contains(searchFilterModel.queryText, ignoreCase = true)) {
                    searchResultList.add(m)
                } else if (searchFilterModel.isTagsSearch && m.listTag.toString().contains(searchFilterModel.queryText, ignoreCase = true)) {
                    searchResultList.add(m)
                }
            } else if (searchFilterModel.isDateFilterSearched) {

                // Card dates were already formatted with dateFormat when loaded, or kept in the
                // server form when it is unset, so they are parsed back with the matching pattern.
                // The picker bounds went through the same
                // format-and-parse step, so both sides keep only the fields the pattern holds. A
                // card whose date fails to parse is left out.
                val sdf = SimpleDateFormat(if (dateFormat == null) "yyyy-MM-dd" else dateFormat, Locale.getDefault())
                try {
                    val date = sdf.parse(m.date)
                    if (date != null) {
                        Log.d("DateFilter", " start Date " + searchFilterModel.startDate?.time + "  " + searchFilterModel.startDate)
                        Log.d("DateFilter", " end   Date " + searchFilterModel.endDate?.time + "  " + searchFilterModel.endDate)
                        Log.d("DateFilter", " compa date " + date.time + "  " + date)

                        // Both bounds are inclusive: a card is kept when start <= card date <=
                        // end, all three parsed at the same granularity.
                        var toMinDate: Long = 0
                        if (searchFilterModel.startDate != null) toMinDate = searchFilterModel.startDate!!.time
                        var toMaxDate: Long = 0
                        if (searchFilterModel.endDate != null) toMaxDate = searchFilterModel.endDate!!.time
                        if (date.time >= toMinDate && date.time <= toMaxDate) {
                            Log.d("DateFilter", "--------------Matched---------------")
                            searchResultList.add(m)
                        }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            } else if (searchFilterModel.isOptionalSearched) {
                optionalFilterResultList.clear()
                optionalFilterResultList.addAll(source)
                searchWithOptionalFilter()
                break
            }
        }
        displaySearchResult()
    }

    /**
     * Copies the current searchResultList into contentList, or the full copy when no stage flag is
     * set, and shows the no-match text when nothing remains. Only the adapter that was actually
     * created receives the notify; the other is null.
     */
    private fun displaySearchResult() {
        contentList.clear()
        Log.d("Search", "searchResultList.size " + searchResultList.size)
        if (searchFilterModel.isGeneralSearched || searchFilterModel.isDateFilterSearched || searchFilterModel.isOptionalSearched) {
            contentList.addAll(searchResultList)
        } else {
            contentList.clear()
            contentList.addAll(contentCopyList) // To clear the filtered Data and load the whole data
        }
        val listSize = contentList.size
        if (listSize == 0) {
            // if there is no result
            binding.tvNoResult.text = getString(R.string.no_matching_items_found)
        } else {
            binding.tvNoResult.text = ""
        }
        contentListLeftRightAdapter?.notifyDataSetChanged()
        contentListFullImageAdapter?.notifyDataSetChanged()
    }

    /**
     * Applies each non-empty entry in sorted key order. Each entry rebuilds searchResultList from
     * optionalFilterResultList and then copies the result back, so different dropdowns combine as
     * AND while options within one dropdown combine as OR. For example, "tags_0"="news,sport"
     * followed by "title_1"="weekly" keeps cards tagged news or sport whose title contains
     * "weekly".
     */
    private fun searchWithOptionalFilter() {
        optionalFilterRecursiveCount++
        searchResultList.clear()
        for ((filterKey, filterValue) in optionalFilterHashMap.toSortedMap()) {
            // The selection is lowercased and split on commas. Items may keep a leading space,
            // which each comparison trims away.
            val selectedFilterOption = filterValue.lowercase(Locale.getDefault()).split(",")
            val splitKey = filterKey.split("_").toTypedArray()
            val resultArray = splitKey
            // The same option can be selected in more than one dropdown, so a card is only added
            // when it is not already in searchResultList; otherwise it would show up more than once.
            if (splitKey.isNotEmpty()) {
                if (filterValue.isNotEmpty()) {
                    searchResultList.clear()
                    for (m in optionalFilterResultList) {
                        // The field comes from the key text before its first underscore, so
                        // "tags_1" gives "tags". A prefix other than title, excerpt or tags adds
                        // nothing, leaving this entry's result empty.
                        when (resultArray[0]) {
                            "title" -> for (filterValueStr in selectedFilterOption) {
                                // Title and excerpt use case-insensitive substring matching, while
                                // tags below must equal a selected option exactly after trimming
                                // and lowercasing.
                                if (m.title.lowercase(Locale.getDefault()).trim().contains(filterValueStr.lowercase(Locale.getDefault()).trim(), ignoreCase = true) && !searchResultList.contains(m)) {
                                    searchResultList.add(m)
                                }
                            }

                            "excerpt" -> for (filterValueStr in selectedFilterOption) {
                                if (m.excerpt.lowercase(Locale.getDefault()).trim().contains(filterValueStr.lowercase(Locale.getDefault()).trim(), ignoreCase = true) && !searchResultList.contains(m)) {
                                    searchResultList.add(m)
                                }
                            }

                            "tags" -> {
                                if (m.listTag.isNotEmpty()) {
                                    Log.d("TagFilter", " TagList " + m.listTag)
                                    Log.d("TagFilter", " optionalFilterList $selectedFilterOption")
                                    for (multipleTags in m.listTag) {
                                        for (selectedTag in selectedFilterOption) {
                                            Log.d("TagFilter", " CurrentTag " + selectedTag.trim() + " Searched tag " + multipleTags.trim())
                                            val filterTag = selectedTag.lowercase(Locale.getDefault()).trim()
                                            val searchedTag = multipleTags.lowercase(Locale.getDefault()).trim()
                                            if (filterTag == searchedTag && !searchResultList.contains(m)) {
                                                Log.d("TagFilter", " --------------Tag Matched---------------")
                                                searchResultList.add(m)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The narrowed result becomes the input for the next entry in the sorted
                    // order.
                    optionalFilterResultList.clear()
                    optionalFilterResultList.addAll(searchResultList)
                }
            }
        }
        Log.d("OptionalFilter", " Result List size " + searchResultList.size)
        Log.d("OptionalFilter", " optionalFilterResult List size " + optionalFilterResultList.size)
    }

    /**
     * Toggles the filter header from the parent's search icon. It passes true to
     * searchToggleManage when hiding the header and false when showing it, the same convention
     * manageSearchVisibility uses.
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
     * Copies each parameter whose text is neither "null" nor empty into the field for its key;
     * keys not listed are ignored. It then fills in defaults and parses the stored JSON strings
     * into contentItemModel and searchFilterModel. None of that parsing is inside a try, so
     * malformed JSON or a missing key throws JSONException out to onViewCreated.
     */
    private fun getTACParams() {
        val tacParams = tacParams
        if (tacParams != null) {
            for ((key, valueDb) in tacParams) {
                if (valueDb.toString() != "null") {
                    if (valueDb.toString().isNotEmpty()) {
                        when (key) {
                            // Tag
                            "tags-show" -> isTagShow = valueDb.toString()
                            "tags-style" -> tagsStyle = valueDb.toString()
                            "tags-button-border" -> tagsButtonBorder = valueDb.toString()
                            "tag-filter" -> tagFilter = valueDb.toString()
                            "tag-filter-match" -> tagFilterType = valueDb.toString()

                            "tags-button-color" -> contentItemModel.tagsButtonBackgroundColor = valueDb.toString()

                            // Date
                            "date-format" -> dateFormat = valueDb.toString()
                            "date-show" -> isDateShow = valueDb.toString()
                            "date-style" -> dateStyle = valueDb.toString()
                            "date-filter" -> dateFilter = valueDb.toString()
                            "date-filter-options" -> dateFilterOption = valueDb.toString()
                            "optional-start-date" -> startDate = valueDb.toString()
                            "optional-end-date" -> endDate = valueDb.toString()

                            // Title
                            "title-style" -> titleStyle = valueDb.toString()
                            "separator-line" -> separatorLine = valueDb.toString()
                            "tag-padding" -> tagPadding = valueDb.toString()
                            "item-padding" -> itemPadding = valueDb.toString()
                            "excerpt-style" -> excerptStyle = valueDb.toString()
                            "excerpt-show" -> isExcerptShow = valueDb.toString()

                            // Image
                            "featured-image-align" -> contentItemModel.imageAlignment = valueDb.toString()
                            "image-border-radius" -> contentItemModel.imageBorderRadius = valueDb as Int
                            "featured-image-show" -> isFeaturedImageShow = valueDb.toString()
                            "image-padding" -> imagePadding = valueDb.toString()
                            "featured-image-overlay-bg" -> contentItemModel.imageOverlayBackground = valueDb.toString()

                            // Optional filters
                            "optional-filters" -> optionalFilter = valueDb.toString()
                            "filter-option-text" -> filterOptionText = valueDb.toString()
                            "always-show-filters" -> isAlwaysShowFilter = valueDb.toString()
                            "filter-option-button-text" -> filterOptionButtonText = valueDb.toString() // dialog button

                            // Mobile - Filter Header
                            "search-form-label" -> generalSearchLabel = valueDb.toString()
                            "search-fields" -> generalSearchFields = valueDb.toString()
                            "filter-header-text" -> filterHeaderText = valueDb.toString()
                            "filter-option-button-padding" -> filterButtonPadding = valueDb.toString()
                            "filter-option-background" -> contentItemModel.filterOptionBackgroundColor = valueDb.toString()// dialog bg
                            "filter-option-button-border" -> filterButtonBorder = valueDb.toString()
                            "filter-option-button-color" -> contentItemModel.filterButtonColor = valueDb.toString()
                            "filter-header-background" -> contentItemModel.filterHeaderBackgroundColor = valueDb.toString()
                            "item-spacing" -> contentItemModel.filterHeaderItemSpacing = StringUtils.getDPfromPX(valueDb as Int)
                            "general-search-show" -> isGeneralSearchShow = valueDb.toString()
                            "content-order" -> contentOrder = valueDb.toString()

                            // Background Color
                            "background" -> backgroundColor = valueDb.toString()
                        }
                    }
                }
            }
            // Defaults sent in the request body when the parameters were absent or empty.
            if (contentOrder.isNullOrEmpty()) {
                contentOrder = "Date ASC"
            }

            if (dateFilterOption.isNullOrEmpty()) {
                dateFilterOption = "none"
            }
            if (tagFilterType.isNullOrEmpty()) {
                tagFilterType = "any"
            }
            // Item padding is a JSON object with integer top, right, bottom and left values, each
            // passed through StringUtils.getDPfromPX.
            if (itemPadding != null) {
                val paddingObject = JSONObject(itemPadding!!)
                contentItemModel.itemPaddingTop = StringUtils.getDPfromPX(paddingObject.getInt("top"))
                contentItemModel.itemPaddingRight = StringUtils.getDPfromPX(paddingObject.getInt("right"))
                contentItemModel.itemPaddingBottom = StringUtils.getDPfromPX(paddingObject.getInt("bottom"))
                contentItemModel.itemPaddingLeft = StringUtils.getDPfromPX(paddingObject.getInt("left"))
            }
            if (separatorLine != null) {
                val separatorLineObject = JSONObject(separatorLine!!)
                contentItemModel.lineSeparatorColor = separatorLineObject.getString("color")
                contentItemModel.lineSeparatorWidth = StringUtils.getDPfromPX(separatorLineObject.getInt("width"))
            }
            if (titleStyle != null) {
                val titleStyleObject = JSONObject(titleStyle!!)
                contentItemModel.titleStyleFamily = titleStyleObject.getString("family")
                contentItemModel.titleStyleColor = titleStyleObject.getString("color")
                contentItemModel.titleStyleSize = titleStyleObject.getInt("size")
            }
            if (excerptStyle != null) {
                val excerptStyleObject = JSONObject(excerptStyle!!)
                contentItemModel.excerptStyleFont = excerptStyleObject.getString("family")
                contentItemModel.excerptStyleColor = excerptStyleObject.getString("color")
                contentItemModel.excerptStyleSize = excerptStyleObject.getInt("size")
            }
            if (dateStyle != null) {
                val dateStyleObject = JSONObject(dateStyle!!)
                contentItemModel.dateStyleFamily = dateStyleObject.getString("family")
                contentItemModel.dateStyleColor = dateStyleObject.getString("color")
                contentItemModel.dateStyleSize = dateStyleObject.getInt("size")
            }
            if (tagsStyle != null) {
                val tagsStyleObject = JSONObject(tagsStyle!!)
                contentItemModel.tagsStyleFamily = tagsStyleObject.getString("family")
                contentItemModel.tagsStyleSize = tagsStyleObject.getInt("size")
                contentItemModel.tagsStyleColor = tagsStyleObject.getString("color")
            }
            if (tagsButtonBorder != null) {
                val tagsButtonBorderObject = JSONObject(tagsButtonBorder!!)
                contentItemModel.tagsButtonBorderSize = StringUtils.getDPfromPX(tagsButtonBorderObject.getInt("size"))
                contentItemModel.tagsButtonBorderColor = tagsButtonBorderObject.getString("color")
                contentItemModel.tagsButtonBorderRadius = StringUtils.getDPfromPX(tagsButtonBorderObject.getInt("radius"))
            }
            if (imagePadding != null) {
                val imagePaddingObject = JSONObject(imagePadding!!)
                contentItemModel.imagePaddingBottom = StringUtils.getDPfromPX(imagePaddingObject.getInt("bottom"))
                contentItemModel.imagePaddingLeft = StringUtils.getDPfromPX(imagePaddingObject.getInt("left"))
                contentItemModel.imagePaddingRight = StringUtils.getDPfromPX(imagePaddingObject.getInt("right"))
                contentItemModel.imagePaddingTop = StringUtils.getDPfromPX(imagePaddingObject.getInt("top"))
            }
            // Show flags arrive as JSON arrays: any non-empty array turns the feature on and "[]"
            // turns it off, whatever the elements contain.
            if (isExcerptShow != null) {
                val excerptArray = JSONArray(isExcerptShow!!)
                contentItemModel.excerptShow = excerptArray.length() != 0
            }
            if (isDateShow != null) {
                val dateArray = JSONArray(isDateShow!!)
                contentItemModel.dateShow = dateArray.length() != 0
            }
            if (isTagShow != null) {
                val tagsArray = JSONArray(isTagShow!!)
                contentItemModel.tagShow = tagsArray.length() != 0
            }
            if (isFeaturedImageShow != null) {
                val isFeaturedImageShowArray = JSONArray(isFeaturedImageShow!!)
                contentItemModel.featuredImageShow = isFeaturedImageShowArray.length() != 0
            }
            if (isAlwaysShowFilter != null) {
                val alwaysShowFilterArray = JSONArray(isAlwaysShowFilter!!)
                contentItemModel.isAlwaysShowFilter = alwaysShowFilterArray.length() != 0
            }

            // An empty field array enables title search only. Each "title", "excerpt" or "tags"
            // entry enables that field, and any other entry enables title. When the parameter is
            // absent, no field is enabled, so the text stage keeps nothing.
            if (generalSearchFields != null) {
                val fieldArray = JSONArray(generalSearchFields!!)
                if (fieldArray.length() == 0) {
                    searchFilterModel.isTitleSearch = true
                } else {
                    val filedCount = fieldArray.length()
                    if (filedCount > 0) {
                        for (i in 0 until filedCount) {
                            val m = fieldArray.get(i)
                            when (m) {
                                "title" -> {
                                    searchFilterModel.isTitleSearch = true
                                }
                                "excerpt" -> {
                                    searchFilterModel.isExcerptSearch = true
                                }
                                "tags" -> {
                                    searchFilterModel.isTagsSearch = true
                                }
                                else -> searchFilterModel.isTitleSearch = true
                            }
                        }
                    }
                }
            }
            // Border size and radius are stored raw here; setDialogDesignProperties converts only
            // the size for the stroke width.
            if (filterButtonBorder != null) {
                val filterButtonBorderObject = JSONObject(filterButtonBorder!!)
                contentItemModel.filterButtonBorderColor = filterButtonBorderObject.getString("color")
                contentItemModel.filterButtonBorderSize = filterButtonBorderObject.getInt("size")
                contentItemModel.filterButtonBorderRadius = filterButtonBorderObject.getInt("radius")
            }
            if (filterButtonPadding != null) {
                val filterButtonPaddingObject = JSONObject(filterButtonPadding!!)
                contentItemModel.filterButtonPaddingLeft = filterButtonPaddingObject.getInt("left")
                contentItemModel.filterButtonPaddingRight = filterButtonPaddingObject.getInt("right")
                contentItemModel.filterButtonPaddingTop = filterButtonPaddingObject.getInt("top")
                contentItemModel.filterButtonPaddingBottom = filterButtonPaddingObject.getInt("bottom")
            }
            if (tagPadding != null) {
                val tagPaddingObject = JSONObject(tagPadding!!)
                contentItemModel.tagPaddingLeft = tagPaddingObject.getInt("left")
                contentItemModel.tagPaddingRight = tagPaddingObject.getInt("right")
                contentItemModel.tagPaddingTop = tagPaddingObject.getInt("top")
                contentItemModel.tagPaddingBottom = tagPaddingObject.getInt("bottom")
            }

            if (filterOptionText != null) {
                val filterOptionTextObject = JSONObject(filterOptionText!!)
                contentItemModel.filterOptionTextFont = filterOptionTextObject.getString("family")
                contentItemModel.filterOptionTextSize = filterOptionTextObject.getInt("size")
                contentItemModel.filterOptionTextColor = filterOptionTextObject.getString("color")
            }
            // Each array element is an object giving the label, a "filter-multiple-options" array
            // whose non-emptiness allows multi-select, the field to match and a comma-separated
            // option list. A non-empty array makes the optional filters visible.
            if (optionalFilter != null) {
                val arrayList = JSONArray(optionalFilter!!)
                if (arrayList.length() > 0) {
                    contentItemModel.isOptionalFilterVisible = true
                    val arrayLength = arrayList.length()
                    if (arrayLength > 0) {
                        for (i in 0 until arrayLength) {
                            val lable = JSONObject(arrayList[i].toString())
                            val filterModel = OptionalFilterModel()
                            filterModel.optionalFilterLable = lable.getString("optional-filter-lable")
                            filterModel.filterMultipleOption = lable.getJSONArray("filter-multiple-options").length() != 0
                            filterModel.filterField = lable.getString("filter-fields")
                            filterModel.filterOptions = lable.getString("filter-options")
                            optionalFilterList.add(filterModel)
                        }
                    }
                }
            }

            // General search and the date filter use the same non-empty-array rule to decide
            // whether manageSearchVisibility counts them.
            if (isGeneralSearchShow != null) {
                val isGeneralSearchShowArray = JSONArray(isGeneralSearchShow!!)
                contentItemModel.isGeneralSearchVisible = isGeneralSearchShowArray.length() != 0
            }
            if (dateFilter != null) {
                val dateArray = JSONArray(dateFilter!!)
                contentItemModel.isDateFilterVisible = dateArray.length() != 0
            }
            // Header text style is applied in onViewCreated to the clear actions; the dialog
            // button text style below is used by setDialogDesignProperties.
            if (filterHeaderText != null) {
                val filterHeaderTextObject = JSONObject(filterHeaderText!!)
                contentItemModel.filterHeaderTextColor = filterHeaderTextObject.getString("color")
                contentItemModel.filterHeaderTextFamily = filterHeaderTextObject.getString("family")
                contentItemModel.filterHeaderTextSize = filterHeaderTextObject.getInt("size")
            }
            if (filterOptionButtonText != null) {
                val filterButtonTextObject = JSONObject(filterOptionButtonText!!)
                contentItemModel.filterOptionButtonTextColor = filterButtonTextObject.getString("color")
                contentItemModel.filterOptionButtonTextFamily = filterButtonTextObject.getString("family")
                contentItemModel.filterOptionButtonTextSize = filterButtonTextObject.getInt("size")
            }
        }
    }
}
