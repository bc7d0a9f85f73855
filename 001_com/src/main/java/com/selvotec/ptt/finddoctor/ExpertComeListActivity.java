/*
 * Shows a faculty filter above an expert list fragment and keeps the two in step. init reads the
 * area, province and hospital id from the intent and requests the faculty list. On success,
 * initTag copies the list into facultyList and facultyListFixed and builds two tag flows: a
 * compact one capped at two lines and a translucent full overlay. Choosing a tag in either flow
 * moves that faculty to the front and rebuilds both flows with it selected. It also sets the
 * fragment's facultyId and mPageIndex, and onFresh is then called. isTransShow tracks whether the
 * overlay is open, so Back and the overlay's own clicks close it first.
 */
package com.selvotec.ptt.finddoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpertComeListActivity extends AbsBaseActivity
{
    /**
     * Intent extra keys shared by startActivity, which writes them, and init, which reads them.
     */
    public static String INTENT_LBS_PROVINCE = "lbsProvince";
    public static String INTENT_AREA = "area";
    public static String INTENT_HOSPITAL_ID = "hospitalId";
    public static String INTENT_UMENG_CLICK_FROM = "umengClickFrom";

    @InjectView( R.id.short_department_tagFlow )
    TagFlowLayout mDepartmentTagFlow;
    @InjectView( R.id.btn_expand )
    Button btnExpand;
    @InjectView( R.id.ll_department_tagFlow )
    LinearLayout llDepartmentTagFlow;
    @InjectView( R.id.ll_department_tagFlow_translucent )
    LinearLayout llDepartmentTagFlowTrans;
    @InjectView( R.id.short_department_tagFlow_translucent )
    TagFlowLayout mDepartmentTagFlowTrans;
    @InjectView( R.id.btn_expand_translucent )
    Button btnExpandTrans;
    @InjectView( R.id.tv_title )
    public TextView mTitle;
    @InjectView( R.id.btn_title_right )
    public TextView mTitleRight;
    private TagAdapter< FacultyListOfExpertEntity.Faculty > tagAdapter;
    private TagAdapter< FacultyListOfExpertEntity.Faculty > tagTransAdapter;

    /**
     * facultyListFixed keeps the faculties in reply order and is the source for every reorder.
     * facultyList is the displayed order and is the same list object both tag adapters use as
     * their data. facultyListTemp is scratch space for dealTagChoice.
     */
    private ArrayList< FacultyListOfExpertEntity.Faculty > facultyListFixed = new ArrayList< FacultyListOfExpertEntity.Faculty >( );
    private ArrayList< FacultyListOfExpertEntity.Faculty > facultyList = new ArrayList< FacultyListOfExpertEntity.Faculty >( );
    ArrayList< FacultyListOfExpertEntity.Faculty > facultyListTemp = new ArrayList< FacultyListOfExpertEntity.Faculty >( );
    /**
     * 选中的对象的坐标位置
     */
    private int mPosition = 0;

    /**
     * True while the translucent overlay is visible. It is set by btnExpand and cleared by overlay
     * clicks, by tag choices in the overlay and by Back.
     */
    private boolean isTransShow;
    private String lbsProvince;
    private String area;
    private String hospitalId;
    private ExpertComeListFragment fragment;

    @Override
    protected int getLayoutID( )
    {
        return R.layout.biz_activity_expert_come_list;
    }

    @Override
    protected void onResume( )
    {
        super.onResume( );
        UmengUtil.umengOnActivityResume( ExpertComeListActivity.this , null );
    }

    @Override
    protected void onPause( )
    {
        super.onPause( );
        UmengUtil.umengOnActivityPause( ExpertComeListActivity.this , null );
    }

    @Override
    protected void init( )
    {
        ButterKnife.inject( this );
        // The fragment is looked up by its container id. initTag and getSelectedPosition repeat
        // the lookup if it is still null.
        fragment = (ExpertComeListFragment) getSupportFragmentManager( ).findFragmentById( R.id.fragment_expert_come );
        mTitle.setText( R.string.vip_expert_come_title );
        mTitleRight.setClickable( false );
        mTitleRight.setVisibility( View.INVISIBLE );
        area = getIntent( ).getStringExtra( INTENT_AREA );
        lbsProvince = getIntent( ).getStringExtra( INTENT_LBS_PROVINCE );
        hospitalId = getIntent( ).getStringExtra( INTENT_HOSPITAL_ID );
        // Sent last because the anonymous Request returns area, lbsProvince and hospitalId, so
        // those fields must be set first.
        getExpertFacultyInfoApi( );
    }

    @OnClick( { R.id.btn_title_left , R.id.ll_department_tagFlow_translucent , R.id.btn_expand_translucent } )
    public void onClick( View v )
    {
        switch ( v.getId( ) )
        {
            // Both overlay ids only close the overlay; the selected tag does not change.
            case R.id.btn_expand_translucent:
            case R.id.ll_department_tagFlow_translucent:
                llDepartmentTagFlowTrans.setVisibility( View.GONE );
                isTransShow = false;
                break;
            case R.id.btn_title_left:
                finish( );
                break;
            default:
                break;
        }
    }

    public void initTag( final FacultyListOfExpertEntity entity )
    {
        if ( fragment == null )
        {
            fragment = (ExpertComeListFragment) getSupportFragmentManager( ).findFragmentById( R.id.fragment_expert_come );
        }
        // A missing or empty list leaves both flows and the fragment untouched. The rebuild below
        // needs at least one entry because it reads facultyList.get(mPosition).
        if ( entity.content != null && entity.content.facultyList != null && entity.content.facultyList.size( ) > 0 )
        {
            facultyList.clear( );
            facultyListFixed.clear( );
            facultyList.addAll( entity.content.facultyList );
            facultyListFixed.addAll( entity.content.facultyList );
            // Both flows are rebuilt from the same list, and only initTagFlow calls
            // fragment.onFresh, so one reply leads to a single onFresh call.
            initTagFlow( facultyList );
            initTagFlowTrans( facultyList );
        }
    }

    private void initTagFlow( final ArrayList< FacultyListOfExpertEntity.Faculty > facultyList )
    {
        // The first call creates the adapter and listeners. Later calls swap in the list, clear
        // the checked positions and redraw, so the selection always comes from getSelectedPosition
        // below.
        if ( tagAdapter == null )
        {
            btnExpand.setVisibility( View.VISIBLE );
            // Caps the compact flow at two lines and hands it btnExpand, whose click opens the
            // full list in the translucent overlay.
            mDepartmentTagFlow.setMaxShowLineNumber( 2 );
            mDepartmentTagFlow.setIsReverseSelected( false );
            mDepartmentTagFlow.setExpandBtn( btnExpand );
            btnExpand.setOnClickListener( new View.OnClickListener( )
            {

                @Override
                public void onClick( View view )
                {
                    List< Object > list = new ArrayList< Object >( );
                    list.add( view );
                    MobileDispatcher.monitorListener( list , "com/selvotec/ptt/finddoctor/ExpertComeListActivity$1" ,
                            "onClick" , "onClick(Landroid/view/View;)V" );
                    llDepartmentTagFlowTrans.setVisibility( View.VISIBLE );
                    isTransShow = true;
                }
            } );
            // initShowState runs once, after the first layout pass has measured the tags. The
            // listener then removes itself so later layouts do not repeat it.
            mDepartmentTagFlow.getViewTreeObserver( ).addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener( )
            {
                @Override
                public void onGlobalLayout( )
                {
                    mDepartmentTagFlow.initShowState( );
                    removeOnGlobalLayoutListener( mDepartmentTagFlow , this );
                }
            } );
            final LayoutInflater mInflater = LayoutInflater.from( ExpertComeListActivity.this );
            tagAdapter = new com.selvotec.biz.telorder.widget.TagAdapter< FacultyListOfExpertEntity.Faculty >( facultyList )
            {
                @Override
                public View getView( FlowLayout parent , int position , FacultyListOfExpertEntity.Faculty tag )
                {
                    TextView tv = (TextView) mInflater.inflate( R.layout.biz_short_comment_tag_item ,
                            mDepartmentTagFlow , false );
                    tv.setText( tag.facultyName );
                    return tv;
                }
            };

            mDepartmentTagFlow.setAdapter( tagAdapter );
            mDepartmentTagFlow.setOnTagClickListener( new TagFlowLayout.OnTagClickListener( )
            {
                @Override
                public boolean onTagClick( View view , int position , FlowLayout parent )
                {
                    // Resets paging to 1 and stores the chosen faculty id before dealTagChoice,
                    // whose rebuild reads facultyId to decide which tag to check.
                    fragment.mPageIndex = 1;
                    fragment.facultyId = facultyList.get( position ).facultyId;
                    FacultyListOfExpertEntity.Faculty faclty = facultyList.get( position );
                    dealTagChoice( faclty );
                    return true;

                }
            } );
        }
        else
        {
            tagAdapter.mTagDatas = facultyList;
            tagAdapter.mCheckedPosList.clear( );
            tagAdapter.notifyDataChanged( );
        }
        // Example: with facultyList [A,B,C] and fragment.facultyId equal to B's id, mPosition is
        // 1, tag B is checked and onFresh is called with B's id set. With no id set, A at index 0
        // is chosen.
        mPosition = getSelectedPosition( facultyList );
        tagAdapter.setSelectedList( mPosition );
        fragment.facultyId = facultyList.get( mPosition ).facultyId;
        fragment.onFresh( );
    }

    private void initTagFlowTrans( final ArrayList< FacultyListOfExpertEntity.Faculty > facultyList )
    {
        if ( tagTransAdapter == null )
        {
            mDepartmentTagFlowTrans.setIsReverseSelected( false );
            mDepartmentTagFlowTrans.getViewTreeObserver( ).addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener( )
            {
                @Override
                public void onGlobalLayout( )
                {
                    mDepartmentTagFlowTrans.initShowState( );
                    removeOnGlobalLayoutListener( mDepartmentTagFlowTrans , this );
                }
            } );
            final LayoutInflater mInflater = LayoutInflater.from( ExpertComeListActivity.this );
            tagTransAdapter = new TagAdapter< FacultyListOfExpertEntity.Faculty >( facultyList )
            {
                @Override
                public View getView( FlowLayout parent , int position , FacultyListOfExpertEntity.Faculty tag )
                {
                    TextView tv = (TextView) mInflater.inflate( R.layout.biz_short_comment_tag_item ,
                            mDepartmentTagFlowTrans , false );
                    tv.setText( tag.facultyName );
                    return tv;
                }
            };

            mDepartmentTagFlowTrans.setAdapter( tagTransAdapter );
            mDepartmentTagFlowTrans.setOnTagClickListener( new TagFlowLayout.OnTagClickListener( )
            {
                @Override
                public boolean onTagClick( View view , int position , FlowLayout parent )
                {
                    // A choice in the overlay also closes it before the shared reorder runs.
                    llDepartmentTagFlowTrans.setVisibility( View.GONE );
                    isTransShow = false;
                    fragment.mPageIndex = 1;
                    fragment.facultyId = facultyList.get( position ).facultyId;
                    FacultyListOfExpertEntity.Faculty faclty = facultyList.get( position );
                    dealTagChoice( faclty );
                    return true;

                }
            } );
        }
        else
        {
            tagTransAdapter.mTagDatas = facultyList;
            tagTransAdapter.mCheckedPosList.clear( );
            tagTransAdapter.notifyDataChanged( );
        }
        mPosition = getSelectedPosition( facultyList );
        tagTransAdapter.setSelectedList( mPosition );
        // Sets the same facultyId as initTagFlow but does not call onFresh itself.
        fragment.facultyId = facultyList.get( mPosition ).facultyId;
    }

    private void dealTagChoice( FacultyListOfExpertEntity.Faculty faclty )
    {
        // Starts from facultyListFixed, so the remaining tags keep reply order rather than the
        // previous choice's order. Example: with fixed [A,B,C,D], choosing C gives [C,A,B,D], and
        // choosing B next gives [B,A,C,D]. faclty is one of the objects also held in
        // facultyListFixed, so remove finds it. After the move the chosen tag is at index 0, so
        // the rebuild checks position 0.
        facultyListTemp.clear( );
        facultyListTemp.addAll( facultyListFixed );
        facultyListTemp.remove( faclty );
        facultyList.clear( );
        facultyList.add( faclty );
        facultyList.addAll( facultyListTemp );
        initTagFlow( facultyList );
        initTagFlowTrans( facultyList );
    }

    @SuppressWarnings( "deprecation" )
    public static void removeOnGlobalLayoutListener( View v , ViewTreeObserver.OnGlobalLayoutListener listener )
    {
        if ( Build.VERSION.SDK_INT < 16 )
        {
            v.getViewTreeObserver( ).removeGlobalOnLayoutListener( listener );
        }
        else
        {
            v.getViewTreeObserver( ).removeOnGlobalLayoutListener( listener );
        }
    }

    /**
     * Returns the index whose facultyId equals the fragment's facultyId. It returns 0 when that id
     * is empty or not in the list, so the first tag is the fallback.
     */
    private int getSelectedPosition( List< FacultyListOfExpertEntity.Faculty > facultyList )
    {
        if ( fragment == null )
        {
            fragment = (ExpertComeListFragment) getSupportFragmentManager( ).findFragmentById( R.id.fragment_expert_come );
        }
        String facultyId = fragment.facultyId;
        if ( !TextUtils.isEmpty( facultyId ) )
        {
            int defaultPosition = 0;
            for ( int i = 0; i < facultyList.size( ); i++ )
            {
                if ( facultyId.equals( facultyList.get( i ).facultyId ) )
                {
                    return i;
                }
            }
            return defaultPosition;
        }
        return 0;
    }

    /**
     * Sends the faculty request through the shared API helper. A reply goes to initTag, while an
     * error only shows its message in a long toast and does not touch the tag flows.
     */
    private void getExpertFacultyInfoApi( )
    {
        HelperFactory.getInstance( ).getAPIHelper( ).putAPI( new FacultyListOfExpertApi( new FacultyListOfExpertApi.Request( )
        {
            @Override
            public String getProvince( )
            {
                return area;
            }

            @Override
            public String getLbsProvince( )
            {
                return lbsProvince;
            }

            @Override
            public String getHospitalId( )
            {
                return hospitalId;
            }
        } , new FacultyListOfExpertApi.Response( )
        {
            @Override
            public void onSuccess( FacultyListOfExpertEntity entity )
            {
                initTag( entity );
            }

            @Override
            public void onError( int errorCode , String msg )
            {
                ToastUtil.longShow( msg );
            }
        } ) );
    }

    @Override
    public boolean onKeyDown( int keyCode , KeyEvent event )
    {
        // Back first closes an open overlay and finishes the activity only when no overlay is
        // shown. The method returns false for every key.
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            if ( isTransShow )
            {
                llDepartmentTagFlowTrans.setVisibility( View.GONE );
                isTransShow = false;
            }
            else
            {
                finish( );
            }
        }
        return false;
    }

    /**
     * Puts the four values into the intent extras. init reads three of them; the click-source
     * value is stored but not read in this class.
     */
    public static void startActivity( Activity activity , String lbsProvince , String area , String hospitalId , String umengClickFrom )
    {
        Intent intent = new Intent( activity , ExpertComeListActivity.class );
        intent.putExtra( INTENT_LBS_PROVINCE , lbsProvince );
        intent.putExtra( INTENT_AREA , area );
        intent.putExtra( INTENT_HOSPITAL_ID , hospitalId );
        intent.putExtra( INTENT_UMENG_CLICK_FROM , umengClickFrom );
        activity.startActivity( intent );
    }
}
