/*
 * Holds one hospital faculty search hit as three strings, id, name and a vote-diseases text, with
 * plain accessors.
 */
package com.selvotec.android.platform.data.entity;

public class SearchHospitalFacultyEntity {
    private String id;
    private String voteDiseases;
    private String name;
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getVoteDiseases() {
        return voteDiseases;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setVoteDiseases(String voteDiseases) {
        this.voteDiseases = voteDiseases;
    }
    @Override
    public String toString() {
        // Prints id, name and voteDiseases separated by spaces, with "null" for any unset one.
        return id + " " + name + " " + voteDiseases;
    }
}
