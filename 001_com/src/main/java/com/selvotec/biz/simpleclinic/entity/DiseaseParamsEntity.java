/*
 * Serializable pair of a disease name and its id.
 */
package com.selvotec.biz.simpleclinic.entity;

import java.io.Serializable;

public class DiseaseParamsEntity implements Serializable {
    public String diseaseName;
    public String diseaseId;
}
