package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Reply of the hot city request: the names of the cities offered first in the district picker.
 */
public class HotCityEntity extends ResponseData {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }
}
