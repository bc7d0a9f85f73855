package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * The knowledge articles shown to a user who has not logged in.
 */
public class KnowledgeNotLoginEntity extends ResponseData {
    public List<KnowledgeEntity.Infos> content;
}
