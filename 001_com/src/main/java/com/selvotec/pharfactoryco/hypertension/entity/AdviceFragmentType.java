/*
 * Two kinds of advice view: tabular data or chart.
 */
package com.selvotec.pharfactoryco.hypertension.entity;

public enum AdviceFragmentType {

    TYPE_DATA,TYPE_CHART
}
