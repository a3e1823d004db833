/*
 * Store record that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. All 22 fields are Strings defaulting to empty. writeToParcel writes them one by one
 * in declaration order, the Parcel constructor reads them back in that same order, and the CREATOR
 * companion lets the platform rebuild single instances and arrays. The write and read sequences
 * form one positional format, so they must change together.
 */
package com.jalrotec.tac.taylorMadeProfile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor lets Gson create instances with the field defaults; the Parcel
 * constructor chains to it before reading.
 */
class TMStoreData() : Parcelable {
    /**
     * The JSON key is uppercase ID, unlike the lowercase keys of every other field here.
     */
    @SerializedName("ID")
    var id: String = ""

    @SerializedName("ship_to_customer_key")
    var shipToCustomerKey: String = ""

    @SerializedName("sales_channel_name")
    var salesChannelName: String = ""

    @SerializedName("tm_territory_region")
    var tmTerritoryRegion: String = ""

    @SerializedName("tm_sales_rep_name")
    var tmSalesRepName: String = ""

    @SerializedName("ship_to_number")
    var shipToNumber: String = ""

    @SerializedName("ship_to_name")
    var shipToName: String = ""

    @SerializedName("bill_to_number")
    var billToNumber: String = ""

    @SerializedName("bill_to_name")
    var billToName: String = ""

    @SerializedName("channel")
    var channel: String = ""

    @SerializedName("staff")
    var staff: String = ""

    @SerializedName("select_fit")
    var selectFit: String = ""

    @SerializedName("ship_to_address_1")
    var shipToAddress1: String = ""

    @SerializedName("ship_to_address_2")
    var shipToAddress2: String = ""

    @SerializedName("ship_to_city")
    var shipToCity: String = ""

    @SerializedName("ship_to_state")
    var shipToState: String = ""

    @SerializedName("ship_to_postal_code")
    var shipToPostalCode: String = ""

    @SerializedName("ship_to_last_update_date")
    var shipToLastUpdateDate: String = ""

    @SerializedName("ship_to_org_name")
    var shipToOrgName: String = ""

    @SerializedName("ship_to_country")
    var shipToCountry: String = ""

    @SerializedName("ship_to_country_name")
    var shipToCountryName: String = ""

    @SerializedName("skip")
    var skip: String = ""


    /**
     * A Parcel stores no field names, so each readString takes the next value written. The first
     * read gets what writeToParcel wrote for id, and the twelfth gets selectFit. A new field must
     * be read at the same position it is written, or every later field shifts by one.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString().toString()
        shipToCustomerKey = parcel.readString().toString()
        salesChannelName = parcel.readString().toString()
        tmTerritoryRegion = parcel.readString().toString()
        tmSalesRepName = parcel.readString().toString()
        shipToNumber = parcel.readString().toString()
        shipToName = parcel.readString().toString()
        billToNumber = parcel.readString().toString()
        billToName = parcel.readString().toString()
        channel = parcel.readString().toString()
        staff = parcel.readString().toString()
        selectFit = parcel.readString().toString()
        shipToAddress1 = parcel.readString().toString()
        shipToAddress2 = parcel.readString().toString()
        shipToCity = parcel.readString().toString()
        shipToState = parcel.readString().toString()
        shipToPostalCode = parcel.readString().toString()
        shipToLastUpdateDate = parcel.readString().toString()
        shipToOrgName = parcel.readString().toString()
        shipToCountry = parcel.readString().toString()
        shipToCountryName = parcel.readString().toString()
        skip = parcel.readString().toString()
    }

    /**
     * Writes all 22 fields in declaration order, the order in which the Parcel constructor reads
     * them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shipToCustomerKey)
        parcel.writeString(salesChannelName)
        parcel.writeString(tmTerritoryRegion)
        parcel.writeString(tmSalesRepName)
        parcel.writeString(shipToNumber)
        parcel.writeString(shipToName)
        parcel.writeString(billToNumber)
        parcel.writeString(billToName)
        parcel.writeString(channel)
        parcel.writeString(staff)
        parcel.writeString(selectFit)
        parcel.writeString(shipToAddress1)
        parcel.writeString(shipToAddress2)
        parcel.writeString(shipToCity)
        parcel.writeString(shipToState)
        parcel.writeString(shipToPostalCode)
        parcel.writeString(shipToLastUpdateDate)
        parcel.writeString(shipToOrgName)
        parcel.writeString(shipToCountry)
        parcel.writeString(shipToCountryName)
        parcel.writeString(skip)
    }

    /**
     * Returns zero because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Java sees a static CREATOR field, which Android looks up to unparcel
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<TMStoreData> {
        override fun createFromParcel(parcel: Parcel): TMStoreData {
            return TMStoreData(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<TMStoreData?> {
            return arrayOfNulls(size)
        }
    }
}
