/*
 * An image path with a checked flag that can travel in a Parcel or by Java serialization, and that
 * sorts by file name.
 */
package com.selvotec.base.upload_photo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageSelect implements Parcelable, Serializable,
		Comparable<ImageSelect> {

	private static final long serialVersionUID = 1L;

	public static final Parcelable.Creator<ImageSelect> CREATOR = new Creator<ImageSelect>() {

		@Override
		public ImageSelect createFromParcel(Parcel source) {
			return new ImageSelect(source.readString(), source.readInt());
		}

		@Override
		public ImageSelect[] newArray(int size) {
			return new ImageSelect[size];
		}
	};
	
	String path;
	boolean ischeck;
	String name;

	/**
	 * name is the text after the last "/"; for example, "/sdcard/DCIM/a.jpg" gives "a.jpg".
	 */
	public ImageSelect(String path) {
		this.path = path;
		ischeck = false;
		String[] strs = path.split("/");
		int size = strs.length;
		name = strs[size - 1];
	}

	/**
	 * Used by CREATOR; any non-zero check counts as checked, and name is not set here.
	 */
	public ImageSelect(String path, int check) {
		this.path = path;
		this.ischeck = check == 0 ? false : true;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void changeIscheck() {
		ischeck = !ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only path and the flag, as 1 or 0, are written, in the order createFromParcel reads
		// them.
		dest.writeString(path);
		dest.writeInt(ischeck ? 1 : 0);
	}

	@Override
	public int compareTo(ImageSelect another) {
		// The operands are swapped, so names sort in descending order, for example "b.jpg" before
		// "a.jpg".
		return another.name.compareTo(name);
	}

}
