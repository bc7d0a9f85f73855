package com.selvotec.android.flow.entity;

import java.util.ArrayList;

/**
 * A button of the flow's service bench (workStation); with sub-buttons it opens a menu of them.
 */
public class ServiceDeskEntity extends BaseButtonEntity<ServiceDeskEntity.Scheme> {
    public ArrayList<BaseButtonEntity<Scheme>> subButtons;

    public static class Scheme {
    }
}
