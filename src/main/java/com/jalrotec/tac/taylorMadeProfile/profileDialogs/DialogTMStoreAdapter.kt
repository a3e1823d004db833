/*
 * Shows TMStoreData search results as RecyclerView rows, one row per list entry. The row layout is
 * inflated through its binding class, and the ViewHolder fills it. Each row gets a store-name line
 * and a one-line address, both styled with the registration page's title colour and font. The row
 * binding also receives the store data and the TMStorePresenter as data-binding variables.
 */
package com.jalrotec.tac.taylorMadeProfile.profileDialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.databinding.ItemTmStoreSearchBinding
import com.jalrotec.tac.model.RegistrationPage
import com.jalrotec.tac.model.UiSettings
import com.jalrotec.tac.taylorMadeProfile.TMStoreData
import com.jalrotec.tac.utils.ColorUtils
import com.jalrotec.tac.utils.FontUtils
import java.util.Locale

class DialogTMStoreAdapter(
	private val searchResultsData: List<TMStoreData>,
	private val tmStorePresenter: TMStorePresenter
) :
	RecyclerView.Adapter<DialogTMStoreAdapter.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val binding = ItemTmStoreSearchBinding.inflate(inflater, parent, false)
		return ViewHolder(binding)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(searchResultsData[position])
	}

	override fun getItemCount(): Int {
		return searchResultsData.size
	}

	/**
	 * Reads UiSettings once, when the holder is created. A recycled holder keeps the colours and
	 * fonts it was created with.
	 */
	inner class ViewHolder(private val binding: ItemTmStoreSearchBinding) :
		RecyclerView.ViewHolder(binding.root) {
		private val uiSettings: UiSettings = AppCore.getInstance().uiSettings
		private val registrationPageUI: RegistrationPage = uiSettings.registrationPage

		fun bind(tmStoreData: TMStoreData) {
			binding.tvShipToName.setTextColor(ColorUtils.parseColor(registrationPageUI.titleColor))
			FontUtils.setCustomFont(registrationPageUI.titleFontFamily, binding.tvShipToName, binding.getRoot().getContext())
			binding.tvAddress.setTextColor(ColorUtils.parseColor(registrationPageUI.titleColor))
			FontUtils.setCustomFont(registrationPageUI.titleFontFamily, binding.tvAddress, binding.getRoot().getContext())
			// The names are compared ignoring case. Equal names show only the ship-to name, so
			// "Acme" and "ACME" show "Acme". Different names show as "ship - bill".
			if (tmStoreData.shipToName.equals(tmStoreData.billToName, true)) {
				binding.tvShipToName.setText(tmStoreData.shipToName)
			} else {
				binding.tvShipToName.setText(
					String.format(
						Locale.ENGLISH,
						"%s - %s",
						tmStoreData.shipToName,
						tmStoreData.billToName
					)
				)
			}
			// A second address line is prefixed with ", " only when it is non-empty. So "A1",
			// "A2", "City", "ST", "123" gives "A1, A2, City, ST 123", and an empty second line
			// gives "A1, City, ST 123".
			val shipToAddressTwo =
				if (tmStoreData.shipToAddress2.length > 0) ", " + tmStoreData.shipToAddress2 else ""
			binding.tvAddress.setText(
				String.format(
					Locale.ENGLISH,
					"%s%s, %s, %s %s",
					tmStoreData.shipToAddress1,
					shipToAddressTwo,
					tmStoreData.shipToCity,
					tmStoreData.shipToState,
					tmStoreData.shipToPostalCode
				)
			)
			binding.tmStoreData = tmStoreData
			binding.presenter = tmStorePresenter
			// Applies the binding variables at once, so a recycled row does not keep showing the
			// previous item's bound data.
			binding.executePendingBindings()
		}

	}
}
