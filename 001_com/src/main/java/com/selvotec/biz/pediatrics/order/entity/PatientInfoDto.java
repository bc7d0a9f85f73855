/*
 * Holds the patient details entered for a pediatrics booking in one process-wide instance, so
 * separate screens can set and read the same phone, name, age, disease and detail strings. The
 * values stay until clear() resets all five to null.
 */
package com.selvotec.biz.pediatrics.order.entity;

/**
 * <pre>
 *     desc   :   儿科预约填写患者信息
 * </pre>
 */

public class PatientInfoDto
{
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile PatientInfoDto singletonDto;

    /**
     * The first null check skips locking once the instance exists. The second check, under the
     * class lock, stops two threads that both saw null from each building an instance.
     */
    public static PatientInfoDto getInstance()
    {
        if (singletonDto == null)
            synchronized (PatientInfoDto.class)
            {
                if (singletonDto == null)
                {
                    singletonDto = new PatientInfoDto();
                }
            }
        return singletonDto;
    }


    private String patientTel;

    private String patientName;

    private String patientAge;

    private String patientDisease;

    private String patientDetail;


    public void setPatientTel(String tel)
    {
        this.patientTel = tel;
    }

    public void setPatientName(String name)
    {
        this.patientName = name;
    }

    public void setPatientAge(String age)
    {
        this.patientAge = age;
    }

    public void setPatientDisease(String disease)
    {
        this.patientDisease = disease;
    }

    public void setPatientDetail(String detail)
    {
        this.patientDetail = detail;
    }

    public String getPatientTel()
    {
        return patientTel;
    }

    public String getPatientName()
    {
        return patientName;
    }

    public String getPatientAge()
    {
        return patientAge;
    }

    public String getPatientDisease()
    {
        return patientDisease;
    }

    public String getPatientDetail()
    {
        return patientDetail;
    }


    /**
     * Keeps the instance itself; getInstance goes on returning the same, now empty, object.
     */
    public void clear()
    {
        this.patientTel = null;

        this.patientName =null;

        this.patientAge = null;

        this.patientDetail = null;

        this.patientDisease = null;
    }
}
