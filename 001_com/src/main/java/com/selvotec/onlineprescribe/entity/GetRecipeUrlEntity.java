package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The address of the prescription page; the prescription id is appended to it.
 */
public class GetRecipeUrlEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String recipeURL;
    }
}
