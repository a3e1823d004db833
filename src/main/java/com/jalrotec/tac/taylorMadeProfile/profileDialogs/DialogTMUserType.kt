/*
 * Lets the user choose between a sales-associate and a consumer user type, then returns the choice
 * to the target fragment. onViewCreated styles the views first, then wires the buttons and the
 * radio group. Last, it pre-checks a radio button from the value passed to the constructor. The
 * radio group's listener mirrors the checked button into each button's selected state, and Done
 * reads that selected state, so the listener must be registered before the initial check. Texts go
 * through getTranslatedValue. Fonts come from app settings, with built-in JSON defaults.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.FragmentManager
import com.squareup.picasso.Picasso
import com.jalrotec.tac.R
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.app.CoreApplication
import com.jalrotec.tac.baseClasses.BaseDialogFragment
import com.jalrotec.tac.databinding.DialogTmUserTypeBinding
import com.jalrotec.tac.home.HomeActivity
import com.jalrotec.tac.model.RegistrationPage
import com.jalrotec.tac.model.UiSettings
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import org.json.JSONObject

class DialogTMUserType(
	private val userType: String? = null
) : BaseDialogFragment<DialogTmUserTypeBinding>() {

	override fun getDialogFragmentId(): Int {
		return R.layout.dialog_tm_user_type
	}

	override fun onResume() {
		super.onResume()
		// Reports the screen name on every resume. If there is no application instance, nothing is
		// reported.
		CoreApplication.getInstance()?.trackScreenName(mActivity, "Select User Type")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setUIFromUISettings()
		// Cancel closes the dialog without sending any result.
		binding.tvCancel.setOnClickListener {
			this.dismiss()
		}
		binding.tvDone.setOnClickListener {
			val intent = Intent()
			var userType: String
			// Relies on the selected flag that the radio-group listener sets, not on the checked
			// state. If neither flag is set, the choice falls back to consumer.
			if (binding.rbSalesRep.isSelected)
				userType = getTranslatedValue(getString(R.string.tm_user_type_sales_associate))
			else
				userType = getTranslatedValue(getString(R.string.tm_user_type_consumer))
			intent.putExtra("User Type", userType)
			// The translated choice is sent under the key "User Type" with RESULT_OK. If no target
			// fragment was set, nothing is delivered, but the dialog is still dismissed.
			targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
			this.dismiss()
		}

		binding.rgUserType.setOnCheckedChangeListener { group, checkedId ->
			if (checkedId == binding.rbSalesRep.id) {
				binding.rbSalesRep.setSelected(true)
				binding.rbCustomer.setSelected(false)
			} else {
				binding.rbSalesRep.setSelected(false)
				binding.rbCustomer.setSelected(true)
			}
		}

		// A null or empty value pre-selects sales associate. A value matching the translated
		// "Sales Associate" (ignoring case) also selects it, and any other value selects consumer.
		// This check also fires the listener above, which sets the selected flags.
		if (userType.isNullOrEmpty())
			binding.rgUserType.check(binding.rbSalesRep.id)
		else if (userType!!.equals(getTranslatedValue("Sales Associate"), ignoreCase = true))
			binding.rgUserType.check(binding.rbSalesRep.id)
		else
			binding.rgUserType.check(binding.rbCustomer.id)
	}

	private fun setUIFromUISettings() {
		val uiSettings: UiSettings = AppCore.getInstance().uiSettings
		val labelFont: JSONObject
		var value: String
		val registrationPage: RegistrationPage = uiSettings.registrationPage
		binding.constraintMain.setBackgroundColor(ColorUtils.parseColor(uiSettings.initialLoginRegistration.backgroundColor))
		// An empty logo URL hides the logo view instead of loading it.
		if (uiSettings.initialLoginRegistration.logoImage.length > 0)
			Picasso.get().load(uiSettings.initialLoginRegistration.logoImage).into(binding.ivLogo)
		else
			binding.ivLogo.setVisibility(View.GONE)

		// Label and value fonts are looked up under "profile_label_font" and "profile_value_font".
		// When that lookup chain yields null, the fixed JSON object on the same line is used
		// instead.
		val activity: HomeActivity? = mActivity as HomeActivity?
		labelFont = activity?.mAppSettings?.tmProfileRequiredFields?.get("profile_label_font") as JSONObject? ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#ffffff\"}")

		val labelFontFamily: String = labelFont.getString("family")
		val labelColor: String = labelFont.getString("color")

		val valueFont: JSONObject = activity?.mAppSettings?.tmProfileRequiredFields?.get("profile_value_font") as JSONObject? ?: JSONObject("{\"family\":\"SF-Pro-Display-Bold\",\"size\":16,\"color\":\"#009de1\"}")

		val fontFamilyValue: String = valueFont.getString("family")
		// Only the value font's size is used. The title takes its size from the registration
		// page's titleTextSize instead of the label font.
		val fontSizeValue: Int = valueFont.getInt("size")
		val color: String = valueFont.getString("color")

		value = getString(R.string.cancel)
		binding.tvCancel.text = getTranslatedValue(value)
		binding.tvCancel.setTextColor(ColorUtils.parseColor(color))
		binding.tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValue.toFloat())
		FontUtils.setCustomFont(fontFamilyValue, binding.tvCancel, binding.getRoot().getContext())

		// The title uses the label font, the other views the value font
		value = getString(R.string.tm_user_type)
		binding.tvTitle.text = getTranslatedValue(value)
		binding.tvTitle.setTextColor(ColorUtils.parseColor(labelColor))
		binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, registrationPage.titleTextSize.toFloat())
		FontUtils.setCustomFont(labelFontFamily, binding.tvTitle, binding.getRoot().getContext())

		value = getString(R.string.done)
		binding.tvDone.text = getTranslatedValue(value)
		binding.tvDone.setTextColor(ColorUtils.parseColor(color))
		binding.tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValue.toFloat())
		FontUtils.setCustomFont(fontFamilyValue, binding.tvDone, binding.getRoot().getContext())

		value = getString(R.string.tm_user_type_sales_associate)
		binding.rbSalesRep.text = getTranslatedValue(value)
		binding.rbSalesRep.setTextColor(ColorUtils.parseColor(color))
		binding.rbSalesRep.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValue.toFloat())
		FontUtils.setCustomFont(fontFamilyValue, binding.rbSalesRep, binding.getRoot().getContext())
		// Below Lollipop the tint goes through CompoundButtonCompat, because the buttonTintList
		// property needs API 21.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			CompoundButtonCompat.setButtonTintList(binding.rbSalesRep, ColorStateList.valueOf(ColorUtils.parseColor(color)))
		else
			binding.rbSalesRep.buttonTintList=ColorStateList.valueOf(ColorUtils.parseColor(color))

		value = getString(R.string.tm_user_type_consumer)
		binding.rbCustomer.text = getTranslatedValue(value)
		binding.rbCustomer.setTextColor(ColorUtils.parseColor(color))
		binding.rbCustomer.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValue.toFloat())
		FontUtils.setCustomFont(fontFamilyValue, binding.rbCustomer, binding.getRoot().getContext())
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			CompoundButtonCompat.setButtonTintList(binding.rbCustomer, ColorStateList.valueOf(ColorUtils.parseColor(color)))
		else
			binding.rbCustomer.buttonTintList=ColorStateList.valueOf(ColorUtils.parseColor(color))
	}

	companion object {
		/**
		 * Used as the fragment tag when the dialog is shown.
		 */
		private val TAG = DialogTMUserType::class.java.simpleName

		/**
		 * Shows the dialog [DialogTMUserType]
		 *
		 * @return instance of [DialogTMUserType]
		 */
		fun showDialog(userType: String?, fragmentManager: FragmentManager): DialogTMUserType {
			// Returns the shown instance. The choice only reaches a fragment that is set as this
			// dialog's target fragment.
			val dialogTMUserType = DialogTMUserType(userType)
			dialogTMUserType.show(fragmentManager, TAG)
			return dialogTMUserType
		}
	}
}
