/*
 * Holds one tutorial page, a source URL and an integer type, and makes it Parcelable so it can be
 * passed to AppTutorialFragment.
 */
package com.jalrotec.tac.tutorial

import android.os.Parcel
import android.os.Parcelable

class TutorialItem(
        var sourceUrl: String?,
        var sourceType: Int) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, string then int; changing one order
     * without the other mixes up the fields.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceUrl)
        parcel.writeInt(sourceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<TutorialItem> {
        override fun createFromParcel(parcel: Parcel): TutorialItem {
            return TutorialItem(parcel)
        }

        override fun newArray(size: Int): Array<TutorialItem?> {
            return arrayOfNulls(size)
        }
    }

}
