/*
 * Response body for a doctor's summary figures: it extends ResponseData and nests a ContentEntity.
 * That entity holds a recommendation index, attitude, effect and composite vote values, two status
 * codes and a list of DiseaseListEntity rows, each with a disease id, a name and a vote count.
 * Every value, numeric ones included, is kept as a String exactly as the response delivers it, so
 * callers parse it themselves. The classes only store and return fields; no conversion or
 * validation happens here.
 */
package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TabsEntity extends ResponseData
{

    /**
     * content : {"recommendStatus":"2","recommendIndex":"899.8","attitude":"94.8","effect":"37.2","status4RankShow":"2","diseaseList":[{"diseaseId":"112820","name":"胆囊息肉样病变","voteCnt":"4086"},{"diseaseId":"112822","name":"大肠癌","voteCnt":"79"},{"diseaseId":"112823","name":"急性化脓性胆管炎","voteCnt":"59"},{"diseaseId":"112824","name":"慢性萎缩性胃炎","voteCnt":"55"},{"diseaseId":"112826","name":"胆石症","voteCnt":"15"},{"diseaseId":"112827","name":"进行性胃癌","voteCnt":"13"},{"diseaseId":"112828","name":"慢性乙型病毒性肝炎","voteCnt":"2"},{"diseaseId":"112824","name":"包含top5疾病未定义","voteCnt":"24"}],"voteCnt2YearsAgo":"","complexVote":"64.1"}
     */

    private ContentEntity content;

    public void setContent(ContentEntity content)
    {
        this.content = content;
    }


    public ContentEntity getContent()
    {
        return content;
    }

    /**
     * A non-static inner class, as is DiseaseListEntity inside it, so each instance needs an
     * enclosing outer instance.
     */
    public class ContentEntity
    {
        /**
         * recommendStatus : 2
         * recommendIndex : 899.8
         * attitude : 94.8
         * effect : 37.2
         * status4RankShow : 2
         * diseaseList : [{"diseaseId":"112820","name":"胆囊息肉样病变","voteCnt":"4086"},{"diseaseId":"112822","name":"大肠癌","voteCnt":"79"},{"diseaseId":"112823","name":"急性化脓性胆管炎","voteCnt":"59"},{"diseaseId":"112824","name":"慢性萎缩性胃炎","voteCnt":"55"},{"diseaseId":"112826","name":"胆石症","voteCnt":"15"},{"diseaseId":"112827","name":"进行性胃癌","voteCnt":"13"},{"diseaseId":"112828","name":"慢性乙型病毒性肝炎","voteCnt":"2"},{"diseaseId":"112824","name":"包含top5疾病未定义","voteCnt":"24"}]
         * voteCnt2YearsAgo :
         * complexVote : 64.1
         */

        private String recommendStatus;
        /**
         * Decimal figures such as "94.8" are kept as text and are not parsed here.
         */
        private String attitude;
        private String effect;
        private String status4RankShow;
        /**
         * The sample response above gives this as an empty string, so callers converting it to a
         * number have to allow for "".
         */
        private String voteCnt2YearsAgo;
        private String complexVote;
        /**
         * The sample above has two rows with diseaseId 112824, so diseaseId cannot serve as a
         * unique key for this list.
         */
        private List<DiseaseListEntity> diseaseList;
        private String recommendIndex;

        public String getAttitude()
        {
            return attitude;
        }

        public String getEffect()
        {
            return effect;
        }

        public void setAttitude(String attitude)
        {
            this.attitude = attitude;
        }

        public void setEffect(String effect)
        {
            this.effect = effect;
        }

        public String getRecommendStatus()
        {
            return recommendStatus;
        }

        public void setRecommendStatus(String recommendStatus)
        {
            this.recommendStatus = recommendStatus;
        }

        public String getStatus4RankShow()
        {
            return status4RankShow;
        }

        public void setStatus4RankShow(String status4RankShow)
        {
            this.status4RankShow = status4RankShow;
        }

        public void setVoteCnt2YearsAgo(String voteCnt2YearsAgo)
        {
            this.voteCnt2YearsAgo = voteCnt2YearsAgo;
        }

        public void setComplexVote(String complexVote)
        {
            this.complexVote = complexVote;
        }

        public void setRecommendIndex(String recommendIndex)
        {
            this.recommendIndex = recommendIndex;
        }

        public void setDiseaseList(List<DiseaseListEntity> diseaseList)
        {
            this.diseaseList = diseaseList;
        }

        public String getVoteCnt2YearsAgo()
        {
            return voteCnt2YearsAgo;
        }

        public String getComplexVote()
        {
            return complexVote;
        }

        public String getRecommendIndex()
        {
            return recommendIndex;
        }

        /**
         * Returns the stored list itself; it is null if setDiseaseList was never called.
         */
        public List<DiseaseListEntity> getDiseaseList()
        {
            return diseaseList;
        }

        /**
         * One row of the disease list; voteCnt is a count held as text, such as "4086".
         */
        public class DiseaseListEntity
        {
            /**
             * diseaseId : 112820
             * name : 胆囊息肉样病变
             * voteCnt : 4086
             */

            private String diseaseId;
            private String voteCnt;
            private String name;

            public void setVoteCnt(String voteCnt)
            {
                this.voteCnt = voteCnt;
            }

            public void setDiseaseId(String diseaseId)
            {
                this.diseaseId = diseaseId;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public String getVoteCnt()
            {
                return voteCnt;
            }

            public String getDiseaseId()
            {
                return diseaseId;
            }

            public String getName()
            {
                return name;
            }
        }
    }
}
