package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Reply of the hot city request: the names of the cities offered first in the district picker.
 */
public class HotCityEntity extends ResponseData {
    private List<String> content;
    /**
     * Set when the entity is one hot city of AreaAndHotCityEntity's list: the name its button shows.
     */
    private String importantAreaName;

    public List<String> getContent() {
        return content;
    }

    public String getImportantAreaName() {
        return importantAreaName;
    }
}
