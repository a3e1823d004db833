/*
 * Builds a contact form from a menu's JSON description and hands what the user typed to an email
 * app. ContactFragment keeps the Menu whose css and value strings drive updateUI. updateUI
 * inflates one row per form_configuration entry into containerView, tags the text rows, and
 * collects recipient addresses into validEmailList. The send button calls sendEmail, which walks
 * containerView's children by tag, checks required fields by the "*" their label ends with, and
 * builds the body for an ACTION_SEND chooser. currentMenu survives recreation through the
 * saved-instance bundle, and onCreate must create the recipient list before onCreateView calls
 * updateUI.
 */
package com.jalrotec.tac.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.baseClasses.BaseFragment
import com.jalrotec.tac.common.entities.Menu
import com.jalrotec.tac.databinding.FragmentContactBinding
import com.jalrotec.tac.parser.JsonParser
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import com.jalrotec.tac.utils.StringUtils

import org.json.JSONException
import org.json.JSONObject

class ContactFragment : BaseFragment {

    /**
     * Set in onCreateView; sendEmail later reads the rows that updateUI added to its
     * containerView.
     */
    private lateinit var binding: FragmentContactBinding
    /**
     * Source of both JSON strings: css for styling and value for the form rows and recipients.
     */
    private var currentMenu: Menu? = null
    /**
     * Kept from onCreateView so that updateUI can inflate the row layouts.
     */
    private lateinit var mLayoutInflater: LayoutInflater
    /**
     * Filled from recipients_string_json and turned into the EXTRA_EMAIL array when the form is
     * sent.
     */
    private var validEmailList: ArrayList<String>? = null

    constructor()

    /**
     * Only this constructor sets the menu; after recreation through the no-argument constructor,
     * onCreate restores it from the bundle instead.
     */
    constructor(menu: Menu?) {
        currentMenu = menu
    }

    companion object {
        fun newInstance(menu: Menu?): ContactFragment {
            return ContactFragment(menu)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Reads the same "currentMenu" key that onSaveInstanceState writes, so a recreated
            // fragment rebuilds the same form.
            currentMenu = savedInstanceState.getParcelable("currentMenu")
        }
        // The recipient list is created here. updateUI clears it before appending each time the
        // view is created.
        validEmailList = ArrayList<String>()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentMenu", currentMenu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentContactBinding.inflate(inflater, container, false)
        mLayoutInflater = inflater
        binding.containerView.requestFocus()
        // Runs after binding and mLayoutInflater are assigned, because updateUI uses both.
        updateUI()
        return binding.root
    }

    /**
     * Parses the style and form JSON, adds one view per known form entry in array order, then
     * loads recipients. A JSONException from a missing key stops the build at that entry, keeps
     * the rows added so far, and skips recipient loading.
     */
    private fun updateUI() {
        validEmailList?.clear()
        var rowView: View? = null
        try {
            val contactCss = JsonParser.parseContactCss(JSONObject(currentMenu?.css))
            val contactData = JSONObject(currentMenu?.value)
            val jsonArray = contactData.getJSONArray("form_configuration")
            // With an empty form array the method returns before the recipient loop, so
            // validEmailList stays empty.
            if (jsonArray.length() == 0) {
                return
            }
            if (contactCss != null)
                binding.containerView.setPadding(contactCss.leftPadding, contactCss.topPadding, contactCss.rightPadding, contactCss.bottomPadding)
            val len = jsonArray.length()
            if (len > 0) {
                for (i in 0 until len) {
                    val formJson = jsonArray.getJSONObject(i)
                    val formType = formJson.getString("type")
                    // An entry without a "required" key counts as optional.
                    val required = if (formJson.has("required")) formJson.getBoolean("required") else false
                    var placeHolderText = ""

                    when (formType) {
                        "text" -> {
                            // Inflated against binding.scrollView only to get layout params, and
                            // not attached. The cast below requires those params to be
                            // FrameLayout.LayoutParams.
                            rowView = mLayoutInflater.inflate(R.layout.layout_text, binding.scrollView, false)
                            if (contactCss != null) {
                                val params = rowView.layoutParams as FrameLayout.LayoutParams
                                // Only the top margin comes from css, so spaceBetweenFormElements
                                // separates each row from the one above it.
                                params.setMargins(0, contactCss.spaceBetweenFormElements, 0, 0)
                                rowView.layoutParams = params
                                rowView.requestLayout()
                            }
                            if (formJson.has("placeholder"))
                                placeHolderText = formJson.getString("placeholder")
                            val labelText = formJson.getString("label")

                            val label = rowView.findViewById(R.id.label_text) as TextView
                            val editText = rowView.findViewById(R.id.edit_text) as EditText

                            if (required) {
                                // The trailing "*" is the only record of "required" that sendEmail
                                // sees, e.g. a required "Name" is shown as "Name*".
                                label.text = getTranslatedValue(labelText) + "*"
                            } else
                                label.text = getTranslatedValue(labelText)


                            // Without parsed css the colour int is 0, and the same fallback
                            // applies to the other font colours below.
                            label.setTextColor(contactCss?.labelFontColor ?: 0)

                            if (contactCss != null)
                                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, contactCss.labelFontSize.toFloat())
                            else
                                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                            if (contactCss != null)
                                FontUtils.setCustomFont(contactCss.labelFontStyle, label, parentActivity)

                            // The input box background is a rectangle filled with
                            // inputBackgroundColor and outlined in light grey; Color.RED is used
                            // when no css was parsed.
                            val shape1 = GradientDrawable()
                            shape1.shape = GradientDrawable.RECTANGLE
                            shape1.setColor(contactCss?.inputBackgroundColor ?: Color.RED)
                            shape1.setStroke(StringUtils.getDPfromPX(1), Color.LTGRAY)
                            editText.background = shape1

                            editText.hint = getTranslatedValue(placeHolderText)
                            editText.setTextColor(contactCss?.inputFontColor ?: 0)
                            if (contactCss != null)
                                FontUtils.setCustomFont(contactCss.inputFontStyle, editText, parentActivity)
                            // sendEmail matches this exact tag and then reads R.id.edit_text from
                            // the row.
                            rowView.tag = "TEXT"
                        }
                        "textbox" -> {
                            // A multi-line input row. It is styled like the "text" row but uses a
                            // different layout and the R.id.fieldMessage input.
                            rowView = mLayoutInflater.inflate(R.layout.layout_textarea, binding.scrollView, false)
                            if (contactCss != null) {
                                val params = rowView.layoutParams as FrameLayout.LayoutParams
                                params.setMargins(0, contactCss.spaceBetweenFormElements, 0, 0)
                                rowView.layoutParams = params
                                rowView.requestLayout()
                            }

                            if (formJson.has("placeholder"))
                                placeHolderText = formJson.getString("placeholder")
                            val labelText = formJson.getString("label")

                            val label = rowView.findViewById(R.id.label_text) as TextView
                            val editText = rowView.findViewById(R.id.fieldMessage) as EditText

                            if (required) {
                                label.text = getTranslatedValue(labelText) + "*"
                            } else
                                label.text = getTranslatedValue(labelText)


                            label.setTextColor(contactCss?.labelFontColor ?: 0)

                            if (contactCss != null)
                                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, contactCss.labelFontSize.toFloat())
                            else
                                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                            if (contactCss != null)
                                FontUtils.setCustomFont(contactCss.labelFontStyle, label, parentActivity)


                            editText.hint = getTranslatedValue(placeHolderText)
                            editText.setTextColor(contactCss?.inputFontColor ?: 0)
                            if (contactCss != null)
                                FontUtils.setCustomFont(contactCss.inputFontStyle, editText, parentActivity)

                            val shape1 = GradientDrawable()
                            shape1.shape = GradientDrawable.RECTANGLE
                            shape1.setColor(contactCss?.inputBackgroundColor ?: Color.RED)
                            shape1.setStroke(StringUtils.getDPfromPX(1), Color.LTGRAY)
                            editText.background = shape1

                            // sendEmail matches this tag and reads R.id.fieldMessage from the row.
                            rowView.tag = "TEXT_AREA"
                        }
                        "button" -> {
                            // The send row is given the same top margin, but unlike the input rows
                            // it is not relaid out here.
                            rowView = mLayoutInflater.inflate(R.layout.layout_btnsend, binding.scrollView, false)
                            if (contactCss != null) {
                                val params = rowView.layoutParams as FrameLayout.LayoutParams
                                params.setMargins(0, contactCss.spaceBetweenFormElements, 0, 0)
                                rowView.layoutParams = params
                            }
                            val button = rowView.findViewById(R.id.btn_send) as Button
                            val buttonLabel = formJson.getString("label")
                            button.text = getTranslatedValue(buttonLabel)
                            button.setTextColor(contactCss?.buttonFontColor ?: 0)

                            if (contactCss != null)
                                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, contactCss.buttonFontSize.toFloat())
                            else
                                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                            if (contactCss != null)
                                FontUtils.setCustomFont(contactCss.buttonFontStyle, button, parentActivity)

                            // This plain colour is replaced a few lines below, when the rounded
                            // shape is set as the button background.
                            button.setBackgroundColor(contactCss?.buttonColor
                                    ?: ColorUtils.parseColor("#0275d8"))

                            val shape1 = GradientDrawable()
                            shape1.setColor(contactCss?.buttonColor
                                    ?: ColorUtils.parseColor("#0275d8"))
                            // Converts 8 into pixels using the device density, e.g. a density of
                            // 2.0 gives a 16-pixel radius.
                            shape1.cornerRadius = 8 * AppCore.instance.deviceDensity
                            shape1.setDither(true)
                            button.background = shape1
                            // The form is read and sent only when this button is tapped.
                            button.setOnClickListener {
                                sendEmail()
                            }
                        }
                        "header" -> {
                            // A header row gets no css margin and no tag, so sendEmail adds
                            // nothing for it to the body.
                            rowView = mLayoutInflater.inflate(R.layout.layout_header, binding.scrollView, false)

                            val headerTitle = rowView.findViewById(R.id.header_title) as TextView
                            headerTitle.text = getTranslatedValue(formJson.getString("label"))
                            headerTitle.setTextColor(contactCss?.headerFontColor ?: 0)

                            if (contactCss != null)
                                headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, contactCss.headerFontSize.toFloat())
                            else
                                headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)

                            if (contactCss != null)
                                FontUtils.setCustomFont(contactCss.headerFontStyle, headerTitle, parentActivity)
                        }
                        else -> rowView = null
                    }
                    rowView?.let { binding.containerView.addView(it) }
                }
            }
            // Reached only when every form entry parsed. Each recipient object must have an
            // "email" string; otherwise parsing stops at that object.
            val emailData = contactData.getJSONArray("recipients_string_json")
            val emailLen = emailData.length()
            if (emailLen > 0) {
                for (i in 0 until emailLen) {
                    val data = emailData.getJSONObject(i)
                    validEmailList?.add(data.getString("email"))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Reads the rows in display order, so the body lists fields in form order. At the first empty
     * required field it shows an alert and returns without opening any email app.
     */
    private fun sendEmail() {

        var emailBody = StringBuilder()

        val formCount = binding.containerView.childCount
        if (formCount > 0) {

            for (i in 0 until formCount) {

                val rowView = binding.containerView.getChildAt(i)
                if (rowView.tag as String == "TEXT") {

                    val label = rowView.findViewById(R.id.label_text) as TextView

                    // A label ending in "*" marks a required field
                    if (label.text.toString().substring(label.text.length - 1) == "*") {
                        val editText = rowView.findViewById(R.id.edit_text) as EditText

                        if (editText.text.isEmpty()) {
                            showErrorAlert()
                            return
                        }
                        // Single-line fields go into the body as "Label:" then a newline, the
                        // value and another newline. Required labels keep their "*".
                        emailBody.append(label.text).append(":").append("\n").append(editText.text).append("\n")
                    } else {

                        val editText = rowView.findViewById(R.id.edit_text) as EditText

                        emailBody.append(label.text).append(":").append("\n").append(editText.text).append("\n")
                    }


                } else if (rowView.tag as String == "TEXT_AREA") {

                    val label = rowView.findViewById(R.id.label_text) as TextView

                    if (label.text.toString().substring(label.text.length - 1) == "*") {
                        val editText = rowView.findViewById(R.id.fieldMessage) as EditText

                        if (editText.text.isEmpty()) {
                            showErrorAlert()
                            return
                        }
                        // Multi-line fields put the value right after the colon, e.g.
                        // "Message*:hello" followed by a newline.
                        emailBody.append(label.text).append(":").append(editText.text).append("\n")
                    } else {
                        val editText = rowView.findViewById(R.id.fieldMessage) as EditText

                        emailBody.append(label.text).append(":").append(editText.text).append("\n")
                    }
                }
            }
        }

        // Null only if validEmailList was never created; an empty list gives an empty array.
        val emailArray = validEmailList?.toTypedArray()
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailArray)
        // The subject is the fixed string shown and does not depend on the form.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hello There")
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody.toString())
        // This later assignment replaces "text/plain", so the intent carries the type
        // message/rfc822.
        emailIntent.type = "message/rfc822"

        try {
            // The chooser lets the user pick an app; when no activity can handle it, a short toast
            // is shown instead.
            startActivity(Intent.createChooser(emailIntent, "Send email using..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(parentActivity, getString(R.string.no_email_clients_found), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing when parentActivity is null. Otherwise the dialog's only button just closes it,
     * leaving the user's input in place.
     */
    private fun showErrorAlert() {
        val errMessage = getString(R.string.please_fill_all_details)
        val activity = parentActivity
        if (activity != null)
            AlertDialog.Builder(activity)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle("")
                    .setMessage(errMessage)
                    .setNegativeButton(getString(R.string.ok)) { _, _ -> }
                    .show()
    }
}
