/*
 * Shows configurable map pins in a dialog-driven map screen: getTACParams reads the plugin's
 * tacParams into style fields and two lists (marker entries and filter categories), then
 * filterButtonUIUpdate styles the filter button. onViewCreated builds the filter dialog and the
 * marker popup dialog and asks for the map; onMapReady styles the popup, sets the map type and
 * calls onFilterApplyClick, which redraws the pins whose category is checked. listFilterData is
 * shared by reference with the dialog's adapter, so checkbox changes land in it at once and take
 * effect when Apply re-runs onFilterApplyClick. Tapping a pin pans the camera and, once the
 * animation ends, fills and shows the popup.
 */
package com.jalrotec.tac.plugin.mapWidget

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.databinding.FragmentMapWidgetPhaseFourBinding
import com.jalrotec.tac.plugin.TACAppManager
import com.jalrotec.tac.plugin.TACPluginFragment
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.StringUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.math.pow

/**
 * Acts as the map's ready callback and as the click listener for both the filter button and the
 * filter dialog's Apply text.
 */
class MapWidgetPhaseFourFragment : TACPluginFragment(), OnMapReadyCallback, View.OnClickListener {
    /**
     * Popup shown when a pin is tapped; created in onViewCreated and given its style in
     * setUpMarkerDialogUI.
     */
    private var markerDialog: Dialog? = null
    /**
     * Kept as strings: onMapReady compares both with the exact text "0.0" to decide between
     * fitting all pins and centring on this point.
     */
    private var centerPointLatitude: String? = "0.0"
    private var centerPointLongitude: String? = "0.0"
    /**
     * Parsed with toFloat only when a centre point is set, so a configured value must be numeric
     * for that path.
     */
    private var mapZoomLevel: String? = "13"
    /**
     * Matched in onMapReady against "normal", "satellite" and "hybrid"; any other text gives the
     * normal map.
     */
    private var mapType: String? = "normal"
    private var markerPopupBorderColor: String? = "#000000"
    private var markerPopupBackgroundColor: String? = "#ffffff"
    private var markerPopupBorder: String? = null
    /**
     * The popup and filter button border and font fields below stay 0 or null unless their JSON
     * style parameter is present, and are filled from that JSON in getTACParams.
     */
    private var markerPopUpBorderRadius = 0
    private var markerPopupBorderSize = 0
    private var markerTitleFontStyle: String? = null
    private var markerTitleFont: String? = null
    private var markerTitleFontColor: String? = null
    private var markerTitleFontSize = 0
    private var markerBodyFontStyle: String? = null
    private var markerBodyFont: String? = null
    private var markerBodyFontColor: String? = null
    private var markerBodyFontSize = 0
    private var markerButtonFontStyle: String? = null
    private var markerButtonFont: String? = null
    private var markerButtonFontColor: String? = null
    private var markerButtonFontSize = 0
    private var markerButtonColor: String? = "#000000"
    private var markerButtonText: String? = "DIRECTIONS"
    /**
     * Compared with the three position fields below; null or any other value, including
     * filterPositionBottomLeft, takes the bottom-left branch in filterButtonUIUpdate.
     */
    private var filterButtonPosition: String? = null
    private var filterPositionBottomLeft: String? = "botton-left"
    private var filterPositionTopLeft: String? = "top-left"
    private var filterPositionBottomRight: String? = "bottom-right"
    private var filterPositionTopRight: String? = "top-right"
    /**
     * Raw JSON text with top, bottom, left and right keys; the four Int fields below hold its
     * values after StringUtils.getDPfromPX.
     */
    private var filterButtonPadding: String? = null
    private var filterButtonPaddingTop = 0
    private var filterButtonPaddingBottom = 0
    private var filterButtonPaddingLeft = 0
    private var filterButtonPaddingRight = 0
    private var filterTitleFontStyle: String? = null
    private var filterTitleFont: String? = null
    private var filterTitleFontColor: String? = null
    private var filterTitleFontSize = 0
    private var filterIconColor: String? = null
    private var filterIconImage: String? = null
    private var filterText: String? = null
    private var filterBorderRadius = 0
    private var filterBorderSize = 0
    private var filterBorderColor: String? = null
    private var filterButtonBorder: String? = null
    private var filterButtonBackgroundColor: String? = null
    /**
     * Set in onCreateView, so every method that touches binding must run after the view is
     * inflated.
     */
    private lateinit var binding: FragmentMapWidgetPhaseFourBinding
    /**
     * Filter dialog holding the category checklist and the Apply text; not cancelable, so Apply is
     * the only way out.
     */
    private var dialog: Dialog? = null
    /**
     * Pins parsed from the "marker" parameter; each entry carries its own FilterCategory copy used
     * for name matching and pin colour.
     */
    private val listMarkerData: MutableList<MarkerData> = ArrayList()
    /**
     * Categories parsed from the "category_pin" parameter, all starting checked; the same list
     * object is handed to the adapter.
     */
    private val listFilterData: MutableList<FilterCategory> = ArrayList()
    private var dialogMapFilterAdapter: DialogMapFilterAdapter? = null
    private var mGoogleMap: GoogleMap? = null
    /**
     * Pin image loaded in onMapReady; onFilterApplyClick tints it per pin and converts it to a
     * bitmap, so it must be set before that call.
     */
    private var circleDrawable: Drawable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMapWidgetPhaseFourBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the dialogs are styled: it fills the style fields and lists, and ends by
        // styling the filter button.
        getTACParams()
        context?.apply {
            // The filter dialog is full width with wrap-content height and a transparent window
            // background, set just below.
            dialog = Dialog(this, R.style.DialogThemeMarker)
            dialog!!.setContentView(R.layout.dialog_map_filter)
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)

            // The popup closes on back press or an outside tap, unlike the filter dialog.
            markerDialog = Dialog(this, R.style.DialogThemeMarker)
            markerDialog!!.setContentView(R.layout.custommarker)
            markerDialog!!.setCancelable(true)
            markerDialog!!.setCanceledOnTouchOutside(true)
        }

        val window = dialog?.window
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val windowMarker = markerDialog?.window
        windowMarker?.apply {
            // Window sits at the top of the screen, full width, over a transparent background.
            setBackgroundDrawable(null)
            setGravity(Gravity.TOP)
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        binding.relativeLayoutFilter.setOnClickListener(this)
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)?.setOnClickListener(this)
        dialog?.findViewById<TextView>(R.id.tv_filter_apply)?.text = getTranslatedValue(getString(R.string.apply))
        // The adapter is attached after getTACParams so it starts with the parsed category list.
        setMapFilterAdapter()
        // onMapReady runs later, once the map is ready; all pin drawing waits for it.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Dismisses both dialogs so neither stays on screen after the fragment's view is gone.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        markerDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Category checks were already written to listFilterData by the adapter callback, so
            // re-running onFilterApplyClick with zoom redraws and refits the visible pins.
            R.id.tv_filter_apply -> {
                dialogMapFilterAdapter?.notifyDataSetChanged()
                dialog?.dismiss()
                onFilterApplyClick(true)
            }
            R.id.relativeLayout_filter -> {
                dialog?.show()
            }
        }
    }

    /**
     * Called once the map is ready; the popup styling runs here because it depends on the values
     * read in getTACParams.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        mGoogleMap = googleMap
        setUpMarkerDialogUI()
        mGoogleMap?.uiSettings?.isMapToolbarEnabled = false
        when (mapType) {
            "normal" -> {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
            "satellite" -> {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
            "hybrid" -> {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
            }
            else -> {
                mGoogleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
        }
        context?.apply {
            circleDrawable = ContextCompat.getDrawable(this, R.drawable.ic_marker)
        }

        // String comparison: only the exact text "0.0" for both counts as no centre, so "0" for
        // both takes the else branch.
        if (centerPointLatitude == "0.0" && centerPointLongitude == "0.0") {
            // No centre point: draw the pins and fit the camera around them.
            onFilterApplyClick(true)
        } else {
            // Centre point given: draw pins without fitting, then animate to that point at
            // mapZoomLevel.
            onFilterApplyClick(false)
            mGoogleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            LatLng(centerPointLatitude!!.toDouble(), centerPointLongitude!!.toDouble()),
                            mapZoomLevel!!.toFloat()
                    )
            )
        }
    }

    /**
     * Applies the popup's background, corner radius and border stroke, button colour and text, and
     * each text view's font, sp size and colour; sizes stay 0 when their style parameter was
     * absent.
     */
    private fun setUpMarkerDialogUI() {
        val drawable = GradientDrawable()
        drawable.setColor(ColorUtils.parseColor(markerPopupBackgroundColor))
        drawable.cornerRadius = markerPopUpBorderRadius.toFloat()
        // The stroke width passes through StringUtils.getDPfromPX, while the corner radius is used
        // as given.
        drawable.setStroke(StringUtils.getDPfromPX(markerPopupBorderSize), ColorUtils.parseColor(markerPopupBorderColor))
        (markerDialog?.findViewById<LinearLayout>(R.id.linear_layout))?.background = drawable
        markerDialog?.findViewById<TextView>(R.id.btn_direction)?.setBackgroundColor(ColorUtils.parseColor(markerButtonColor))
        (markerDialog?.findViewById<TextView>(R.id.btn_direction))?.text = markerButtonText
        // Set here and replaced with LinkMovementMethod each time a pin popup is filled.
        markerDialog?.findViewById<TextView>(R.id.description)?.movementMethod = ScrollingMovementMethod()
        TACAppManager.setCustomFont(markerTitleFont, markerDialog?.findViewById<TextView>(R.id.title), context)
        TACAppManager.setCustomFont(markerBodyFont, markerDialog?.findViewById<TextView>(R.id.description), context)
        TACAppManager.setCustomFont(markerButtonFont, markerDialog?.findViewById<TextView>(R.id.btn_direction), context)
        markerDialog?.findViewById<TextView>(R.id.title)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, markerTitleFontSize.toFloat())
        markerDialog?.findViewById<TextView>(R.id.description)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, markerBodyFontSize.toFloat())
        markerDialog?.findViewById<TextView>(R.id.btn_direction)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, markerButtonFontSize.toFloat())
        markerDialog?.findViewById<TextView>(R.id.title)?.setTextColor(ColorUtils.parseColor(markerTitleFontColor))
        markerDialog?.findViewById<TextView>(R.id.description)?.setTextColor(ColorUtils.parseColor(markerBodyFontColor))
        markerDialog?.findViewById<TextView>(R.id.btn_direction)?.setTextColor(ColorUtils.parseColor(markerButtonFontColor))
    }

    /**
     * Styles the filter button from the parsed fields: icon, tint, rounded background with border,
     * position in its RelativeLayout parent, and title font, colour, size and text.
     */
    private fun filterButtonUIUpdate() {
        try {
            // Any exception thrown while starting the icon load is printed, and the rest of the
            // styling still runs.
            Picasso.get().load(filterIconImage).into(binding.imgFilterIcon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val relativeLayoutParam: RelativeLayout.LayoutParams
        val drawable = GradientDrawable()
        // The background and position are applied only while the fragment has a context.
        context?.apply {
            if (!filterIconColor.isNullOrEmpty()) {
                binding.imgFilterIcon.setColorFilter(
                        ColorUtils.parseColor(filterIconColor)
                )
            }
            drawable.setColor(ColorUtils.parseColor(filterButtonBackgroundColor))
            drawable.cornerRadius = filterBorderRadius.toFloat()
            drawable.setStroke(StringUtils.getDPfromPX(filterBorderSize), ColorUtils.parseColor(filterBorderColor))
            binding.relativeLayoutFilter.background = (drawable)
            relativeLayoutParam = RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            // Each corner takes the two margins on its sides; for example top-right uses the top
            // and right padding values and aligns to the parent's top and right edges.
            if (filterButtonPosition == filterPositionTopLeft) {
                relativeLayoutParam.topMargin = filterButtonPaddingTop
                relativeLayoutParam.leftMargin = filterButtonPaddingLeft
                relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            } else if (filterButtonPosition == filterPositionTopRight) {
                relativeLayoutParam.topMargin = filterButtonPaddingTop
                relativeLayoutParam.rightMargin = filterButtonPaddingRight
                relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            } else if (filterButtonPosition == filterPositionBottomRight) {
                relativeLayoutParam.bottomMargin = filterButtonPaddingBottom
                relativeLayoutParam.rightMargin = filterButtonPaddingRight
                relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            } else {
                // Bottom-left fallback: a left or bottom margin of 0, whether unset or configured
                // as 0, is replaced by getDPfromPX(8) and getDPfromPX(32).
                if (filterButtonPaddingLeft == 0) {
                    filterButtonPaddingLeft = StringUtils.getDPfromPX(8)
                }
                if (filterButtonPaddingBottom == 0) {
                    filterButtonPaddingBottom = StringUtils.getDPfromPX(32)
                }
                relativeLayoutParam.leftMargin = filterButtonPaddingLeft
                relativeLayoutParam.bottomMargin = filterButtonPaddingBottom
                relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                relativeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            // New params replace the layout's own, then requestLayout re-measures the button.
            binding.relativeLayoutFilter.layoutParams = relativeLayoutParam
            binding.relativeLayoutFilter.requestLayout()
        }
        TACAppManager.setCustomFont(filterTitleFont, binding.tvMapFilter, context)
        binding.tvMapFilter.setTextColor(ColorUtils.parseColor(filterTitleFontColor))
        binding.tvMapFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, filterTitleFontSize.toFloat())
        // Only for this exact font family name is the translated text padded with a space on each
        // side.
        if (this.filterTitleFont == "Ubuntu-RI") {
            binding.tvMapFilter.text = " " + getTranslatedValue(filterText) + " "
        } else {
            binding.tvMapFilter.text = getTranslatedValue(filterText)
        }
    }

    /**
     * Attaches a vertical list to the filter dialog whose adapter writes each checkbox change
     * straight into listFilterData.
     */
    private fun setMapFilterAdapter() {
        val layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)
        dialog?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager
        // The adapter gets the same list object, so its rows and the fragment's filtering read the
        // same isCheckBoxChecked flags.
        dialogMapFilterAdapter = object : DialogMapFilterAdapter(listFilterData) {
            override fun onCheckChangedCall(
                    position: Int,
                    isChecked: Boolean,
            ) {
                super.onCheckChangedCall(position, isChecked)
                // Stores the new check state at once; nothing is redrawn on the map until Apply
                // calls onFilterApplyClick.
                listFilterData[position].isCheckBoxChecked = isChecked
                dialogMapFilterAdapter?.notifyDataSetChanged()
            }

        }
        dialog?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = dialogMapFilterAdapter
    }

    /**
     * Turns the pin drawable into a bitmap for a marker icon; a drawable with no positive
     * intrinsic width or height is drawn into a 1x1 bitmap.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }
        // A BitmapDrawable that holds a bitmap returns that bitmap directly without drawing.
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            if (bitmapDrawable.bitmap != null) {
                return bitmapDrawable.bitmap
            }
        }
        // Drawing over the full bitmap applies whatever colour filter is set on the drawable at
        // this moment, so each pin keeps its own tint.
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Clears the map and re-adds every marker whose category is checked, collecting their
     * positions so isZoom can fit the camera around them.
     */
    private fun onFilterApplyClick(isZoom: Boolean) {
        mGoogleMap?.clear()
        val builder = LatLngBounds.Builder()
        for (i in listMarkerData.indices) {
            val data = listMarkerData[i]
            var boolInfo = false
            // With no categories at all every pin is shown and the filter button is hidden.
            if (listFilterData.size == 0) {
                boolInfo = true
                setFilterButtonVisibility(View.GONE)
            } else {
                // A pin takes the checked state of the last category whose name matches its own;
                // with no match boolInfo stays false and the pin is left out, e.g. a pin in
                // "Shops" is hidden if only "Cafes" is listed.
                for (j in listFilterData.indices) {
                    if (listFilterData[j].category_name == data.filterCategory?.category_name) {
                        boolInfo = listFilterData[j].isCheckBoxChecked
                    }
                }
            }
            if (boolInfo) {
                // Tints the shared drawable with this pin's own category colour, using
                // BlendModeColorFilter from API 29 and the PorterDuff form below that.
                val alPharmacyColor = ColorUtils.parseColor(data.filterCategory?.pin_color)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    circleDrawable?.colorFilter = BlendModeColorFilter(alPharmacyColor, BlendMode.SRC_ATOP)
                } else {
                    circleDrawable?.setColorFilter(alPharmacyColor, PorterDuff.Mode.SRC_ATOP)
                }
                val latLng = LatLng(data.latitude, data.longitude)
                // If the pin image failed to load, this pin is skipped and its position is not
                // added to the bounds.
                val markerDrawable = circleDrawable ?: continue
                // The popup later reads title and snippet back from the marker; the snippet is the
                // description, a blank line, then the address.
                val markerR = mGoogleMap?.addMarker(
                        MarkerOptions().position(latLng)
                                .icon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(markerDrawable)))
                                .title(data.marker_name)
                                .snippet("${data.marker_description}\n\n${data.marker_address}"))


                builder.include(markerR!!.position)
                // Reassigned for each drawn pin, but the handler reads only the tapped marker, so
                // every assignment behaves the same.
                mGoogleMap?.setOnMarkerClickListener { marker ->
                    val currentZoom = mGoogleMap?.cameraPosition?.zoom
                    // Center slightly north of the marker, by an offset that shrinks as the zoom grows
                    val cu = CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                    marker.position.latitude + 2 / 2.0.pow(currentZoom?.toDouble()
                                            ?: 0.0)
                                    , marker.position.longitude)
                            , currentZoom ?: 0f)
                    // The popup is filled and shown only when the 400 ms animation finishes; if it
                    // is cancelled nothing is shown.
                    mGoogleMap?.animateCamera(cu, 400, object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            markerDialog?.findViewById<TextView>(R.id.title)?.text = marker.title
                            val mySpannable = SpannableString(marker.snippet)
                            val colorStateList = ColorUtils.getColorStateList(Color.BLUE, Color.TRANSPARENT)
                            markerDialog?.findViewById<TextView>(R.id.description)?.setLinkTextColor(colorStateList)
                            // MULTILINE makes ^ and $ match at each line of the snippet, so a line
                            // made only of an optional plus sign, an optional bracketed 1 to 4
                            // digit code and digits or separators becomes a tel link.
                            val regexPhoneNum = Pattern.compile(PHONE_NUMBER_VALIDATE, Pattern.MULTILINE)
                            markerDialog?.findViewById<TextView>(R.id.description)?.apply {
                                LinkifyCompat.addLinks(mySpannable, regexPhoneNum, "tel://")
                                text = mySpannable

                                // Make the text scrollable
                                movementMethod = LinkMovementMethod.getInstance()
                            }
                            // The listener is replaced on every tap so the button always routes to
                            // the latest tapped pin; it closes the popup and opens a directions
                            // URL with that pin's latitude and longitude as the destination.
                            markerDialog?.findViewById<TextView>(R.id.btn_direction)?.setOnClickListener {
                                markerDialog?.dismiss()
                                context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + marker?.position?.latitude + ',' + marker?.position?.longitude)))
                            }
                            // A popup left open from an earlier pin is dismissed first, so show()
                            // starts fresh with the new content.
                            if (markerDialog?.isShowing == true) {
                                markerDialog?.dismiss()
                            }
                            markerDialog?.show()
                        }

                        override fun onCancel() {}
                    })
                    // Returning true consumes the tap, so the map's default pin behaviour does not
                    // run.
                    return@setOnMarkerClickListener true
                }
            }
        }
        // No pins parsed means the filter button is hidden as well.
        if (listMarkerData.size == 0) {
            setFilterButtonVisibility(View.GONE)
        }
        if (isZoom) {
            try {
                // Fits every drawn pin with 100 px padding; with no pins drawn,
                // LatLngBounds.Builder.build throws, and the exception is printed so the camera
                // stays put.
                val cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 100)
                mGoogleMap?.animateCamera(cu)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    private fun setFilterButtonVisibility(visibility: Int) {
        binding.relativeLayoutFilter.visibility = visibility
    }

    /**
     * Copies tacParams into fields: plain values first, then JSON style strings are parsed into
     * radius, size, colour, font and padding fields, and finally the category and marker arrays
     * fill the two lists.
     */
    private fun getTACParams() {
        val normalizedParams = tacParams
        if (normalizedParams != null) {
            var markerData: String? = null
            var filterData: String? = null
            for ((key, value1) in normalizedParams) {
                val value = value1.toString()
                // Values whose text is "null" or empty are skipped, so fields keep their initial
                // defaults.
                if (value != "null") {
                    if (value.isNotEmpty()) {
                        when (key) {
                            center_point_latitude -> {
                                centerPointLatitude = value
                            }
                            center_point_longitude -> {
                                centerPointLongitude = value
                            }
                            keyMapZoomLevel -> {
                                mapZoomLevel = value
                            }
                            keyMapType -> {
                                mapType = value
                            }
                            keyMarkerPopUpBorder -> {
                                markerPopupBorder = value
                            }
                            keyMarkerPopUpBackgroundColor -> {
                                markerPopupBackgroundColor = value
                            }
                            keyMarkerPopUpTitleStyle -> {
                                markerTitleFontStyle = value
                            }
                            keyMarkerPopUpBodyStyle -> {
                                markerBodyFontStyle = value
                            }
                            keyMarkerPopUpButtonStyle -> {
                                markerButtonFontStyle = value
                            }
                            keyMarkerPopUpButtonColor -> {
                                markerButtonColor = value
                            }
                            keyDirectButtonText -> {
                                markerButtonText = value
                            }
                            keyFilterPosition -> {
                                filterButtonPosition = value
                            }
                            keyFilterButtonPadding -> {
                                filterButtonPadding = value
                            }
                            keyFilterButtonFontStyle -> {
                                filterTitleFontStyle = value
                            }
                            keyFilterIconColor -> {
                                filterIconColor = value
                            }
                            keyFilterIconImage -> {
                                filterIconImage = value
                            }
                            keyFilterText -> {
                                filterText = value
                            }
                            keyFilterButtonBorder -> {
                                filterButtonBorder = value
                            }
                            keyFilterButtonBackgroundColor -> {
                                filterButtonBackgroundColor = value
                            }
                            // Marker and category arrays are only held here and parsed after the
                            // loop, once all keys have been seen.
                            marker -> markerData = value
                            categoryPin -> filterData = value
                        }
                    }
                }
            }
            // Each style block below needs all its keys; a missing key or malformed JSON throws a
            // JSONException that is not caught in this method.
            markerPopupBorder?.let {
                val jsonObject = JSONObject(it)
                markerPopUpBorderRadius = jsonObject.getInt(radius)
                markerPopupBorderSize = jsonObject.getInt(size)
                markerPopupBorderColor = jsonObject.getString(color)
            }
            markerTitleFontStyle?.let {
                val jsonObject = JSONObject(it)
                markerTitleFont = jsonObject.getString(family)
                markerTitleFontColor = jsonObject.getString(color)
                markerTitleFontSize = jsonObject.getInt(size)
            }
            markerBodyFontStyle?.let {
                val jsonObject = JSONObject(it)
                markerBodyFont = jsonObject.getString(family)
                markerBodyFontColor = jsonObject.getString(color)
                markerBodyFontSize = jsonObject.getInt(size)
            }
            markerButtonFontStyle?.let {
                val jsonObject = JSONObject(it)
                markerButtonFont = jsonObject.getString(family)
                markerButtonFontColor = jsonObject.getString(color)
                markerButtonFontSize = jsonObject.getInt(size)
            }
            filterTitleFontStyle?.let {
                val jsonObject = JSONObject(it)
                filterTitleFont = jsonObject.getString(family)
                filterTitleFontColor = jsonObject.getString(color)
                filterTitleFontSize = jsonObject.getInt(size)
            }
            filterButtonBorder?.let {
                val jsonObject = JSONObject(it)
                filterBorderRadius = jsonObject.getInt(radius)
                filterBorderSize = jsonObject.getInt(size)
                filterBorderColor = jsonObject.getString(color)
            }
            // Each side is passed through StringUtils.getDPfromPX before being stored for use as a
            // margin.
            filterButtonPadding?.let {
                val jsonObject = JSONObject(it)
                filterButtonPaddingTop = StringUtils.getDPfromPX(jsonObject.getInt(paddingTop))
                filterButtonPaddingBottom = StringUtils.getDPfromPX(jsonObject.getInt(paddingBottom))
                filterButtonPaddingLeft = StringUtils.getDPfromPX(jsonObject.getInt(paddingLeft))
                filterButtonPaddingRight = StringUtils.getDPfromPX(jsonObject.getInt(paddingRight))
            }

            // Every category starts checked, so all pins show until the user unchecks some;
            // parsing here has no try, so a bad entry throws.
            if (filterData != null) {
                val jsonArray = JSONArray(filterData)
                for (i in 0 until jsonArray.length()) {
                    val objJson: JSONObject = JSONObject(jsonArray.get(i).toString())
                    listFilterData.add(FilterCategory(objJson.getString(categoryName),
                            objJson.getString(pinColor), true))
                }
            }

            if (markerData != null) {
                // A bad entry stops the loop, but markers parsed before it stay in listMarkerData.
                try {
                    val jsonArray = JSONArray(markerData)
                    for (i in 0 until jsonArray.length()) {
                        val objJson: JSONObject = JSONObject(jsonArray.get(i).toString())
                        val objCategory = objJson.getJSONObject(category)
                        val categoryName = objCategory.optString(categoryName)
                        // A category missing a name or colour gets optString's empty string, and
                        // the name is what filtering matches on.
                        val categoryPin = objCategory.optString(pinColor)
                        listMarkerData.add(MarkerData(objJson.getString(markerName), objJson.getString(markerDescription), objJson.getString(
                                markerAddress), objJson.getString(latitude)
                                .toDouble(), objJson.getString(longitude).toDouble(), FilterCategory(categoryName,
                                categoryPin, true)))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // Runs even when tacParams is null, in which case the button is styled from the field
        // defaults.
        filterButtonUIUpdate()
    }

    /**
     * Keys read from tacParams and field names inside their JSON values; changing a string here
     * changes what the parameters must contain.
     */
    companion object {
        const val keyDirectButtonText = "direct_button_text"
        const val keyFilterIconImage = "filter_icon_image"
        const val keyFilterIconColor = "filter_icon_color"
        const val keyFilterText = "filter_text"
        const val keyFilterButtonPadding = "filter-padding"
        const val keyFilterPosition = "filter-position"
        const val keyFilterButtonBackgroundColor = "filter_button_background_color"
        const val keyFilterButtonBorder = "filter_button_border"
        const val keyFilterButtonFontStyle = "filter_button_font_style"
        const val keyMarkerPopUpButtonColor = "button_color"
        const val keyMarkerPopUpButtonStyle = "popup_direction_button_font_style"
        const val keyMarkerPopUpBodyStyle = "popup_body_font_style"
        const val keyMarkerPopUpTitleStyle = "popup_title_font_style"
        const val keyMarkerPopUpBorder = "popup_border"
        const val keyMarkerPopUpBackgroundColor = "marker_popup_background_color"
        const val keyMapType = "mapType"
        const val keyMapZoomLevel = "map_zoom_level"
        const val center_point_latitude = "center_point_latitude"
        const val center_point_longitude = "center_point_longitude"
        const val marker = "marker"
        const val category = "category"
        const val categoryName = "category_name"
        const val categoryPin = "category_pin"
        const val pinColor = "pin_color"

        const val markerName = "marker_name"
        const val markerDescription = "marker_description"
        const val markerAddress = "marker_address"
        const val latitude = "latitude"
        const val longitude = "longitude"
        const val radius = "radius"
        const val size = "size"
        const val color = "color"
        const val family = "family"
        const val paddingTop = "top"
        const val paddingBottom = "bottom"
        const val paddingLeft = "left"
        const val paddingRight = "right"
        /**
         * Used in the pin popup to turn phone-number lines of the snippet into tel links.
         */
        private const val PHONE_NUMBER_VALIDATE = "^[+]*[(]{0,1}[0-9]{1,4}[)]{0,1}[-\\s./0-9]*\$"
    }

}
