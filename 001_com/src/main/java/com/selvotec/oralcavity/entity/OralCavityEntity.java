package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The oral home: its faculty, common diseases and the latest consultations, packages and registrations.
 */
public class OralCavityEntity extends ResponseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private OralFacultyBean oralFaculty;
        private List<DiseasesBean> diseases;
        private List<RegistrationListBean> netcaseList;
        private List<RegistrationListBean> packageList;
        private List<RegistrationListBean> registrationList;

        public OralFacultyBean getOralFaculty() {
            return oralFaculty;
        }

        public List<DiseasesBean> getDiseases() {
            return diseases;
        }

        public List<RegistrationListBean> getNetcaseList() {
            return netcaseList;
        }

        public List<RegistrationListBean> getPackageList() {
            return packageList;
        }

        public List<RegistrationListBean> getRegistrationList() {
            return registrationList;
        }

        public static class OralFacultyBean {
            private String facultyId;
            private String facultyName;
            private String chosenFacultyId;
            private String chosenFacultyName;

            public String getFacultyId() {
                return facultyId;
            }

            public String getFacultyName() {
                return facultyName;
            }

            public String getChosenFacultyId() {
                return chosenFacultyId;
            }

            public String getChosenFacultyName() {
                return chosenFacultyName;
            }
        }

        public static class DiseasesBean {
            private String diseaseId;
            private String diseaseKey;
            private String diseaseName;

            public String getDiseaseId() {
                return diseaseId;
            }

            public String getDiseaseKey() {
                return diseaseKey;
            }

            public String getDiseaseName() {
                return diseaseName;
            }
        }

        public static class RegistrationListBean {
            private String patientName;
            private String hospitalName;
            private String doctorName;
            private String date;
            private String time;

            public String getPatientName() {
                return patientName;
            }

            public String getHospitalName() {
                return hospitalName;
            }

            public String getDoctorName() {
                return doctorName;
            }

            public String getDate() {
                return date;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
