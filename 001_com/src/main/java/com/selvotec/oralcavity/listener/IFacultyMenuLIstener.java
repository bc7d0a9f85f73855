package com.selvotec.oralcavity.listener;

/**
 * Host of the faculty menu: keeps the picked first and second faculty.
 */
public interface IFacultyMenuLIstener {
    void setFirstFaculty(String firstFaculty, String firstFacultyId);

    void setSecondFaculty(String secondFaculty, String secondFacultyId);

    String getFirstFacultyId();

    String getSecondFacultyId();
}
