/*
 * Wraps MediaRecorder and MediaPlayer. start(name) builds a path under external storage, or under
 * the system root when none is mounted, and then sets up and starts AMR-NB recording in a 3GP
 * container on a new thread. The result goes back through a Handler: a message code below 500
 * means success, so IRecorderListener.beginRecorder runs on the Handler's thread. getAmplitude
 * scales the recorder's peak level for a volume display. stop releases the recorder, so the next
 * start builds a new one.
 */
package com.selvotec.prehospital.drgroup.components;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

public class SoundMeter implements MediaPlayer.OnCompletionListener {

	/**
	 * Weight of the newest sample in getAmplitudeEMA; the previous average keeps 0.4.
	 */
	private static final double EMA_FILTER = 0.6;

	/**
	 * Null means no recorder exists; start(name) builds a new recorder only in that case.
	 */
	private MediaRecorder mRecorder=null;
	private MediaPlayer mPlayer;
	/**
	 * Set on the worker thread at every start(name), before the recorder is configured.
	 */
	private String filePath;
	private double mEMA =0.0;
	
	String TAG=".doctor.voice;SoundMeter";
	public static interface IRecorderListener{
	    public void beginRecorder(boolean isSucc);
	}
	
	/**
	 * A no-op default, so handleMessage has a listener to call before setRecorderListener is used.
	 */
	private IRecorderListener recorderListener=new IRecorderListener() {
        
        @Override
        public void beginRecorder(boolean isSucc) {
            
        }
    };
    
    public void setRecorderListener(IRecorderListener recorderListener){
        this.recorderListener=recorderListener;
    }
	
	{
	    // A single player is created with the instance and reused by every play call.
	    mPlayer = new MediaPlayer();
	}
	
	/** 开始录音 name: 文件的名称 */
	public void start(final String name) {

	    // Building and preparing the recorder runs off the caller's thread; the result comes back
	    // through handle.
	    new Thread(new Runnable() {
    
            @Override
            public void run() {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否有外部储存设备sdcard
                    filePath = Environment.getExternalStorageDirectory()+"/"+name;

                } else {
                    filePath = Environment.getRootDirectory()+"/"+name;
                }
                if (mRecorder == null) {
                    try {
                        
                        final long begin=System.currentTimeMillis();
                        mRecorder = new MediaRecorder();
                        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);// 保存成3gp格式
                        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        mRecorder.setOutputFile(filePath);
                        final long before=System.currentTimeMillis();
                        final long SAMSUNG_ERROR=before-begin;
                        
                        mRecorder.prepare();
                        final long end =System.currentTimeMillis();
                        // If building and configuring the recorder, or prepare alone, took more
                        // than 500 ms, the start counts as failed: code 600 is sent and the
                        // recorder is released.
                        if(end-before>500||SAMSUNG_ERROR>500){
                            handle.sendEmptyMessage(600);
                            stop();
                        }else{
                          /* 开始 */
                          mRecorder.start();
                        /* 获取开始时间* */
                          long startTime = System.currentTimeMillis();
                          // Resets the average so getAmplitudeEMA starts fresh for this recording.
                          mEMA = 0.0;
                          // Code 0 is below 500, so beginRecorder receives true.
                          handle.sendEmptyMessage(0);
                        }
                        
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        stop();
                        handle.sendEmptyMessage(600);
                    } catch (Exception e) {
                        e.printStackTrace();
                        stop();
                        handle.sendEmptyMessage(600);
                    }
                } else {
                    // A recorder left from an earlier start is started, then always released in
                    // finally, and code 600 reports failure, so the caller gets
                    // beginRecorder(false).
                    try {
                        mRecorder.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }finally
                    {
                        stop();
                    }
                    handle.sendEmptyMessage(600);
                }
            }
        }).start();
		
		
	}
	
	/**
	 * Created with the instance, on that thread's Looper; codes below 500 mean success, and this
	 * class sends 0 for success and 600 for failure.
	 */
	Handler handle=new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	        recorderListener.beginRecorder(msg.what<500);
	        
	    }

	};

	/** 开始播放录音文件 filePath：播放文件的存放路径。 */
	public void play(String filePath) {

	    try {
    		// Stopping any current playback and calling reset returns the player to idle, so a new
    		// data source can be set.
    		if(mPlayer.isPlaying()){
    			mPlayer.stop();
    		}
    		mPlayer.reset();
    		mPlayer.setDataSource(filePath);
            mPlayer.setOnCompletionListener(this);
    		mPlayer.prepare();
    		mPlayer.start();
	    } catch (IllegalArgumentException e) {
	        e.printStackTrace();
	        mPlayer = null;
        } catch (IOException e) {
            e.printStackTrace();
            mPlayer = null;
        }
	}

	/** 获取录音文件路径 */
	public String getFilePath() {
		return filePath;
	}

	/** 停止录音并释放录音资源 */
	public void stop() {
	   // mRecorder.stop can throw, for example when recording never began; the finally block still
	   // releases the recorder and clears the field.
	   try {
           if (mRecorder != null) {
        
               mRecorder.stop();
               mRecorder.release();
               mRecorder = null;
           }
       } catch (Exception e) {
           e.printStackTrace();
       } finally {
           if (mRecorder != null) {
               mRecorder.release();
           }
           mRecorder = null;
       }
	}

	public void pause() {
	    // Releases the recorder as stop does, so a following start() finds mRecorder null and does
	    // nothing.
	    try {
            if (mRecorder != null) {

                mRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mRecorder != null) {
                mRecorder.release();
            }
            mRecorder = null;
        }
	}

	/**
	 * Acts only on an existing recorder; any exception is printed, not thrown.
	 */
	public void start() {
	    try {
            if (mRecorder != null) {

                mRecorder.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
	}

	/**
	 * Peak level since the previous call divided by 2700, e.g. 13500 gives 5.0; without a recorder
	 * the result is 0.
	 */
	public double getAmplitude() {
		if (mRecorder != null)
			return (mRecorder.getMaxAmplitude() / 2700.0);
		else
			return 0;

	}
	
	public double getAmplitudeEMA() {
		double amp = getAmplitude();
		// Example: previous average 2.0 and new level 5.0 give 0.6 * 5.0 + 0.4 * 2.0 = 3.8.
		mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}
    @Override
    public void onCompletion(MediaPlayer mp) {
    }

}
