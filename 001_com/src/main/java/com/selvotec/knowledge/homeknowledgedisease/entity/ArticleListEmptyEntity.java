package com.selvotec.knowledge.homeknowledgedisease.entity;

/**
 * The placeholder row shown when a disease has no articles.
 */
public class ArticleListEmptyEntity {
}
