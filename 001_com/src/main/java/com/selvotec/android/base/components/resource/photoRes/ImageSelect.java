/*
 * Holds one image path, its file name and a selected flag for a picker list, and sorts by file
 * name in descending order. Parcelling writes only the path and the flag, as 1 or 0; the name and
 * imageId are not written.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageSelect implements Parcelable, Serializable, Comparable<ImageSelect> {
	private static final long serialVersionUID = 1L;
	private String imageId;
    String path;
	String name;
	boolean isSelected; // 判断当前图片是否被选中

	public ImageSelect(String path) {
		this.path = path;
		isSelected = false;
		// The name is the part after the last slash, so "/a/b/c.jpg" gives "c.jpg"; a path with no
		// slash gives the whole path.
		String[] strs = path.split("/");
		int size = strs.length;
		name = strs[size - 1];
	}

	public ImageSelect() {

	}
	
	public static final Parcelable.Creator<ImageSelect> CREATOR = new Parcelable.Creator<ImageSelect>() {

		@Override
		public ImageSelect createFromParcel(Parcel source) {
			return new ImageSelect(source.readString(), source.readInt());
		}

		@Override
		public ImageSelect[] newArray(int size) {
			return new ImageSelect[size];
		}
	};

	/**
	 * This constructor, used by CREATOR, leaves name unset.
	 */
	public ImageSelect(String path, int check) {
		this.path = path;
		// Any nonzero check counts as selected, which matches the 1 and 0 that writeToParcel
		// writes.
		isSelected = (check == 0 ? false : true);
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isIsSelected() {
		return isSelected;
	}

	public void changeIsSelected() {
		isSelected = !isSelected;
	}

	public void setIsSelected(boolean ischeck) {
		this.isSelected = ischeck;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeInt(isSelected ? 1 : 0);
	}

	@Override
	// 按文件名从大到小排序
	public int compareTo(ImageSelect another) {
		// The arguments are swapped to reverse the order, so "b.jpg" sorts before "a.jpg".
		return another.name.compareTo(name);
	}

}
