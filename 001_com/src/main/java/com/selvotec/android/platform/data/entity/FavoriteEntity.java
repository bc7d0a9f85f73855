/*
 * Holds one saved favorite as four strings: the target object's id and type, a display name and a
 * creation time, all set and read through plain accessors.
 */
package com.selvotec.android.platform.data.entity;

public class FavoriteEntity {

    private String objectID;
    private String objectType;
    private String favoriteName;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getFavoriteName() {
        return favoriteName;
    }

    public String getObjectID() {
        return objectID;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFavoriteName(String favoriteName) {
        this.favoriteName = favoriteName;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    @Override
    public String toString() {
        // Prints id, type and name separated by spaces and leaves out createTime; an unset field
        // shows as "null".
        return objectID + " " + objectType + " " + favoriteName;
    }
}
