package com.selvotec.biz.privatehospital.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries the first evaluation page's answers to the second page in an Intent.
 */
public class SerMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
