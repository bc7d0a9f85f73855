package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;
import org.apache.commons.lang.StringUtils;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class HospitalEntity extends ResponseEntity implements Serializable {
    public Content content;

    /** True when the answer gives no coordinates, or either value is blank. */
    public boolean isCoordinatesNull() {
        return content.coordinates == null || StringUtils.isBlank(content.coordinates.latitude)
                || StringUtils.isBlank(content.coordinates.longitude);
    }

    public static class FacultyRank implements Serializable {
        public String facultyName;
    }

    public static class Content implements Serializable {
        public String hospitalTouchUrl;
        public String address;
        public String addressInfo;
        public String phone;
        public String intro;
        public String grade;
        public String doctorCount;
        public String rankingHospitalFacultyCount;
        public Coordinates coordinates;
        public HospitalEntity.Content.Ranking2YearsVote ranking2YearsVote;
        public HospitalEntity.Content.RankingOfConcerns rankingOfConcerns;
        public String rankingTotalHits;
        public String rankingTotalServiceNum;
        public String rankingSatisfaction;
        public String selectFacultyCount;
        public List<FacultyRank> facultyRank;
        public String facultyRankImg;

        public static class Ranking2YearsVote implements Serializable {
            public String goodVotes;
            public String badVotes;
        }

        public static class RankingOfConcerns implements Serializable {
            public HospitalEntity.Content.RankingOfConcerns.Province province;
            public HospitalEntity.Content.RankingOfConcerns.Country country;

            public static class Province implements Serializable {
                public String name;
                public String rank;
            }

            public static class Country implements Serializable {
                public String name;
                public String rank;
            }
        }

        public static class GradeItem implements Serializable {
        }
    }

    public static class Coordinates implements Serializable {
        public String latitude;
        public String longitude;
    }
}
