/*
 * Models a doctor-profile response: DoctorExInfoEntity extends ResponseData and wraps one
 * ContentEntity, whose nested classes describe articles, flow items, votes and a service-rating
 * block with its disease breakdown. Nearly every member is a plain field accessor, and all scalar
 * values, counts and flags included, are kept as Strings rather than numbers or booleans. The few
 * members with logic turn raw values into display-ready ones: isQuote maps "1" to true,
 * getTotalReplyCount falls back to "0", and getTotalExperienceList builds a list with an extra
 * other-disease entry. Every class here implements Serializable, which Java serialization requires
 * of each nested object reached from the top-level entity.
 */
package com.selvotec.prehospital.doctorhome;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Top-level response object; everything beyond what ResponseData carries sits in the single
 * content field, so callers must null-check getContent before reading any nested value.
 */
public class DoctorExInfoEntity extends ResponseData implements Serializable {

    /**
     * Stays null until setContent is called; nothing here creates a default ContentEntity.
     */
    private ContentEntity content;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public ContentEntity getContent() {
        return content;
    }

    /**
     * Payload of the response, holding the doctor-level counts and ratings plus the lists and the
     * service block the screen reads.
     */
    public static class ContentEntity implements Serializable {

        /**
         * Counts are Strings, so a caller that needs arithmetic has to parse them and handle null,
         * empty or non-numeric text itself.
         */
        private String articleCount;
        private String flowListCount;
        private String voteCount;
        private String hospitalFacultyFullName;
        private String effect;
        private String attitude;
        /**
         * Kept as raw text with no boolean helper, unlike ArticleListEntity.isQuote; callers
         * compare the string themselves.
         */
        private String canVote;
        private String recommendIndex;
        /**
         * None of these lists is initialised, so each getter returns null until its setter runs;
         * an absent list and an empty one are different cases for callers.
         */
        private List<ArticleListEntity> articleList;
        private List<FlowListEntity> flowList;
        private List<VotelistEntity> votelist;
        private List<String> diseaseVoteList;
        /**
         * Nested service-rating block; its getTotalExperienceList and getTotalReplyCount apply
         * defaults that the other getters here do not.
         */
        private ServiceStartEntity wxHeartService;

        private String announce;//服务公告内容
        private String announceTitle;//服务公告
        public String getAnnounce() {
			return announce;
		}

		public void setAnnounce(String announce) {
			this.announce = announce;
		}

		public String getAnnounceTitle() {
			return announceTitle;
		}

		public void setAnnounceTitle(String announceTitle) {
			this.announceTitle = announceTitle;
		}

		public ServiceStartEntity getWxHeartService() {
			return wxHeartService;
		}

		public void setWxHeartService(ServiceStartEntity wxHeartService) {
			this.wxHeartService = wxHeartService;
		}

        public void setArticleCount(String articleCount) {
            this.articleCount = articleCount;
        }

        public void setFlowListCount(String flowListCount) {
            this.flowListCount = flowListCount;
        }

        public void setVoteCount(String voteCount) {
            this.voteCount = voteCount;
        }

        public void setHospitalFacultyFullName(String hospitalFacultyFullName) {
            this.hospitalFacultyFullName = hospitalFacultyFullName;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
        }

        public void setCanVote(String canVote) {
            this.canVote = canVote;
        }

        public void setRecommendIndex(String recommendIndex) {
            this.recommendIndex = recommendIndex;
        }

        public void setArticleList(List<ArticleListEntity> articleList) {
            this.articleList = articleList;
        }

        public void setFlowList(List<FlowListEntity> flowList) {
            this.flowList = flowList;
        }

        public void setVotelist(List<VotelistEntity> votelist) {
            this.votelist = votelist;
        }

        public void setDiseaseVoteList(List<String> diseaseVoteList) {
            this.diseaseVoteList = diseaseVoteList;
        }

        public String getArticleCount() {
            return articleCount;
        }

        public String getFlowListCount() {
            return flowListCount;
        }

        public String getVoteCount() {
            return voteCount;
        }

        public String getHospitalFacultyFullName() {
            return hospitalFacultyFullName;
        }

        public String getEffect() {
            return effect;
        }

        public String getAttitude() {
            return attitude;
        }

        public String getCanVote() {
            return canVote;
        }

        public String getRecommendIndex() {
            return recommendIndex;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes items
         * changes this entity's list too; the same holds for the other list getters.
         */
        public List<ArticleListEntity> getArticleList() {
            return articleList;
        }

        public List<FlowListEntity> getFlowList() {
            return flowList;
        }

        public List<VotelistEntity> getVotelist() {
            return votelist;
        }

        public List<String> getDiseaseVoteList() {
            return diseaseVoteList;
        }

        /**
         * One article entry; all fields are raw strings, with only the quote flag turned into a
         * boolean.
         */
        public static class ArticleListEntity implements Serializable {

            private String articleId;
            private String isTopLevel;
            private String title;
            private String ctime;
            private String category;
            private String readCount;
            private String content;
            /**
             * This field has no setter in the class, so within the shown code it is only read,
             * through isQuote.
             */
            private String isQuote;

            /**
             * TextUtils.equals is null-tolerant, so a null field gives false instead of throwing;
             * only the exact text "1" counts as true, and "true", " 1" or "01" all give false.
             */
            public boolean isQuote() {
                return TextUtils.equals("1",isQuote);
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public void setIsTopLevel(String isTopLevel) {
                this.isTopLevel = isTopLevel;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setReadCount(String readCount) {
                this.readCount = readCount;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getArticleId() {
                return articleId;
            }

            public String getIsTopLevel() {
                return isTopLevel;
            }

            public String getTitle() {
                return title;
            }

            public String getCtime() {
                return ctime;
            }

            public String getCategory() {
                return category;
            }

            public String getReadCount() {
                return readCount;
            }

            public String getContent() {
                return content;
            }

        }

        /**
         * One flow-list entry for a case; pure data holder with no derived values.
         */
        public static class FlowListEntity implements Serializable {
            private String lastPostUserName;
            private String patientName;
            private String patientFrom;
            private String userId;
            private String title;
            private String caseId;
            private String caseType;
            private String diseaseName;
            private String descInfo;
            private String postCount;
            private String lastPostTime;
            /**
             * Flag fields stay strings here; no helper turns them into booleans, unlike isQuote in
             * ArticleListEntity.
             */
            private String isPrivated;
            private String isCharge;

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public void setPatientFrom(String patientFrom) {
                this.patientFrom = patientFrom;
            }

            public void setLastPostUserName(String lastPostUserName) {
                this.lastPostUserName = lastPostUserName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setCaseId(String caseId) {
                this.caseId = caseId;
            }

            public void setCaseType(String caseType) {
                this.caseType = caseType;
            }

            public void setDiseaseName(String diseaseName) {
                this.diseaseName = diseaseName;
            }

            public void setDescInfo(String descInfo) {
                this.descInfo = descInfo;
            }

            public void setPostCount(String postCount) {
                this.postCount = postCount;
            }

            public void setLastPostTime(String lastPostTime) {
                this.lastPostTime = lastPostTime;
            }

            public void setIsPrivated(String isPrivated) {
                this.isPrivated = isPrivated;
            }

            public String getPatientName() {
                return patientName;
            }

            public String getPatientFrom() {
                return patientFrom;
            }

            public String getLastPostUserName() {
                return lastPostUserName;
            }

            public String getUserId() {
                return userId;
            }

            public String getTitle() {
                return title;
            }

            public String getCaseId() {
                return caseId;
            }

            public String getCaseType() {
                return caseType;
            }

            public String getDiseaseName() {
                return diseaseName;
            }

            public String getDescInfo() {
                return descInfo;
            }

            public String getPostCount() {
                return postCount;
            }

            public String getLastPostTime() {
                return lastPostTime;
            }

            public String getIsPrivated() {
                return isPrivated;
            }

            public String getIsCharge() {
                return isCharge;
            }

            public void setIsCharge(String isCharge) {
                this.isCharge = isCharge;
            }
        }

        /**
         * One vote entry; besides the raw strings it carries two UI-state booleans that are not
         * part of any string value.
         */
        public static class VotelistEntity implements Serializable {

            private String id;
            private String patient;
            private String isIp;
            private String tag;
            private String time;
            private String isIn2Years;
            private String content;
            private String effect;
            private String attitude;
            private String type;
            private String cost;
            private String purpose;
            private String approach;
            private String reason;
            private String remedy;
            private String illCondition;
            /**
             * Both fold flags start as true for every new instance, so an entry is foldable and
             * folded until a setter changes it.
             */
            private boolean isCanFold=true;
            private boolean isFolded=true;

            public boolean isCanFold() {
                return isCanFold;
            }

            /**
             * Setter names keep the "Is" prefix (setIsCanFold, setIsFolded) while the getters are
             * isCanFold and isFolded; renaming either side breaks callers that use these exact
             * names.
             */
            public void setIsCanFold(boolean isCanFold) {
                this.isCanFold = isCanFold;
            }

            public boolean isFolded() {
                return isFolded;
            }

            public void setIsFolded(boolean isFolded) {
                this.isFolded = isFolded;
            }

            public String getRemedy() {
                return remedy;
            }

            public void setRemedy(String remedy) {
                this.remedy = remedy;
            }

            public String getIllCondition() {
                return illCondition;
            }

            public void setIllCondition(String illCondition) {
                this.illCondition = illCondition;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getApproach() {
                return approach;
            }

            public void setApproach(String approach) {
                this.approach = approach;
            }

            public String getPurpose() {
                return purpose;
            }

            public void setPurpose(String purpose) {
                this.purpose = purpose;
            }

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            public void setId(String id) {
                this.id = id;
            }


            public void setPatient(String patient) {
                this.patient = patient;
            }

            public void setIsIp(String isIp) {
                this.isIp = isIp;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setIsIn2Years(String isIn2Years) {
                this.isIn2Years = isIn2Years;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            public void setAttitude(String attitude) {
                this.attitude = attitude;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public String getPatient() {
                return patient;
            }

            public String getIsIp() {
                return isIp;
            }

            public String getTime() {
                return time;
            }

            public String getIsIn2Years() {
                return isIn2Years;
            }

            public String getTag() {
                return tag;
            }

            public String getEffect() {
                return effect;
            }

            public String getAttitude() {
                return attitude;
            }

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Service-rating block; it holds the rank, score, star and reply values plus the disease
         * breakdown that getTotalExperienceList combines with otherDisease.
         */
        public static class ServiceStartEntity implements Serializable {
            /**
             * 预测的排名
             */
            private String serviceStartRankList;
            /**
             * 客观评分
             */
            private String startScore;
            /**
             * 星级
             */
            private String starNum;
            /**
             * Read through getTotalReplyCount, which turns null or blank text into "0"; the raw
             * value is not exposed.
             */
            private String totalReplyCount;
            /**
             * 总患者 数量 ，用来做评估的患者数
             */
            private String experience;

            /**
             * Count for diseases outside experienceDistribute; getTotalExperienceList appends it
             * as one extra entry when it is neither blank nor exactly "0".
             */
            private String otherDisease;

            /**
             * May be null until set; getTotalExperienceList replaces null with an empty list
             * stored in this field.
             */
            private List<ExperienceEntity> experienceDistribute;

            /**
             * Not a plain getter: it creates the list when null and returns a copy of it with an
             * "其他疾病" entry for the otherDisease count appended. The stored list is left as it is,
             * so with otherDisease "5" and two entries every call gives three.
             */
            public List<ExperienceEntity> getTotalExperienceList() {
                // Assigning the field, not just a local, means that after the first call
                // getExperienceDistribute returns an empty list instead of null.
                if (experienceDistribute == null) {
                    experienceDistribute = new ArrayList<>();
                }
                // Copying into a new ArrayList is what keeps the appended entry out of
                // experienceDistribute across repeated calls.
                List<ExperienceEntity> totalList = new ArrayList<>(experienceDistribute);
                // The test is textual: null, "" and "  " are skipped by isNotBlank, "0" is skipped
                // by equals, but "00" or " 0" pass and still add an entry.
                if (StringUtils.isNotBlank(otherDisease) && !otherDisease.equals("0")) {
                    totalList.add(new ExperienceEntity("其他疾病", otherDisease));
                }
                return totalList;
            }

            /**
             * StringUtils.isBlank covers null, empty and whitespace-only text, so " " gives "0"
             * while "12" is returned unchanged.
             */
            public String getTotalReplyCount() {
                return StringUtils.isBlank(totalReplyCount) ? "0" : totalReplyCount;
            }

            public void setTotalReplyCount(String totalReplyCount) {
                this.totalReplyCount = totalReplyCount;
            }

            public String getExperience() {
                return experience;
            }

            public void setExperience(String experience) {
                this.experience = experience;
            }

            public String getOtherDisease() {
                return otherDisease;
            }

            public void setOtherDisease(String otherDisease) {
                this.otherDisease = otherDisease;
            }

            /**
             * Returns the raw field, so it can still be null if getTotalExperienceList has not run
             * and no setter supplied a list.
             */
            public List<ExperienceEntity> getExperienceDistribute() {
                return experienceDistribute;
            }

            public void setExperienceDistribute(List<ExperienceEntity> experienceDistribute) {
                this.experienceDistribute = experienceDistribute;
            }

            public void setServiceStartRankList(String serviceStartRankList) {
                this.serviceStartRankList = serviceStartRankList;
            }

            public void setStartScore(String startScore) {
                this.startScore = startScore;
            }

            /**
             * The accessor names say StartNum but they read and write the starNum field; a rename
             * must keep the two in step.
             */
            public void setStartNum(String startNum) {
                this.starNum = startNum;
            }

            public String getServiceStartRankList() {
                return serviceStartRankList;
            }

            public String getStartScore() {
                return startScore;
            }

            public String getStartNum() {
                return starNum;
            }
        }

        /**
         * Name-and-count pair for one disease; getTotalExperienceList also creates one for the
         * other-disease total.
         */
        public static class ExperienceEntity implements Serializable {
            private String diseaseName;
            private String diseaseNum;

            /**
             * This is the only constructor, so instances always get both values at creation; the
             * class has no no-argument constructor.
             */
            public ExperienceEntity(String diseaseName, String diseaseNum) {
                this.diseaseName = diseaseName;
                this.diseaseNum = diseaseNum;
            }

            public String getDiseaseName() {
                return diseaseName;
            }

            public void setDiseaseName(String diseaseName) {
                this.diseaseName = diseaseName;
            }

            public String getDiseaseNum() {
                return diseaseNum;
            }

            public void setDiseaseNum(String diseaseNum) {
                this.diseaseNum = diseaseNum;
            }
        }

    }
}
