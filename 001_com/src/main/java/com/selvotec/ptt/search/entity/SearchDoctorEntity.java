/*
 * Holds one page of a mixed doctor search response. content carries a list of items, each with a
 * target type, a title, a more value and a DataEntity. That DataEntity's fields cover hospitals,
 * faculties, medicines, doctors, cases and articles, while pageInfo carries paging figures and
 * IsMoreEntity carries per-category more values, all as strings. The adapter items read an item's
 * getData() and pick the fields for their own row kind, so one DataEntity class serves every row
 * kind. getIsFree, isOpenClinic, getTag and isPhoneOnline derive values; everything else is a
 * plain accessor or a public field.
 */
package com.selvotec.ptt.search.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.knowledge.entity.LabelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Both nested parts stay null until their setters run, so a caller checks getContent and
 * getPageInfo before reading through them.
 */
public class SearchDoctorEntity extends ResponseData {

    private ContentEntity content;
    private PageInfoEntity pageInfo;

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public void setPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Returns the stored ContentEntity itself, or null when none was set.
     */
    public ContentEntity getContent() {
        return content;
    }

    public PageInfoEntity getPageInfo() {
        return pageInfo;
    }

    /**
     * All four paging values are held as strings. A caller must parse them before any arithmetic
     * and allow for null or non-numeric text; for example, a pageCount of "3" is text until
     * parsed, so it cannot be compared with an int page index directly.
     */
    public static class PageInfoEntity {

        private String recordCount;
        private String pageCount;
        private String pageId;
        private String pageSize;

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getRecordCount() {
            return recordCount;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getPageId() {
            return pageId;
        }

        public String getPageSize() {
            return pageSize;
        }
    }

    /**
     * Groups the result rows with the per-category more values and a key string. items may be null
     * or empty.
     */
    public static class ContentEntity {

        private IsMoreEntity isMore;
        private List<ItemsEntity> items;
        private String key;

        /**
         * The key at content level is a separate field from DataEntity's own key, and no code here
         * links the two.
         */
        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public void setIsMore(IsMoreEntity isMore) {
            this.isMore = isMore;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it reach this
         * object.
         */
        public List<ItemsEntity> getItems() {
            return items;
        }

        public IsMoreEntity getIsMore() {
            return isMore;
        }

        /**
         * Holds one string value per category: medicine, disease, faculty, hospital, doctor,
         * article and flow. They are kept as text, so a caller compares the value itself rather
         * than reading a boolean.
         */
        public static class IsMoreEntity {

            private String ypmedicine;
            private String disease;
            private String faculty;
            private String hospital;
            private String doctor;
            private String article;
            private String flow;

            /**
             * The getter and setter are named for medicine but read and write the ypmedicine
             * field, so anything that looks the value up by field name must use ypmedicine.
             */
            public String getMedicine() {
                return ypmedicine;
            }

            public void setMedicine(String ypmedicine) {
                this.ypmedicine = ypmedicine;
            }

            public String getDisease() {
                return disease;
            }

            public void setDisease(String disease) {
                this.disease = disease;
            }

            public String getFaculty() {
                return faculty;
            }

            public void setFaculty(String faculty) {
                this.faculty = faculty;
            }

            public String getHospital() {
                return hospital;
            }

            public void setHospital(String hospital) {
                this.hospital = hospital;
            }

            public String getDoctor() {
                return doctor;
            }

            public void setDoctor(String doctor) {
                this.doctor = doctor;
            }

            public String getArticle() {
                return article;
            }

            public void setArticle(String article) {
                this.article = article;
            }

            public String getFlow() {
                return flow;
            }

            public void setFlow(String flow) {
                this.flow = flow;
            }
        }

        /**
         * One row of the result list. The adapter items in this package check both this object and
         * getData() for null before reading any field.
         */
        public static class ItemsEntity {

            private DataEntity data;
            private String targetType;
            /**
             * more and title are plain strings with no parsing. The adapter items in this package
             * bind from getData() and not from these two.
             */
            private String more;
            private String title;

            public void setData(DataEntity data) {
                this.data = data;
            }

            public void setTargetType(String targetType) {
                this.targetType = targetType;
            }

            public DataEntity getData() {
                return data;
            }

            public String getTargetType() {
                return targetType;
            }

            public String getMore() {
                return more;
            }

            public void setMore(String more) {
                this.more = more;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * One flat holder for every category's fields. Most fields are private with accessors,
             * but commentCount, price, productPriceList and the fields from labelList to
             * isSoundArticle are public with no getters. isOpenConsultation is public and also has
             * a getter and setter. Counts are kept as strings. Only doctorCountInAll, position and
             * isServiceStar are ints, and they read 0 when never set.
             */
            public static class DataEntity {

                public String commentCount;
                private String content;
                private String logoUrl;
                private String casePostCount2Week;
                private String onLineTime;
                /**
                 * The faculty item trims this value and shows it only when it is non-blank, so it
                 * must be non-null for rows bound there.
                 */
                private String voteDiseases;
                private int doctorCountInAll;
                private int position;
                /**
                 * Public, yet also wrapped by getIsOpenConsultation and setIsOpenConsultation, so
                 * the field and the accessors touch the same value.
                 */
                public String isOpenConsultation;
                private String title;
                private String readCount;
                private String doctorId;
                private String doctorName;
                private String patientName;
                private String patientFrom;
                private String lastPostUserName;
                private String userId;
                /**
                 * The case fields caseId, caseType, postCount, lastPostTime and isPrivated are all
                 * text, so a caller that compares or sorts by postCount or lastPostTime must parse
                 * them first.
                 */
                private String caseId;
                private String caseType;
                private String diseaseName;
                private String descInfo;
                private String postCount;
                private String lastPostTime;
                private String isPrivated;
                private String next;
                private String spaceId;
                /**
                 * A raw flag. The isPhoneOnline() method needs both this field and isPhoneOpened
                 * to equal "1".
                 */
                private String isPhoneOnline;
                /**
                 * getTag reads from this list by index, so the list must be set before any getTag
                 * call.
                 */
                private ArrayList<String> tags;

                /**
                 * Used as the title text by both the faculty item and the hospital item.
                 */
                private String name;

                /**
                 * Shown on the hospital item's city line as is.
                 */
                private String city;
                private String id;

                private String inquirecnt;
                //医院相关
                private String doctorCount;//好评大夫
                private String hospitalCount;
                private String key;
                /**
                 * The hospital item appends this to its total-vote label. It is held as text, so
                 * its value is never checked as a number.
                 */
                private String voteCount;// 总得票
                /**
                 * The hospital item compares this by exact equals with its unrated-grade constant
                 * to decide whether the grade view and its line appear.
                 */
                private String grade;//医院等级

                private String voteCnt;
                private String voteCntIn2Years;
                private String recommendStatus;
                private String effect;
                private String attitude;
                private String status4RankShow;
                private String recommendIndex;
                private String rankType;
                /**
                 * Kept apart from grade; the hospital item reads only grade.
                 */
                private String fullGrade;
                private String hospitalName;
                private String specialize;

                //药品相关
                private String medicinecnt;
                /**
                 * The medicine item shows this as the row title, and medicinecnt goes inside its
                 * content label.
                 */
                private String medicinename;

                /**
                 * The raw clinic flag text. isOpenClinic() turns it into a boolean, while
                 * getIsOpenClinic returns it unchanged.
                 */
                private String isOpenClinic;

                /**
                 * Read by getIsFree. It is held as text, so empty or non-numeric values reach the
                 * parse there and are handled by its catch.
                 */
                public String price;
                /**
                 * Each entry is a ProductPriceList holding its own price and flags as strings,
                 * separate from this entity's price field.
                 */
                public List<ProductPriceList> productPriceList;

                public           List<LabelEntity> labelList;
                public           int               isServiceStar;
                public           String            doctorImgUrl;
                public           String            doctorNameForArticle;
                public           String            hospitalForArticle;
                public           String            facultyName;
                public           String            positiveRate;
                public           String            isShowSurgeryAppointment;
                public           String            size;
                public           String            isShowAppointmentTag;
                public           String            articleType;
                public           String            isSoundArticle;

                /**
                 * isCaseOpened, isBookingOpened and isPhoneOpened are string flags with plain
                 * accessors. isPhoneOpened is also read by isPhoneOnline(), which needs it to
                 * equal "1".
                 */
                private String homePageUrl;
                private String isCaseOpened;
                private String isBookingOpened;
                private String isPhoneOpened;

                /**
                 * Treats a missing price as free: null, "" or the exact text "0.0" return true at
                 * once. Any other text is parsed as a double, and a value at or below 0.0001
                 * counts as free. For example, "0", "-5" and "0.00005" give true, and "12.5" gives
                 * false. Text that fails to parse, such as "abc", throws inside the try and gives
                 * false.
                 */
                public boolean getIsFree() {
                    // The "0.0" text check returns before parsing. Other zero spellings, such as
                    // "0" or "0.00", still reach the numeric test below.
                    if (TextUtils.isEmpty(price) || "0.0".equals(price)) {
                        return true;
                    }
                    try {
                        // A small threshold instead of an exact zero test means a value such as
                        // 0.00005 is also treated as free.
                        if (Double.valueOf(price) <= 0.0001) {
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    return false;
                }

                public String getInquirecnt() {
                    return inquirecnt;
                }

                public void setInquirecnt(String inquirecnt) {
                    this.inquirecnt = inquirecnt;
                }

                public String getMedicinecnt() {
                    return medicinecnt;
                }

                public void setMedicinecnt(String medicinecnt) {
                    this.medicinecnt = medicinecnt;
                }

                public String getMedicinename() {
                    return medicinename;
                }

                public void setMedicinename(String medicinename) {
                    this.medicinename = medicinename;
                }

                public String getIsOpenClinic() {
                    return isOpenClinic;
                }

                public void setIsOpenClinic(String isOpenClinic) {
                    this.isOpenClinic = isOpenClinic;
                }

                /**
                 * null or "" gives false, "0" gives false, and any other text, such as "1" or "2",
                 * gives true. The raw string stays available through getIsOpenClinic.
                 */
                public boolean isOpenClinic() {
                    boolean isopen;
                    isopen = !TextUtils.isEmpty(isOpenClinic) && !isOpenClinic.equals("0");
                    return isopen;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setDoctorCount(String doctorCount) {
                    this.doctorCount = doctorCount;
                }

                public void setHospitalCount(String hospitalCount) {
                    this.hospitalCount = hospitalCount;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getId() {
                    return id;
                }

                public String getDoctorCount() {
                    return doctorCount;
                }

                public String getName() {
                    return name;
                }

                public String getHospitalCount() {
                    return hospitalCount;
                }

                public String getKey() {
                    return key;
                }

                public String getCity() {
                    return city;
                }

                public String getGrade() {
                    return grade;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
                }

                public String getVoteCnt() {
                    return voteCnt;
                }

                public void setVoteCnt(String voteCnt) {
                    this.voteCnt = voteCnt;
                }

                public String getVoteCntIn2Years() {
                    return voteCntIn2Years;
                }

                public void setVoteCntIn2Years(String voteCntIn2Years) {
                    this.voteCntIn2Years = voteCntIn2Years;
                }

                public String getRecommendStatus() {
                    return recommendStatus;
                }

                public void setRecommendStatus(String recommendStatus) {
                    this.recommendStatus = recommendStatus;
                }

                public String getEffect() {
                    return effect;
                }

                public void setEffect(String effect) {
                    this.effect = effect;
                }

                public String getAttitude() {
                    return attitude;
                }

                public void setAttitude(String attitude) {
                    this.attitude = attitude;
                }

                public String getStatus4RankShow() {
                    return status4RankShow;
                }

                public void setStatus4RankShow(String status4RankShow) {
                    this.status4RankShow = status4RankShow;
                }

                public String getRecommendIndex() {
                    return recommendIndex;
                }

                public void setRecommendIndex(String recommendIndex) {
                    this.recommendIndex = recommendIndex;
                }

                public String getRankType() {
                    return rankType;
                }

                public void setRankType(String rankType) {
                    this.rankType = rankType;
                }

                public String getFullGrade() {
                    return fullGrade;
                }

                public void setFullGrade(String fullGrade) {
                    this.fullGrade = fullGrade;
                }

                public String getHospitalName() {
                    return hospitalName;
                }

                public void setHospitalName(String hospitalName) {
                    this.hospitalName = hospitalName;
                }

                public String getVoteCount() {
                    return voteCount;
                }

                public void setVoteCount(String voteCount) {
                    this.voteCount = voteCount;
                }

                public String getSpecialize() {
                    return specialize;
                }

                public void setSpecialize(String specialize) {
                    this.specialize = specialize;
                }

                public String getHomePageUrl() {
                    return homePageUrl;
                }

                public void setHomePageUrl(String homePageUrl) {
                    this.homePageUrl = homePageUrl;
                }

                public String getIsCaseOpened() {
                    return isCaseOpened;
                }

                public void setIsCaseOpened(String isCaseOpened) {
                    this.isCaseOpened = isCaseOpened;
                }

                public String getIsPhoneOpened() {
                    return isPhoneOpened;
                }

                public void setIsPhoneOpened(String isPhoneOpened) {
                    this.isPhoneOpened = isPhoneOpened;
                }

                public String getIsBookingOpened() {
                    return isBookingOpened;
                }

                public void setIsBookingOpened(String isBookingOpened) {
                    this.isBookingOpened = isBookingOpened;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public void setLogoUrl(String logoUrl) {
                    this.logoUrl = logoUrl;
                }

                public String getCasePostCount2Week() {
                    return casePostCount2Week;
                }

                public void setCasePostCount2Week(String casePostCount2Week) {
                    this.casePostCount2Week = casePostCount2Week;
                }

                public String getOnLineTime() {
                    return onLineTime;
                }

                public void setOnLineTime(String onLineTime) {
                    this.onLineTime = onLineTime;
                }

                public String getVoteDiseases() {
                    return voteDiseases;
                }

                public void setVoteDiseases(String voteDiseases) {
                    this.voteDiseases = voteDiseases;
                }

                public int getDoctorCountInAll() {
                    return doctorCountInAll;
                }

                public void setDoctorCountInAll(int doctorCountInAll) {
                    this.doctorCountInAll = doctorCountInAll;
                }

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                public String getIsOpenConsultation() {
                    return isOpenConsultation;
                }

                public void setIsOpenConsultation(String isOpenConsultation) {
                    this.isOpenConsultation = isOpenConsultation;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDoctorName() {
                    return doctorName;
                }

                public void setDoctorName(String doctorName) {
                    this.doctorName = doctorName;
                }

                public String getReadCount() {
                    return readCount;
                }

                public void setReadCount(String readCount) {
                    this.readCount = readCount;
                }

                public String getDoctorId() {
                    return doctorId;
                }

                public void setDoctorId(String doctorId) {
                    this.doctorId = doctorId;
                }

                public String getPatientName() {
                    return patientName;
                }

                public void setPatientName(String patientName) {
                    this.patientName = patientName;
                }

                public String getPatientFrom() {
                    return patientFrom;
                }

                public void setPatientFrom(String patientFrom) {
                    this.patientFrom = patientFrom;
                }

                public String getLastPostUserName() {
                    return lastPostUserName;
                }

                public void setLastPostUserName(String lastPostUserName) {
                    this.lastPostUserName = lastPostUserName;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getCaseId() {
                    return caseId;
                }

                public void setCaseId(String caseId) {
                    this.caseId = caseId;
                }

                public String getCaseType() {
                    return caseType;
                }

                public void setCaseType(String caseType) {
                    this.caseType = caseType;
                }

                public String getDiseaseName() {
                    return diseaseName;
                }

                public void setDiseaseName(String diseaseName) {
                    this.diseaseName = diseaseName;
                }

                public String getDescInfo() {
                    return descInfo;
                }

                public void setDescInfo(String descInfo) {
                    this.descInfo = descInfo;
                }

                public String getPostCount() {
                    return postCount;
                }

                public void setPostCount(String postCount) {
                    this.postCount = postCount;
                }

                public String getLastPostTime() {
                    return lastPostTime;
                }

                public void setLastPostTime(String lastPostTime) {
                    this.lastPostTime = lastPostTime;
                }

                public String getIsPrivated() {
                    return isPrivated;
                }

                public void setIsPrivated(String isPrivated) {
                    this.isPrivated = isPrivated;
                }

                public String getNext() {
                    return next;
                }

                public void setNext(String next) {
                    this.next = next;
                }

                /**
                 * Returns the stored list itself, or null if none was set.
                 */
                public ArrayList<String> getTags() {
                    return tags;
                }

                public void setTags(ArrayList<String> tags) {
                    this.tags = tags;
                }

                /**
                 * For an index at or past the end this returns "". For example, with tags
                 * ["a","b"], getTag(1) gives "b" and getTag(2) gives "". A negative index still
                 * goes to get and throws, and tags must not be null.
                 */
                public String getTag(int index) {
                    return index >= tags.size() ? "" : tags.get(index);
                }

                public String getSpaceId() {
                    return spaceId;
                }

                public void setSpaceId(String spaceId) {
                    this.spaceId = spaceId;
                }

                public String getIsPhoneOnline() {
                    return isPhoneOnline;
                }

                public void setIsPhoneOnline(String isPhoneOnline) {
                    this.isPhoneOnline = isPhoneOnline;
                }

                /**
                 * True only when both isPhoneOpened and isPhoneOnline are exactly "1". Either
                 * being null, "0" or any other text gives false, because "1".equals(null) is
                 * false. getIsPhoneOnline, by contrast, returns only the raw isPhoneOnline text.
                 */
                public boolean isPhoneOnline() {
                    return "1".equals(isPhoneOpened) && "1".equals(isPhoneOnline);
                }

                /**
                 * A non-static inner class, so each instance belongs to an enclosing DataEntity.
                 * All its values, price included, are public strings with no parsing.
                 */
                public class ProductPriceList {

                    public String productType;
                    public String price;
                    public String isConsult;
                    public String text;
                    public String isOpen;
                    public String isShowPlatformCharge;
                }
            }
        }
    }
}
