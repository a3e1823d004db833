/*
 * The class wraps one image address, possibly null, and writes and reads it as a single string so
 * that a list of them can travel as an Intent extra.
 */
package com.jalrotec.tac.picasa;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a gallery, by its address. Passed to FullscreenGalleryActivity in a list.
 */
public class MediaContent implements Parcelable {
    public String strUrl;

    public MediaContent(String strUrl) {
        this.strUrl = strUrl;
    }

    /**
     * Reads back the one string writeToParcel writes; both sides must keep the same fields in the
     * same order.
     */
    protected MediaContent(Parcel in) {
        strUrl = in.readString();
    }

    public static final Creator<MediaContent> CREATOR = new Creator<MediaContent>() {
        @Override
        public MediaContent createFromParcel(Parcel in) {
            return new MediaContent(in);
        }

        @Override
        public MediaContent[] newArray(int size) {
            return new MediaContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(strUrl);
    }
}
