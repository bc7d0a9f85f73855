/*
 * Runs a press-and-hold voice recorder for one Activity. A lazily built singleton holds the popup
 * views, a SoundMeter and the recording state, and the host passes each touch to ontuch. A press
 * inside the button posts mRecordTask 400 ms later, and that task starts SoundMeter. SoundMeter's
 * beginRecorder callback shows the popup, sets state_is_record and starts mPollTask, which updates
 * the volume icon and the final-ten-seconds countdown every 100 ms. Releasing inside the button
 * ends the recording through setStopRecord and reports the file to the RecordListener, while
 * releasing elsewhere or cancelling discards it. setContext and then init must run before any
 * touch, because the views come from that Activity.
 */
package com.selvotec.prehospital.drgroup.components;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.comm.utils.AudioPlayUtil;
import com.selvotec.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.util.LinkedHashMap;

public class SelvotecAudioRecorder{
    /**
     * Built on the first getInstance call; each setter returns this same instance so calls can be
     * chained.
     */
    static SelvotecAudioRecorder audioRecorder;
    /*
     * 按钮
     */
    View btn;
    /*
     * 录音
     */
    private SoundMeter mSensor;
    private View rcChat_popup;
    private ImageView volume;
    private LinearLayout del_re;
    private LinearLayout cont_num;
    private ImageView number_iv;
    private LinearLayout voice_rcd_hint_rcding;
    /**
     * startVoiceT is set at press time and set again when the recorder confirms it has started, so
     * the final duration counts from the real start.
     */
    private long startVoiceT, endVoiceT;

    Activity mContext;
    private String voiceName;
    
    protected static final String TAG = ".doctor.record;SelvotecAudioRecorder";
    
    /**录音存储目录的最大大小，单位为字节（250M）*/
    public static final int MAX_FOLDER_SIZE = 1024 * 1024 * 250;
    int voice_time;
    public static final float RATE = 0.1f;
    private static final int POLL_INTERVAL = 100;
    /**
     * Maps the path of each kept recording to its length in whole seconds, in the order recorded;
     * init replaces it with an empty map.
     */
    LinkedHashMap<String, Integer> timemap;
    int pre;
    int press;

    int State = 0;
    final int RECORD_STATE = 1;
    final int STOP_STATE = 0;
    final int PLAY_STATE = 2;
    
    
    /**
     * Bound to the Looper of the thread that first calls getInstance, so mRecordTask and mPollTask
     * run on that thread and may touch views.
     */
    private Handler mHandler = new Handler();
    
    public static SelvotecAudioRecorder getInstance() {
        if (audioRecorder == null) {
            audioRecorder = new SelvotecAudioRecorder();
        }
        return audioRecorder;
    }
    
    /**
     * A running recorder is stopped before the Activity is swapped; init must then be called again
     * to re-bind the views from the new Activity.
     */
    public SelvotecAudioRecorder setContext(Activity context) {
        if (this.State != STOP_STATE) {
            stop();
        }
        this.mContext = context;
        return getInstance();
    }
    
    /**
     * Views are looked up in mContext, so setContext must come first. Each call creates a new
     * SoundMeter and clears timemap, and makes sure the directory from sGetRecordDirectory exists;
     * the result of mkdirs is not checked.
     */
    public SelvotecAudioRecorder init() {
        this.rcChat_popup = mContext.findViewById(R.id.rcChat_popup);
        this.sc_img1 = (ImageView) mContext.findViewById(R.id.sc_img1);
        this.volume = (ImageView) mContext.findViewById(R.id.volume);
        this.del_re = (LinearLayout) mContext.findViewById(R.id.del_re);
        this.cont_num = (LinearLayout) mContext.findViewById(R.id.show_last_time_layout);
        this.number_iv = (ImageView) mContext.findViewById(R.id.show_number_iv);
        this.voice_rcd_hint_rcding = (LinearLayout) mContext.findViewById(R.id.voice_rcd_hint_rcding);
        this.mSensor = new SoundMeter();
        this.timemap = new LinkedHashMap<>();
        String recordDir = sGetRecordDirectory();
        //确保录音文件夹存在
        File file = new File(recordDir);
        if(!file.exists()){
            file.mkdirs();
        }
        return getInstance();
    }
    
   /**
    * Falls back to the system root directory when external storage is not mounted;
    * SoundMeter.start picks the same base, so "SelvoTecAudio/<millis>.amr" lands in this folder.
    */
   public static String sGetRecordDirectory(){
       String recordDir;
       if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
           recordDir=Environment.getExternalStorageDirectory()+"/SelvoTecAudio";
       }else{
           recordDir=Environment.getRootDirectory()+"/SelvoTecAudio";
       }
       return recordDir;
    }

    public SelvotecAudioRecorder init(View view) {
        init();
        setRecordBtn(view);
        return getInstance();
    }

    /**
     * The listener set here only reports the touch for tracing and returns false, so press and
     * release are handled only when the host forwards events to ontuch.
     */
    public SelvotecAudioRecorder setRecordBtn(View view) {
        this.btn = view;
        this.btn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NBSEventTrace.onTouchEvent(v, event);
                return false;
            }
        });
        return getInstance();
    }

    public SelvotecAudioRecorder setDrawableRescoure(int pre, int press) {
        this.pre = pre;
        this.press = press;
        return getInstance();
    }

    /**
     * Six volume icons that updateDisplay picks from, with index 0 for silence and index 5 for the
     * loudest level.
     */
    int imageResouse[] = {R.drawable.icon_volume_1, R.drawable.icon_volume_2, R.drawable.icon_volume_3, R.drawable.icon_volume_4,
                                          R.drawable.icon_volume_5, R.drawable.icon_volume_6};
    
    /**
     * btnBgNormal is applied on press and btnBgPress on release, both in ontuch and in
     * saveRecordState.
     */
    private int btnBgPress = R.drawable.shape_orange_framebtn_pre;
    private int btnBgNormal = R.drawable.shape_orange_framebtn;
    /**
     * When true, a press is dropped whenever listener.isFirstUse() returns true, so a listener
     * must be set first.
     */
    private boolean isNeedCheckFirstUse = false;
    
    public void setBtnBgPress(int res){
        btnBgPress = res;
    }
    
    public void setBtnBgNormal(int res){
        btnBgNormal = res;
    }
    
    public void setNeedCheckFirstUse(boolean is){
        isNeedCheckFirstUse = is;
    }
    
    /**
     * 1 means the recorder is waiting for a press and 2 means a press was accepted. An up without
     * an accepted down is ignored, and so is a second down.
     */
    private int flag = 1;
    public  void ontuch(MotionEvent event) {
        int btn_rc_Y;
        int btn_rc_X;
        if (btn != null) {
            int[] location = new int[2];
            btn.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
            btn_rc_Y = location[1];
            btn_rc_X = location[0];
            // 按住事件发生后执行代码的区域
            if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
                // Clears the switches that keepStopRunnable may have set, so this press's record
                // and poll tasks can run again.
                SwithcOfRunnable(false);
                // Returning here leaves flag at 1, so the matching up event is ignored as well.
                if(isNeedCheckFirstUse && listener.isFirstUse()) return;
                System.out.println("event.getY():" + event.getY() + "btn_rc_Y" + btn_rc_Y + "event.getX()" + event.getX() + "btn_rc_X" + btn_rc_X);
                // Compares the event coordinates with the button's position in the window, which
                // was read above.
                if (event.getY() > btn_rc_Y && event.getX() > btn_rc_X) {// 判断手势按下的位置是否是语音录制按钮的范围内
                    btn.setBackgroundResource(btnBgNormal);
                    state_is_record = false;
                    startVoiceT = System.currentTimeMillis();
                    // The path is relative to the storage root that SoundMeter adds, e.g.
                    // startVoiceT 123456 gives "SelvoTecAudio/123456.amr".
                    voiceName = "SelvoTecAudio/" + startVoiceT + ".amr";
                    // If the finger lifts before 400 ms, the up handling removes this task before
                    // any recorder is created.
                    mHandler.postDelayed(mRecordTask, 400);// 延迟400毫秒后再去启动录音
                    flag = 2;
                }
            }
            else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && flag == 2) {// 松开事件发生后执行代码的区域（长按）
                btn.setBackgroundResource(btnBgPress);
                // A recording is kept only on a real up inside the button; a cancel event, or an
                // up outside the button, takes the discard branch.
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > btn_rc_Y && event.getX() > btn_rc_X) {// 判断手势按下的位置是否是语音录制按钮的范围内
                    // A release within 1000 ms shows the too-short toast. keepStopRunnable then
                    // blocks any start still in flight and stops the recorder.
                    if (System.currentTimeMillis() - startVoiceT <= 1000) {
                        Toast.makeText(mContext, "录音时间过短", Toast.LENGTH_LONG).show();
                        keepStopRunnable();
                    } else {
                        if(state_is_record){
                          setStopRecord();
                        }else{
                            // The recorder has not yet confirmed its start, so only the pending
                            // start is dropped.
                            mHandler.removeCallbacks(mRecordTask);
                        }
                    }
                } else {
                    if(state_is_record){
                      rcChat_popup.setVisibility(View.GONE);
                      del_re.setVisibility(View.GONE);
                      cont_num.setVisibility(View.GONE);
                      stop();
                      // getFilePath returns the path SoundMeter built for its latest start, so
                      // this deletes the partial recording just made.
                      if (getFilePath() != null) {
                          new File(getFilePath()).delete();
                      }
                      if (listener != null) {
                          listener.onCancel();
                      }
                    }else{
                        mHandler.removeCallbacks(mRecordTask);
                    }
                }
                // Re-arms the recorder for the next press.
                flag = 1;
                state_is_record = false;
            }
            // While recording, each touch event chooses the hint: above the button's top shows the
            // release-to-delete panel; otherwise the countdown or the recording hint is shown.
            if (state_is_record) { // 若该If语句成立，则表示正在录音
                if (event.getY() < btn_rc_Y) { // 判断手势是否向上移动
                    if(cont_num.getVisibility()==View.VISIBLE){
                       cont_num.setVisibility(View.GONE);
                    }
                    voice_rcd_hint_rcding.setVisibility(View.GONE);
                    del_re.setVisibility(View.VISIBLE);
                } else {
                    int time=(int) ((System.currentTimeMillis() - startVoiceT) / 1000);
                    // MAX_RECORD_TIME - countPics.length = 60 - 10 = 50 seconds, after which the
                    // countdown replaces the recording hint.
                    if (time >= MAX_RECORD_TIME - countPics.length) {
                        voice_rcd_hint_rcding.setVisibility(View.GONE);
                        cont_num.setVisibility(View.VISIBLE);
                    } else {
                        voice_rcd_hint_rcding.setVisibility(View.VISIBLE);
                    }
                    del_re.setVisibility(View.GONE);
                }
            }
        }
    }
   
    /**
     * Setting both switches makes a beginRecorder callback that arrives later do nothing, because
     * it checks them; removing the callbacks drops any queued ticks.
     */
    private void keepStopRunnable(){
        SwithcOfRunnable(true);
        mHandler.removeCallbacks(mRecordTask);
        mHandler.removeCallbacks(mPollTask);   
        rcChat_popup.setVisibility(View.GONE);
        voice_rcd_hint_rcding.setVisibility(View.GONE);
        del_re.setVisibility(View.GONE);
        cont_num.setVisibility(View.GONE);
        setStopRecord();
    }
    
    // 开始录音
    SoundMeter.IRecorderListener recorderListener = new SoundMeter.IRecorderListener() {

        @Override
        public void beginRecorder(boolean isSucc) {
            // Runs on the SoundMeter handler's thread. The popup appears only if the start
            // succeeded and no release has blocked it, and startVoiceT is reset to the moment
            // recording really began.
            if (isSucc&&!switchOfPollTask&&!switchOfRecordTask) {
                rcChat_popup.setVisibility(View.VISIBLE);
                voice_rcd_hint_rcding.setVisibility(View.VISIBLE);
                del_re.setVisibility(View.GONE);
                cont_num.setVisibility(View.GONE);
                startVoiceT = System.currentTimeMillis();
                state_is_record = true;
                mHandler.postDelayed(mPollTask, POLL_INTERVAL);// 回主线程播放动画
            }
        }
    };

    /**
     * Any playback through AudioPlayUtil is stopped before the recorder starts.
     */
    private void start(String name) {	
        AudioPlayUtil.getInstance().stopPlay();
        if (mSensor != null) {
            mSensor.setRecorderListener(recorderListener);
            mSensor.start(name);
        }

    }

    /**
     * Removes the poll task first so no tick reads the recorder while it is being released; the
     * null checks allow a call before init.
     */
    public void stop() {
        mHandler.removeCallbacks(mPollTask);
        if (mSensor != null) {
            mSensor.stop();
        }
        if (volume != null) {
            volume.setImageResource(imageResouse[0]);
        }

    }

    /**
     * Returns null if SoundMeter has not built a path yet.
     */
    private String getFilePath() {
        return mSensor.getFilePath();
    }

    private boolean switchOfPollTask = false;
    private boolean switchOfRecordTask = false;
 
    /**
     * Both switches always change together.
     */
    private void SwithcOfRunnable(boolean tf) {
        switchOfPollTask = tf;
        switchOfRecordTask = tf;
    }
    int MAX_RECORD_TIME=60;
    /**
     * Called on every poll tick. At 60 s it stops the recording; from 50 s it shows countdown
     * image time - 50, e.g. at 53 s index 3 shows icon_count_7. The countdown is hidden while the
     * delete panel is showing.
     */
    private void showLastTime() {
            long moment = System.currentTimeMillis();
            int time = (int) ((moment - startVoiceT) / 1000);
            if (time >= MAX_RECORD_TIME) {// 达到最大录音时长停止录音
                   setStopRecord();
            } else if(time>=MAX_RECORD_TIME-countPics.length)  {
                if(del_re.getVisibility()==View.VISIBLE){
                    if(cont_num.getVisibility()==View.VISIBLE){
                        cont_num.setVisibility(View.GONE);
                    }
                }else{
                    // 倒计时图片的下标
                    time=time-(MAX_RECORD_TIME-countPics.length);
                    if(voice_rcd_hint_rcding.getVisibility()==View.VISIBLE){
                        voice_rcd_hint_rcding.setVisibility(View.GONE);
                    }
                    if(cont_num.getVisibility()==View.GONE){
                        cont_num.setVisibility(View.VISIBLE);
                    }
                    // time is below 60 in this branch, so the index runs from 0 to 9 and stays
                    // inside countPics.
                    number_iv.setImageResource(countPics[time]);
                }
            }
    }
    
    

    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            // Rescheduling itself every 100 ms keeps the loop running until stop() removes it,
            // switchOfPollTask is set or the recording has ended.
            if(!switchOfPollTask){
                  // Peak level since the last tick, divided by 2700.
                  double amp = mSensor.getAmplitude();
              
                  // showLastTime runs before the state check so that reaching 60 s calls
                  // setStopRecord, which clears state_is_record and ends the loop here.
                  showLastTime();
                  if (!state_is_record) return;
                  updateDisplay(amp);
                  mHandler.postDelayed(mPollTask, POLL_INTERVAL);    
            }
        }
    };
    private Runnable mRecordTask = new Runnable() {
        @Override
        public void run() {
            // keepStopRunnable sets this switch, so a start that is already queued becomes a
            // no-op.
            if(!switchOfRecordTask){
                start(voiceName);
            }
        }
    };

    /**
     * Truncates the level to an int and maps it to an icon, e.g. 5.8 becomes 5 and selects
     * imageResouse[3]; any level of 10 or more selects the last icon.
     */
    private void updateDisplay(double signalEMA) {
        switch ((int) signalEMA) {
            case 0:
                volume.setImageResource(imageResouse[0]);
                break;
            case 1:
                volume.setImageResource(imageResouse[1]);
                break;
            case 2:
            case 3:
                volume.setImageResource(imageResouse[2]);
                break;
            case 4:
            case 5:
            case 6:
                volume.setImageResource(imageResouse[3]);
                break;
            case 7:
            case 8:
            case 9:
                volume.setImageResource(imageResouse[4]);
                break;
            default:
                volume.setImageResource(imageResouse[5]);
                break;
        }
    }

    /**
     * onFinish receives the full path and the whole seconds recorded; onCancel follows the discard
     * path after the file is deleted; isFirstUse is only asked when isNeedCheckFirstUse is set.
     */
    public static interface RecordListener {
        public void onFinish(String file, int voice_time);

        public void onCancel();
        
        public boolean isFirstUse();
    }

    RecordListener listener;

    public SelvotecAudioRecorder setListener(RecordListener listener) {
        this.listener = listener;
        return getInstance();
    }

    /**
     * Acts only while state_is_record is true. A result is kept only when at least 1300 ms was
     * recorded and the file is non-empty. An empty file is taken as missing record permission and
     * is deleted; in that case the popup is hidden too.
     */
    private void setStopRecord() {
        if(state_is_record){
          voice_rcd_hint_rcding.setVisibility(View.GONE);
          stop();
          endVoiceT = System.currentTimeMillis();
          state_is_record=false;
          // Whole seconds are truncated, e.g. 1900 ms gives 1; the 1300 ms test below is stricter
          // than voice_time >= 1.
          voice_time = (int) ((endVoiceT - startVoiceT) / 1000);
          if (voice_time >=1 &&endVoiceT-startVoiceT >=13*100 && getFilePath() != null && getFilePath().length() > 0 ) {
              File file=new File(getFilePath());
              if(file!=null&&file.exists()&&file.isFile()){
                  if(file.length()==0){
                      Toast.makeText(mContext, "请检查录音权限是否正常,退出重试", Toast.LENGTH_LONG).show();
                      file.delete();
                      rcChat_popup.setVisibility(View.GONE);
                      return;
                  }
                  // The same path is both stored and passed on, so timemap lists every file that
                  // reached onFinish.
                  timemap.put(getFilePath(), voice_time);
                  if (listener != null) {
                      listener.onFinish(getFilePath(), voice_time);
                  }
              }
          }
          // Reached when the recording is kept and also when it fails the length or file checks
          // without an empty file.
          rcChat_popup.setVisibility(View.GONE);
      }
    }
    
    boolean state_is_record=true;//表示录音 与mPollTask 有关联
    
   /**
    * Ends a recording in the same way as an up inside the button, for callers that have no touch
    * event. It also resets flag and the background, so setRecordBtn must have been called.
    */
   public void saveRecordState(){
       if (System.currentTimeMillis() - startVoiceT <= 1000) {
           Toast.makeText(mContext, "录音时间过短", Toast.LENGTH_LONG).show();
           keepStopRunnable();
       } else {
           if(state_is_record){
           setStopRecord();
           }else{
               mHandler.removeCallbacks(mRecordTask);
           }
       }
       state_is_record =false;
       flag = 1;
       btn.setBackgroundResource(btnBgPress);
   }

  private ImageView sc_img1;
  //1秒-10秒
  int countPics[]={R.drawable.icon_count_10,R.drawable.icon_count_9,R.drawable.icon_count_8,R.drawable.icon_count_7,
          R.drawable.icon_count_6,R.drawable.icon_count_5,R.drawable.icon_count_4,R.drawable.icon_count_3,R.drawable.icon_count_2,
          R.drawable.icon_count_1};
}
