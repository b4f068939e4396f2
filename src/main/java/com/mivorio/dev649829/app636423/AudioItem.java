/*
 * Parcelable holding no data: writeToParcel writes nothing and CREATOR returns a fresh empty
 * instance, which is the only way to obtain one since the constructor is private.
 */
package com.mivorio.dev649829.app636423;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
	private AudioItem() {
		
	}
	  @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel out, int flags) {
	    }

	    public static final Parcelable.Creator<AudioItem> CREATOR
	            = new Parcelable.Creator<AudioItem>() {
	        public AudioItem createFromParcel(Parcel in) {
	            return new AudioItem();
	        }

	        public AudioItem[] newArray(int size) {
	            return new AudioItem[size];
	        }
	    };
	
}
