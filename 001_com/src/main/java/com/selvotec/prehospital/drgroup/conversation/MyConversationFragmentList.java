/*
 * Shows one patient conversation thread as a pull-to-refresh list and submits new posts into it.
 * init, onRefresh and onFresh load the thread with InviteExpertsStatus, and sendToIntenet submits
 * a post with SendMessageStatus. Both requests pass the server reply to initData, which rebuilds
 * conversationInfos by joining each post with its patient or space profile and adding a notice row
 * when the conversation is closed or refused. getAbsItemViewType maps each row to a view type, and
 * getAbsAdapterItem(int) builds the row view for that type. The replies set patientId, mypostid,
 * Mode and closeorrejuest, which later requests and refreshes read.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.base.activity.AbsPreBasePullListFragment;
import com.selvotec.prehospital.base.utils.PreAudioPlayUtil;

import java.util.ArrayList;

public class MyConversationFragmentList extends AbsPreBasePullListFragment {
    /**
     * Image count of the post that initData is copying at that moment; it is scratch state for
     * that loop.
     */
    int size1;
    /**
     * Rows built by the latest initData call; each call replaces this list before it is handed to
     * setData or addData.
     */
    ArrayList<ConversationInfo> conversationInfos;
    String patientId;
    ArrayList<String> list;
    ListView listview;
    /**
     * Screen width in pixels, read in init and passed to the two voice row types.
     */
    int width;
    /**
     * Data size after the last thread load; selectposition scrolls to this index.
     */
    int listsize;
    WaitDialog dialog;

    // 请求的id
    String mypostid;
    /**
     * Taken from the launching intent in init and sent with every load request.
     */
    String conversationId;
    /**
     * These conversation_* fields are scratch copies of the row being typed, overwritten on every
     * getAbsItemViewType call.
     */
    String conversation_roleId;
    String conversation_spaceId;
    String conversation_posttype;
    String conversation_patientId;
    String conversation_roletype;
    int size;
    ArrayList<Integer> list1 = new ArrayList<Integer>();
    int page = 0;
    /**
     * Stays true until initData appends one closed or refused notice row; after that, later
     * initData calls add no notice row.
     */
    boolean closeorrejuest = true;

    String mMySpaceId = patientId;
    /**
     * Returned to the base class by getMode and applied with refreshMode; it is 4 when the first
     * row's postType is "3" or "4", otherwise 1.
     */
    private int Mode = 1;

    @Override
    protected int getMode() {
        return Mode;
    }

    @Override
    protected void onFresh() {
        // Any voice clip still playing is stopped before the rows are reloaded.
        PreAudioPlayUtil.getInstance().stopPlay();
        // Unlike onRefresh, this passes the first row's post id (mypostid) as postId; patientId
        // fills the userId argument, which the request does not send.
        InviteExpertsStatus request = new InviteExpertsStatus(
                MyConversationFragmentList.this, conversationId, patientId,
                mypostid);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }



    @Override
    protected int getAbsViewTypeCount() {
        // Must cover every type getAbsItemViewType returns, which is 0 through 8.
        return 10;
    }

    @Override
    protected int getAbsItemViewType(int position) {
        // Rows with roleType "2" get 7. Other rows are typed by postType and by whether patientId
        // is filled: text "0" gives 1 or 2, image "1" gives 4 or 3, voice "2" gives 6 or 5,
        // "3"/"4" give 0 and "5" gives 8. For example, roleType "1", postType "1" and patientId
        // "p" give 3.
        int type = 0;
        ConversationInfo conversationInfo = (ConversationInfo) getData().get(
                position);
        conversation_roleId = conversationInfo.roleId;
        conversation_spaceId = conversationInfo.spaceId;
        conversation_posttype = conversationInfo.postType;
        conversation_patientId = conversationInfo.patientId;
        conversation_roletype = conversationInfo.roleType;
        // Notice rows built in initData have no roleType, so they take the else branch, which
        // hides pre_pulllist_list1 and uses type 8.
        if (conversation_roletype != null) {
            if (conversation_roletype.equals("2")) {
                type = 7;
            } else {
                // When roleType is set, postType must be non-null, or equals throws
                // NullPointerException.
                if (conversation_posttype.equals("0")) {//文字
                    // initData fills patientId only for roleType "1" posts matched in patientArr,
                    // so space posts take the "other" types 1, 4 and 6.
                    if (conversation_patientId == null
                            || conversation_patientId.equals("")) {
                        type = 1;
                    } else {
                        if (conversation_patientId != null) {
                            type = 2;

                        }
                    }

                } else if (conversation_posttype.equals("2")) {//语音
                    if (conversation_patientId == null
                            || conversation_patientId.equals("")) {
                        type = 6;
                    } else {
                        if (conversation_patientId != null) {
                            type = 5;

                        }
                    }

                } else if (conversation_posttype.equals("1")) {//图片
                    if (conversation_patientId == null
                            || conversation_patientId.equals("")) {
                        type = 4;
                    } else {
                        if (conversation_patientId != null) {
                            type = 3;

                        }
                    }

                } else if (conversation_posttype.equals("3")
                        || conversation_posttype.equals("4")) {
                    type = 0;

                } else if (conversation_posttype.equals("2")) {
                    type = 7;
                } else if (conversation_posttype.equals("5")) {
                    type = 8;

                } else {
                    // This reads the row taken from getData(). A value outside the view type count
                    // keeps the default type 0.
                    int parsedType = Integer.parseInt(conversation_posttype);
                    type = parsedType >= 0 && parsedType < getAbsViewTypeCount() ? parsedType : 0;
                }
            }
        } else {
            ((MyConversationListActivity) getActivity()).pre_pulllist_list1
                    .setVisibility(View.GONE);
            type = 8;
        }
        return type;

    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    protected void onNextPage() {

    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        new MyConversationAdapterItem();
        return null;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        // Logs each row type requested by the adapter.
        UtilLog.i("type================" + type);
        AbsAdapterItem item;
        // Each case matches a type from getAbsItemViewType. Types 1, 4 and 6 are the other side's
        // text, picture and voice; 2, 3 and 5 are the patient's own. The voice rows also get the
        // screen width.
        switch (type) {
            case 0:
                MyConversationAdapterItemTop myConversationAdapterItemTop = new MyConversationAdapterItemTop();
                return myConversationAdapterItemTop;
            case 1:

                return new MyConversationAdapterItemOtherText();


            case 2:

                return new MyConversationAdapterItemMyText();


            case 3:

                return new MyConversationAdapterItemMySendPic(getActivity());


            case 4:

                return new MyConversationAdapterItemOtherSendPic(getActivity());


            case 5:

                return new MyConversationAdapterItemMySay(getActivity(), width);

            case 6:

                return new MyConversationAdapterItemOtherSay(getActivity(),
                        width);
            case 7:

                MyConversationAdapterItemExpertsInto absCAdapterItemExpertsInto = new MyConversationAdapterItemExpertsInto();
                return absCAdapterItemExpertsInto;
            case 8:

                MyConversationAdapterItemRufuseandClose myConversationAdapterItemRufuseandClose = new MyConversationAdapterItemRufuseandClose();
                return myConversationAdapterItemRufuseandClose;
            default:
                // Types outside 0..8 are left to the base class.
                item = super.getAbsAdapterItem(type);
        }

        return item;

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The base init runs first so that getListView below returns the list from the content
        // view.
        super.init(savedInstanceState, contentView);
        getActivity().getSharedPreferences("curUser_cfg", Context.MODE_PRIVATE);
        // Null if the intent has no "conversationId" extra.
        conversationId = getActivity().getIntent().getStringExtra("conversationId");
        // The list that the pull-list base found in the content view.
        listview = getListView();

        listview.setBackgroundColor(getResources().getColor(R.color.gray_white));
        // A null divider removes the line between rows.
        listview.setDivider(null);
        // The first load sends an empty postId and asks for the thread by conversationId only.
        InviteExpertsStatus request = new InviteExpertsStatus(
                MyConversationFragmentList.this, conversationId, "", "");
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);

        // 获取屏幕的宽度
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Width in pixels of the default display, used to size voice rows.
        width = wm.getDefaultDisplay().getWidth();

    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取到所输入的文字以及图片，语音的id 调用提交的接口返回提交的状态
     */
    public void sendToIntenet(final String content, final String postType,
                              final String conversationId,
                              final String attachmentIds) {
        // patientId is set only when an InviteExpertsStatus reply arrives, so before the first
        // load succeeds it is null here.
        SendMessageStatus request = new SendMessageStatus(MyConversationFragmentList.this,
                patientId, content, postType, conversationId, attachmentIds);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);

    }

    /**
     * Submits one post to "docgroup_submitPost4Patient"; the reply is parsed as a full
     * ConversationMyItem thread and replaces the list.
     */
    public static class SendMessageStatus extends AbsAPIRequestNew<MyConversationFragmentList, ConversationMyItem> {
        public SendMessageStatus(MyConversationFragmentList reference, String patientId, String content, String postType,
                                 String conversationId, String attachmentIds) {
            super(reference);
            putParams("patientId", patientId);
            putParams("content", content);
            putParams("postType", postType);
            putParams("conversationId", conversationId);
            putParams("attachmentIds", attachmentIds);
        }

        @Override
        public Class<ConversationMyItem> getClazz() {
            return ConversationMyItem.class;
        }

        @Override
        public String getApi() {
            return "docgroup_submitPost4Patient";
        }

        @Override
        public void onSuccess(MyConversationFragmentList absBaseFragment, ConversationMyItem ownReceived) {
            // Status "1" or "2" are the codes initData shows as refused and closed. The user gets
            // a toast and the keyboard is hidden, but the list is still rebuilt below.
            if (ownReceived.content.status.equals("1") || ownReceived.content.status.equals("2")) {
                ToastUtil.shortShow("会话异常，不能回复");
                // peekDecorView returns null when the window's decor view is not yet created, so
                // the keyboard is hidden only when a view exists.
                View view = absBaseFragment.getActivity().getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) absBaseFragment.getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            // setData replaces all rows with the rebuilt list, whereas InviteExpertsStatus
            // prepends them with addData.
            absBaseFragment.initData(ownReceived);
            absBaseFragment.setData(absBaseFragment.conversationInfos);
            // Forces Mode back to 1 even if initData just set it to 4.
            absBaseFragment.Mode = 1;
            absBaseFragment.refreshMode();
            absBaseFragment.pullDone();
            ((MyConversationListActivity) absBaseFragment.getActivity()).dialog.dismiss();
            // Selecting index size, one past the last row, scrolls the list to its end.
            absBaseFragment.listview.setSelection(absBaseFragment.conversationInfos.size());
            absBaseFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(MyConversationFragmentList ownReceivedFrament, int errorCode, String msg) {
            // Code 2306 only shows a toast and keeps the screen; 2305 closes the activity; any
            // other code sets the error status.
            if (errorCode == 2306) {
                ToastUtil.shortShow("有敏感信息，提交失败");
            } else if (errorCode == 2305) {
                ToastUtil.shortShow("会话异常，不能回复");
                ownReceivedFrament.getActivity().finish();
            } else {
                ownReceivedFrament.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }

        }
    }



    /**
     * 根据接口返回的ConversationMyItem初始化列表所需的数据
     */

    public void initData(ConversationMyItem ownReceived) {
        conversationInfos = new ArrayList<ConversationInfo>();
        // postArr must be non-empty, or get(0) throws IndexOutOfBoundsException. The first post's
        // type decides whether Mode switches to 4.
        ConversationMyItem.PostArr postArr = ownReceived.content.postArr.get(0);

        if (postArr.postType.equals("3")|| postArr.postType.equals("4")) {
            Mode= 4;
            refreshMode();
        }
        conversationInfos.clear();
        for (int i = 0; i < ownReceived.content.postArr.size(); i++) {
            ConversationInfo conversationinfo = new ConversationInfo();
            conversationinfo.imgUrlArr = new ArrayList<ConversationInfo.ImgUrlArr>();
            conversationinfo.postId = ownReceived.content.postArr.get(i).postId;
            conversationinfo.postType = ownReceived.content.postArr
                    .get(i).postType;//根据传来的postType的值判断
            UtilLog.i("ownReceived.content.postArr.get(i).postType=====第" + i
                    + "个值是--->" + conversationinfo.postType);
            conversationinfo.roleId = ownReceived.content.postArr
                    .get(i).roleId;
            conversationinfo.roleType = ownReceived.content.postArr
                    .get(i).roleType;
            conversationinfo.content = ownReceived.content.postArr
                    .get(i).content;
            conversationinfo.inviteBtnStatus = ownReceived.content.inviteBtnStatus;
            conversationinfo.status = ownReceived.content.status;
            // A null imgUrlArr counts as zero images.
            if (ownReceived.content.postArr
                    .get(i).imgUrlArr != null) {
                size1 = ownReceived.content.postArr
                        .get(i).imgUrlArr.size();
            } else {
                size1 = 0;
            }

            if (size1 > 0) {

                for (int m = 0; m < size1; m++) {
                    ConversationInfo.ImgUrlArr imgUrlArr = new ConversationInfo.ImgUrlArr();
                    imgUrlArr.attachmentId = ownReceived.content.postArr
                            .get(i).imgUrlArr.get(m).attachmentId;
                    imgUrlArr.bigUrl = ownReceived.content.postArr
                            .get(i).imgUrlArr.get(m).bigUrl;
                    imgUrlArr.smallUrl = ownReceived.content.postArr
                            .get(i).imgUrlArr.get(m).smallUrl;
                    conversationinfo.imgUrlArr.add(imgUrlArr);


                }
            }


            // 语音信息，时长由毫秒换算为秒
            if (ownReceived.content.postArr.get(i).soundUrlArr != null) {
                conversationinfo.soundUrlArr = new ConversationInfo.SoundUrlArr();
                conversationinfo.soundUrlArr.attachmentId = ownReceived.content.postArr
                        .get(i).soundUrlArr.attachmentId;
                conversationinfo.soundUrlArr.soundUrl = ownReceived.content.postArr
                        .get(i).soundUrlArr.soundUrl;
                // soundTime arrives as a millisecond string, and integer division truncates it:
                // "4500" becomes 4500/1000 = 4, stored as "4". A non-numeric value throws
                // NumberFormatException.
                conversationinfo.soundUrlArr.soundTime = (Integer.parseInt(ownReceived.content.postArr
                        .get(i).soundUrlArr.soundTime))/1000 + "";
            }

            conversationinfo.diseaseName = ownReceived.content.postArr
                    .get(i).diseaseName;
            conversationinfo.ctime = ownReceived.content.postArr.get(i).ctime;
            // Patient posts are joined to patientArr where roleId equals patientId. If several
            // entries match, the last one wins; with no match the profile fields and patientId
            // stay null.
            if (ownReceived.content.postArr.get(i).roleType.equals("1")) {//病人
                for (int j = 0; j < ownReceived.content.patientArr.size(); j++) {
                    if (ownReceived.content.postArr.get(i).roleId
                            .equals(ownReceived.content.patientArr.get(j).patientId)) {
                        conversationinfo.patientId = ownReceived.content.patientArr.get(j).patientId;
                        conversationinfo.headImgUrl = ownReceived.content.patientArr.get(j).headImgUrl;
                        conversationinfo.name = ownReceived.content.patientArr.get(j).name;
                        conversationinfo.sex = ownReceived.content.patientArr.get(j).sex;
                        conversationinfo.age = ownReceived.content.patientArr.get(j).age;
                        conversationinfo.province = ownReceived.content.patientArr.get(j).province;
                        conversationinfo.city = ownReceived.content.patientArr.get(j).city;
                        conversationinfo.mobile = ownReceived.content.patientArr.get(j).mobile;
                    }

                }
            }
            // Space posts are joined to spaceArr by spaceId. patientId stays null, so these rows
            // take the "other" view types.
            if (ownReceived.content.postArr.get(i).roleType.equals("0")) {//现在角色是0
                for (int n = 0; n < ownReceived.content.spaceArr.size(); n++) {
                    if (ownReceived.content.postArr.get(i).roleId
                            .equals(ownReceived.content.spaceArr.get(n).spaceId)) {
                        conversationinfo.spaceId = ownReceived.content.spaceArr.get(n).spaceId;
                        conversationinfo.name = ownReceived.content.spaceArr.get(n).name;
                        conversationinfo.headImgUrl = ownReceived.content.spaceArr.get(n).headImgUrl;
                        conversationinfo.hospitalName = ownReceived.content.spaceArr.get(n).hospitalName;
                        conversationinfo.faculty = ownReceived.content.spaceArr.get(n).faculty;
                        UtilLog.d("conversationInfo.name===="
                                + conversationinfo.name + conversationinfo.headImgUrl + conversationinfo.sex + conversationinfo.age);
                    }
                }
            }
            conversationInfos.add(conversationinfo);
        }
        // 添加虽然拒绝但是存在一个提示文字框 if status = 2 -- 虽然是关闭status但是和拒绝的action类似
        if (ownReceived.content.status.equals("2") && closeorrejuest) {
            ConversationInfo conversationInfo = new ConversationInfo();
            conversationInfo.postType = "5";
            conversationInfo.refuseReason = "目前会话已关闭";
            ((MyConversationListActivity) getActivity()).pre_pulllist_list1
                    .setVisibility(View.GONE);
            conversationInfos.add(conversationInfo);

            closeorrejuest = false;

        }

        // Status "1" adds the same kind of row with the server's refuseReason. Because the block
        // above clears closeorrejuest, at most one notice row is added.
        if (ownReceived.content.status.equals("1") && closeorrejuest) {

            ConversationInfo conversationInfo = new ConversationInfo();
            conversationInfo.postType = "5";
            conversationInfo.refuseReason = ownReceived.content.refuseReason;
            ((MyConversationListActivity) getActivity()).pre_pulllist_list1
                    .setVisibility(View.GONE);
            conversationInfos.add(conversationInfo);
            closeorrejuest = false;

        }

        for (int k = 0; k < conversationInfos.size(); k++) {
            UtilLog.i("absBaseFragment.conversationInfos.size()"
                    + conversationInfos.get(k).postType);
        }
        // The first row's postId is kept so that onFresh can send it as postId.
        mypostid = conversationInfos.get(0).postId;

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reloads the thread with an empty postId, the same request that init sends.
        InviteExpertsStatus request = new InviteExpertsStatus(
                MyConversationFragmentList.this, conversationId, "", "");
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception is caught here, for example get(0) on an empty list.
        try{
            if (getData()!=null) {

                ConversationInfo myinfo = (ConversationInfo) getData().get(0);
                // Mode is recomputed from the first row only when there are fewer than 20 rows.
                if (getData().size() < 20) {
                    if (myinfo.postType.equals("3")|| myinfo.postType.equals("4")) {
                        Mode=4;
                        refreshMode();
                    }else {
                        Mode= 1;
                        refreshMode();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void selectposition(){
        // Scrolls to the row count stored after the last InviteExpertsStatus load.
        listview.setSelection(listsize);
    }

/**
 * Loads the thread from "docgroup_showConversationFLow4Patient". Only conversationId and postId
 * are sent.
 */
public static class InviteExpertsStatus extends AbsAPIRequestNew<MyConversationFragmentList, ConversationMyItem> {
    public InviteExpertsStatus(MyConversationFragmentList reference, String conversationId, String userId, String postId) {
        super(reference);
        putParams("conversationId", conversationId);
        putParams("postId", postId);

    }

    @Override
    public Class<ConversationMyItem> getClazz() {
        return ConversationMyItem.class;
    }

    @Override
    public String getApi() {
        return "docgroup_showConversationFLow4Patient";
    }

    @Override
    public void onSuccess(MyConversationFragmentList absBaseFragment, ConversationMyItem ownReceived) {
        // patientArr must have at least one entry; its first patientId is used for later posts.
        absBaseFragment.patientId = ownReceived.content.patientArr.get(0).patientId;
        absBaseFragment.initData(ownReceived);
        absBaseFragment.pullDone();
        int b;
        // If the list already had rows, the selection lands one row earlier. For example, 5 new
        // rows into an empty list select index 5, while the same rows added to a non-empty list
        // select 4.
        if (absBaseFragment.getData().size() > 0) {
            b = -1;
        } else {
            b = 0;
        }
        // The new rows are inserted at index 0, ahead of any rows already shown.
        absBaseFragment. addData(0, absBaseFragment.conversationInfos);
        absBaseFragment.listview.setSelection(absBaseFragment.conversationInfos.size()+b);
        // Stored for selectposition.
        absBaseFragment. listsize = absBaseFragment.getData().size();
        absBaseFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }


    @Override
    public void onError(MyConversationFragmentList ownReceivedFrament, int errorCode, String msg) {
        // Every error code sets the fragment to its error status.
        ownReceivedFrament.setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }

}

}
