/*
 * Pairs a user id with a list of CommentInfo entries, each holding one rating of a doctor together
 * with patient details and questionnaire answers. CommentInfo stores multiple-choice answers as
 * integer codes and turns them into display text through its *String getters. Purpose, treatment
 * and channel are bit masks whose set bits are each given a label and joined. Condition and
 * registration must match one exact code. Each "other" code uses its free-text field when that is
 * not blank and a fixed label otherwise. Effect and attitude ratings are turned into score strings
 * through fixed lookup tables.
 */
package com.selvotec.ptt.doctorbrand.comment.entity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommentMemory
{
    private long userId;
    private List<CommentInfo> content;

    public long getUserId()
    {
        return userId;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public List<CommentInfo> getContent()
    {
        return content;
    }

    public void setContent(List<CommentInfo> content)
    {
        this.content = content;
    }

    public static class CommentInfo
    {
        /**
         * purpose
         *    1  2 4
         *    做出诊断、治疗指导、其他需求
         * treatment
         *    1 2 4 8
         *    药物、手术、暂无方案、其他
         * condition
         *   分别为1、2、4、8、16
         *   痊愈、有好转、未见好转、加重、其他
         * channel
         *    1 2 4  8
         *    网上评价、熟人推荐、医生推荐、其他
         * registration
         *  1 2 4 8
         *   排队挂号、网络预约、票贩子、其他
         */
        private long time;
        private String doctorId;
        private String doctorName;
        private float effect;
        private float attitude;
        private String disease;
        /**
         * Combined with OR, so several answers can be set at once; for example, 3 sets both the
         * first and the second purpose.
         */
        private int purpose;
        private String purposeOther;
        private int treatment;
        private String treatmentOther;
        private String spend;
        /**
         * Treated as a single code, not as a mask, so a combined value such as 3 matches no case
         * in getConditionString and renders as an empty string.
         */
        private int condition;
        private String conditionOther;

        private int channel;
        private String channelOther;

        /**
         * Also a single exact code; getRegistrationString shows nothing for any value outside 1,
         * 2, 4 and 8.
         */
        private int registration;
        private String registrationOther;

        private String comment;
        private String patientId;
        private String patientName;
        private String patientPhone;
        /**
         * Defaults to true, so a new entry counts as agreed until setAgree(false) is called.
         */
        private boolean agree = true;
        /**
         * Separator placed between labels in getChannelString and getPurposeString.
         */
        private static final String SEPARATE_DEFAULT = "::";
        /**
         * Separator placed between labels in getTreatmentString only.
         */
        private static final String SEPARATE_TREATMENT = "、";
        /**
         * Indexed by rating minus 1, so ratings 1 to 5 map to the five entries in order;
         * attitudeScore below uses the same layout.
         */
        private static final String[] effectScore = new String[]{"0", "-1", "1", "3", "5"};
        private static final String[] attitudeScore = new String[]{"0", "-1", "1", "3", "5"};

        public long getTime()
        {
            return time;
        }

        public void setTime(long time)
        {
            this.time = time;
        }

        public String getDoctorId()
        {
            return doctorId;
        }

        public void setDoctorId(String doctorId)
        {
            this.doctorId = doctorId;
        }

        public String getDoctorName()
        {
            return doctorName;
        }

        public void setDoctorName(String doctorName)
        {
            this.doctorName = doctorName;
        }

        public float getEffect()
        {
            return effect;
        }

        public void setEffect(float effect)
        {
            this.effect = effect;
        }

        public float getAttitude()
        {
            return attitude;
        }

        public void setAttitude(float attitude)
        {
            this.attitude = attitude;
        }

        public String getDisease()
        {
            return disease;
        }

        public void setDisease(String disease)
        {
            this.disease = disease;
        }

        public int getPurpose()
        {
            return purpose;
        }

        public void setPurpose(int purpose)
        {
            this.purpose = purpose;
        }

        public String getPurposeOther()
        {
            return purposeOther;
        }

        public void setPurposeOther(String purposeOther)
        {
            this.purposeOther = purposeOther;
        }

        public int getTreatment()
        {
            return treatment;
        }

        public void setTreatment(int treatment)
        {
            this.treatment = treatment;
        }

        public String getTreatmentOther()
        {
            return treatmentOther;
        }

        public void setTreatmentOther(String treatmentOther)
        {
            this.treatmentOther = treatmentOther;
        }

        public String getSpend()
        {
            return spend;
        }

        public void setSpend(String spend)
        {
            this.spend = spend;
        }

        public int getCondition()
        {
            return condition;
        }

        public void setCondition(int condition)
        {
            this.condition = condition;
        }

        public String getConditionOther()
        {
            return conditionOther;
        }

        public void setConditionOther(String conditionOther)
        {
            this.conditionOther = conditionOther;
        }

        public int getChannel()
        {
            return channel;
        }

        public void setChannel(int channel)
        {
            this.channel = channel;
        }

        public String getChannelOther()
        {
            return channelOther;
        }

        public void setChannelOther(String channelOther)
        {
            this.channelOther = channelOther;
        }

        public int getRegistration()
        {
            return registration;
        }

        public void setRegistration(int registration)
        {
            this.registration = registration;
        }

        public String getRegistrationOther()
        {
            return registrationOther;
        }

        public void setRegistrationOther(String registrationOther)
        {
            this.registrationOther = registrationOther;
        }

        public String getComment()
        {
            return comment;
        }

        public void setComment(String comment)
        {
            this.comment = comment;
        }

        public String getPatientId()
        {
            return patientId;
        }

        public void setPatientId(String patientId)
        {
            this.patientId = patientId;
        }

        public String getPatientName()
        {
            return patientName;
        }

        public void setPatientName(String patientName)
        {
            this.patientName = patientName;
        }

        public String getPatientPhone()
        {
            return patientPhone;
        }

        public void setPatientPhone(String patientPhone)
        {
            this.patientPhone = patientPhone;
        }

        public boolean isAgree()
        {
            return agree;
        }

        public void setAgree(boolean agree)
        {
            this.agree = agree;
        }

        /**
         * These null-safe accessors turn null into an empty string and trim the rest, so callers
         * can append their results directly.
         */
        public String getDoctorIdString()
        {
            return doctorId == null ? "" : doctorId.trim();
        }

        public String getDiseaseString()
        {
            return disease == null ? "" : disease.trim();
        }

        public String getSpendString()
        {
            return spend == null ? "" : spend.trim();
        }

        public String getEffectScore()
        {
            // The float rating is reduced by 1 and truncated toward zero, so it must lie from 1 up
            // to just below 6. For example, 4.0 gives index 3 and score "3", and 2.5 gives index 1
            // and "-1". A rating of 0 gives index -1 and throws ArrayIndexOutOfBoundsException.
            return effectScore[(int)(getEffect() - 1)];
        }

        public String getAttitudeScore()
        {
            // Same lookup as getEffectScore, applied to attitude with its own table.
            return attitudeScore[(int)(getAttitude() - 1)];
        }

        public String getCommentString()
        {
            return comment == null ? "" : comment.trim();
        }

        public String getPatientNameString()
        {
            return patientName == null ? "" : patientName.trim();
        }

        public String getPatientPhoneString()
        {
            return patientPhone == null ? "" : patientPhone.trim();
        }

        public String getTreatmentString()
        {
            // Bits are tested in the order 1, 2, 4, 8, so labels come out in that order however
            // the mask was built. For example, treatment 9 gives the medication label, "、", then
            // the trimmed treatmentOther, or the fixed other label when that is blank. Treatment 0
            // gives an empty string.
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            if ((treatment & 1) == 1)
            {
                // first records whether a label was already written, so a separator goes only
                // between labels and never before the first one.
                if (!first)
                {
                    builder.append(SEPARATE_TREATMENT);
                }
                first = false;
                builder.append("药物");
            }
            if ((treatment & 2) == 2)
            {
                if (!first)
                {
                    builder.append(SEPARATE_TREATMENT);
                }
                first = false;
                builder.append("手术");
            }
            if ((treatment & 4) == 4)
            {
                if (!first)
                {
                    builder.append(SEPARATE_TREATMENT);
                }
                first = false;
                builder.append("暂无方案");
            }
            // Bit 8 is the last one tested, so first does not need updating after it.
            if ((treatment & 8) == 8)
            {
                if (!first)
                {
                    builder.append(SEPARATE_TREATMENT);
                }
                // isBlank counts null, empty and whitespace-only text as blank, and each of these
                // falls back to the fixed label.
                if (StringUtils.isBlank(treatmentOther))
                {
                    builder.append("其他");
                } else
                {
                    builder.append(treatmentOther.trim());
                }
            }
            return builder.toString();
        }

        public String getPatientIdString()
        {
            // Unlike the other *String getters, this returns the id untrimmed; only null is turned
            // into an empty string.
            return patientId == null ? "" : patientId;
        }

        public String getConditionString()
        {
            // Starts empty, so a condition of 0 or any value other than 1, 2, 4, 8 or 16 renders
            // as an empty string.
            String conditionString = "";
            switch (condition)
            {
                case 1:
                {
                    conditionString = "痊愈";
                }
                break;
                case 2:
                {
                    conditionString = "有好转";
                }
                break;
                case 4:
                {
                    conditionString = "未见好转";
                }
                break;
                case 8:
                {
                    conditionString = "加重";
                }
                break;
                // 16 is the "other" code here: the free text, trimmed, takes precedence when it is
                // not blank.
                case 16:
                {
                    if (StringUtils.isBlank(conditionOther))
                    {
                        conditionString = "其他";
                    } else
                    {
                        conditionString = conditionOther.trim();
                    }
                }
                break;
            }
            return conditionString;
        }

        public String getRegistrationString()
        {

            // Exact-match lookup like getConditionString, with 8 as the "other" code; for example,
            // registration 2 gives "网络预约" and 3 gives an empty string.
            String registrationString = "";
            switch (registration)
            {
                case 1:
                {
                    registrationString = "排队挂号";
                }
                break;
                case 2:
                {
                    registrationString = "网络预约";
                }
                break;
                case 4:
                {
                    registrationString = "票贩子";
                }
                break;
                case 8:
                {
                    if (StringUtils.isBlank(registrationOther))
                    {
                        registrationString = "其他";
                    } else
                    {
                        registrationString = registrationOther.trim();
                    }
                }
                break;
            }
            return registrationString;
        }

        public String getChannelString()
        {
            // Same bit walk as getTreatmentString but joined with "::"; for example, channel 6 (2
            // and 4) gives "熟人推荐::医生推荐".
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            if ((channel & 1) == 1)
            {
                if (!first)
                {
                    builder.append(SEPARATE_DEFAULT);
                }
                first = false;
                builder.append("网上评价");
            }
            if ((channel & 2) == 2)
            {
                if (!first)
                {
                    builder.append(SEPARATE_DEFAULT);
                }
                first = false;
                builder.append("熟人推荐");
            }
            if ((channel & 4) == 4)
            {
                if (!first)
                {
                    builder.append(SEPARATE_DEFAULT);
                }
                first = false;
                builder.append("医生推荐");
            }
            if ((channel & 8) == 8)
            {
                if (!first)
                {
                    builder.append(SEPARATE_DEFAULT);
                }
                if (StringUtils.isBlank(channelOther))
                {
                    builder.append("其他");
                } else
                {
                    builder.append(channelOther.trim());
                }
            }
            return builder.toString();
        }

        public String getPurposeString()
        {
            // Only three bits are tested here; for example, purpose 5 (1 and 4) gives "诊断::"
            // followed by purposeOther, or the fixed other label when it is blank.
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            if ((purpose & 1) == 1)
            {
                if (!first)
                {
                    builder.append(SEPARATE_DEFAULT);
                }
                first = false;
                builder.append("诊断");
            }
            if ((purpose & 2) == 2)
            {
                if (!first)
                {
                    builder.append(SEPARATE_DEFAULT);
                }
                first = false;
                builder.append("治疗");
            }
            if ((purpose & 4) == 4)
            {
                if (!first)
                {
                    builder.append(SEPARATE_DEFAULT);
                }
                if (StringUtils.isBlank(purposeOther))
                {
                    builder.append("其他");
                } else
                {
                    builder.append(purposeOther.trim());
                }
            }
            return builder.toString();
        }
    }
}
