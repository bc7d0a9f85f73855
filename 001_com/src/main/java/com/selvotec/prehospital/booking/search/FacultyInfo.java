/*
 * Response model for a hospital's faculties: content holds hospitalFacultyList, and each entry has
 * an id and a display name, both strings.
 */
package com.selvotec.prehospital.booking.search;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class FacultyInfo extends ResponseData
{
    public Content content;

    public static class Content
    {
        public ArrayList<Faculty> hospitalFacultyList;
    }

    public static class Faculty
    {
        public String hospitalFacultyId;
        public String hospitalFacultyName;
    }
}
