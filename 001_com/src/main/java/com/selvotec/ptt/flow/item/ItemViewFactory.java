/*
 * Maps a flow item's type code to a new BaseItemView subclass. ViewType pairs each code string
 * with an index, and getIndex(String) finds the index for a code. createBaseItemView switches on
 * that index to build the view with the given context. Unknown and null codes give -1 and fall to
 * DefaultItemView, so the factory always returns a new view.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;

public class ItemViewFactory {
    // 数据类型
    public enum ViewType {
        /**
         * The switch uses the index, not the declaration order. InsuranceItem and UpdateItem are
         * declared out of index order, 23 before 22.
         */
        BusinessItem(0, "1"),
        IndentItem(1, "2"),
        NotificationItem(2, "3"),
        QuestionaryItem(3, "4"),
        ThanksletterItem(4, "5"),
        SystemNotificationItem(5, "6"),
        DoctorReplyServiceItem(6, "7"),
        DoctorReplyItem(7, "8"),
        PatientReplyItem(8, "9"),
        PresentItem(9, "10"),
        RecipeApplyItem(10, "11"),
        /**
         * Not every code is numeric: "sound" and "video" are matched as strings too.
         */
        SoundItem(11, "sound"),
        VideoItem(12, "video"),
        HomeDoctorEvaluateItem(13, "12"),
        CareRemindItem(14, "15"),
        OperationOrderItem(15, "16"),
        CheckListItem(16, "17"),
        ChecklistResultItem(17, "18"),
        SeeDoctorCardItem(18, "19"),
        SeeDoctorItem(19, "20"),
        InquiryItem(20, "21"),
        TransferItem(21, "22"),
        InsuranceItem(23, "23"),
        UpdateItem(22, "40"),
        DoctorAssistantItem(24, "24"),
        DoctorAssistantHomeDoctorItem(25, "25"),
        SystemTipItemView(26, "26"),
        PrescriptionItem(27, "27"),
        ReferralItem(28, "28"),
        CardItem(29, "2000");

        /**
         * index is the value the switch in createBaseItemView uses, and viewType is the code
         * string that getIndex matches.
         */
        private int index;
        private String viewType;


        ViewType(int index, String viewType) {
            this.index = index;
            this.viewType = viewType;
        }

        /**
         * A linear scan of values() that calls equals on each stored code, so a null argument
         * matches nothing and returns -1. The first match wins.
         */
        public static int getIndex(String viewType) {
            for (ViewType type : ViewType.values()) {
                if (type.getViewType().equals(viewType)) {
                    return type.index;
                }
            }
            return -1;
        }

        public String getViewType() {
            return viewType;
        }

        public int getIndex() {
            return index;
        }

    }

    /**
     * Static synchronized, so calls are serialized on the ItemViewFactory class lock. Example:
     * "23" gives InsuranceItem, index 23, and so InsuranceItemView; "40" gives UpdateItem, index
     * 22, and so DefaultItemView.
     */
    public synchronized static BaseItemView createBaseItemView(String type, Context context) {

        // case 的值对应 ViewType 中的 index
        int index = ViewType.getIndex(type);
        BaseItemView view;
        switch (index) {
            case 0:
                view = new BusinessItemView(context);
                break;
            case 1:
                view = new IndentItemView(context);
                break;
            case 2:
                view = new NotificationItemView(context);
                break;
            case 3:
                view = new QuestionaryItemView(context);
                break;
            case 4:
                view = new ThanksLetterItemView(context);
                break;
            case 5:
                view = new SystemNotificationItemView(context);
                break;
            case 6:
                view = new DoctorReplyServiceItemView(context);
                break;
            case 7:
                view = new DoctorReplyItemView(context);
                break;
            case 8:
                view = new PatientReplyItemView(context);
                break;
            case 9:
                view = new PresentItemView(context);
                break;
            // Index 10 (code "11") builds the same DoctorReplyServiceItemView as index 6 (code
            // "7").
            case 10:
                view = new DoctorReplyServiceItemView(context);
                break;
            case 11:
                view = new SoundItemView(context);
                break;
            case 12:
                view = new VideoItemView(context);
                break;
            case 13:
                view = new HomeDoctorEvaluateItemView(context);
                break;
            case 14:
                view = new CareRemindItemView(context);
                break;
            case 15:
                view = new OperationOrderItemView(context);
                break;
            case 16:
                view = new ChecklistItemView(context);
                break;
            case 17:
                view = new ChecklistResultItemView(context);
                break;
            case 18:
                view = new SeeDoctorCardtemView(context);
                break;
            case 19:
                view = new SeeDoctorItemView(context);
                break;
            case 20:
                view = new InquiryItemView(context);
                break;
            // Index 21 (code "22") builds ChecklistItemView, the same class as index 16 (code
            // "17").
            case 21:
                view = new ChecklistItemView(context);
                break;
            // Index 22 belongs to UpdateItem, code "40", and gives the same DefaultItemView as
            // unknown codes.
            case 22:
                view = new DefaultItemView(context);
                break;
            case 23:
                view = new InsuranceItemView(context);
                break;
            case 24:
                view = new DoctorAssistantItemView(context);
                break;
            case 25:
                view = new DoctorAssistantHomeDoctorItemView(context);
                break;
            case 26:
                view = new SystemTipItemView(context);
                break;
            case 27:
                view = new PrescriptionItemView(context);
                break;
            case 28:
                view = new ReferralItemView(context);
                break;
            case 29:
                view = new CardItemView(context);
                break;
            // Reached for -1, that is, for any code not listed in ViewType.
            default:
                view = new DefaultItemView(context);
                break;
        }
        return view;
    }

}
