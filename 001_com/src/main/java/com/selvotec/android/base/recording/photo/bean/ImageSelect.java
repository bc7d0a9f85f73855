/*
 * An image entry for the picture picker: a file path, a checked flag and a name taken from the
 * path's last segment. It can travel through a Parcel or Java serialization, and sorts by that
 * name.
 */
package com.selvotec.android.base.recording.photo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 图片选择界面中的图片条目
 */
public class ImageSelect implements Parcelable, Serializable, Comparable<ImageSelect> {

	private static final long serialVersionUID = 1L;

	String path;// 图片地址

	boolean ischeck;// 是否已经被选中

	public ImageSelect(String path) {
		this.path = path;
		this.ischeck = false;
		// The name is the text after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
		// with no slash gives the whole path.
		String[] strs = path.split("/");
		int length = strs.length;
		this.name = strs[length - 1];
	}

	/**
	 * Any nonzero int means checked, which matches the 1 or 0 that writeToParcel writes; this
	 * constructor leaves name unset, and createFromParcel fills it in.
	 */
	public ImageSelect(String path, int ischeck) {
		this.path = path;
		this.ischeck = ischeck == 0 ? false : true;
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
		this.ischeck = !this.ischeck;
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
		// The path is written before the flag, and createFromParcel reads them back in that same
		// order.
		dest.writeString(path);
		dest.writeInt(this.ischeck ? 1 : 0);
	}

	public static final Parcelable.Creator<ImageSelect> CREATOR = new Parcelable.Creator<ImageSelect>() {
		@Override
		public ImageSelect createFromParcel(Parcel in) {
			ImageSelect item = new ImageSelect(in.readString(), in.readInt());
			// A null path read back from the parcel is skipped here, so its name stays null.
			if (item.path != null) {
				String[] strs = item.path.split("/");
				if (strs.length > 0) {
					item.name = strs[strs.length - 1];
				}
			}
			return item;
		}

		@Override
		public ImageSelect[] newArray(int size) {
			return new ImageSelect[size];
		}
	};

	String name;

	/**
	 * Sorts by name in reverse order; an item built from a parcel gets its name again from its path.
	 */
	@Override
	public int compareTo(ImageSelect another) {
		return another.name.compareTo(this.name);
	}
}
