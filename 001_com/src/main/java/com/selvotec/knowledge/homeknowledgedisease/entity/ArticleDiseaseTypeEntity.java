package com.selvotec.knowledge.homeknowledgedisease.entity;

/**
 * The faculty entries shown on the disease knowledge home.
 */
public class ArticleDiseaseTypeEntity {

    public static class ArticleType {
        public String title;
        public int imageResouse;
        public String facultyId;
    }
}
