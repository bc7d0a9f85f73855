package com.selvotec.ptt.finddoctor;

/**
 * EventBus event posted when a city or province is picked; isTelConsultation marks a pick made
 * for the phone consultation pages.
 */
public class CityInfoCallBack {
    public boolean isTelConsultation;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
