package com.selvotec.biz.pediatrics.doctor.entity;

/**
 * An empty class with no fields or methods; the evaluation fields used elsewhere sit in
 * AppointDoctorData.Evaluation.
 */
public class Evaluation {

}
