/*
 * Response whose content holds two lists: faculties with their diseases, and interview papers.
 */
package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

public class ViewInterviewListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public ArrayList<ViewInterviewFacultyEntity> diseaseList;
        public ArrayList<ViewInterviewEntity> paperList;
    }

}
