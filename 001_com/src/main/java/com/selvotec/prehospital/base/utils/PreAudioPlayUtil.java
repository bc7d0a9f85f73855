/*
 * Plays one audio clip at a time through a single shared MediaPlayer and animates an ImageView
 * with frame resources while it plays. playAudio records the view, URL and frames, then stops or
 * toggles the current clip and hands off to play, which picks a data source by state, prepares
 * synchronously, takes audio focus and starts playback. A background Runnable swaps frames every
 * 200 ms until the IMAGE_STATE flag drops, on completion or a stop, then restores the default
 * image.
 */
package com.selvotec.prehospital.base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.android.comm.imagedown.FileTools;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.modules.img.ImageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class PreAudioPlayUtil {

    String TAG = "AudioPlayUtil";

    /**
     * Created eagerly and the constructor is private, so every caller drives the same player and
     * animation state.
     */
    private static PreAudioPlayUtil instance = new PreAudioPlayUtil();
    private MediaPlayer mediaPlayer;
    /**
     * True while the frame animation thread runs; clearing it ends the animation, and isPlaying
     * reports it.
     */
    private static boolean IMAGE_STATE = false;
    ImageView imageView;
    /**
     * URL last handed to play, used there to tell whether a call repeats the clip already playing.
     */
    private String previousUrl;
    /**
     * Keeps its previous value when no view was stored yet, which is false on the first call.
     */
    boolean sameView;

    private PreAudioPlayUtil() {
    }

    public static PreAudioPlayUtil getInstance() {
        return instance;
    }

    /**
     * With bMute true requests transient focus on the music stream, otherwise abandons focus;
     * returns true only when the answer is AUDIOFOCUS_REQUEST_GRANTED, and false for a null
     * context.
     */
    public boolean muteAudioFocus(Context context, boolean bMute) {
        boolean bool = false;
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            int result =
                    am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                bool = true;
            } else {
                bool = false;
            }
        } else {
            int result = am.abandonAudioFocus(null);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                bool = true;
            } else {
                bool = false;
            }
        }
        return bool;
    }

    public void playAudio(ImageView imageView, String url, int[] img, int defaultImg, int state) {

        // A missing argument, an empty frame array or a non-positive default resource makes the
        // call do nothing.
        if (imageView == null || url == null || img == null || img.length <= 0 || defaultImg <= 0) {
            return;
        }
        // The old view is reset to its own default image before the fields below are overwritten,
        // since the old default resource is lost afterwards.
        if (this.imageView != null) {
            if (this.imageView == imageView) {
                sameView = true;
            } else {
                this.imageView.setImageResource(this.defaultImg);
                sameView = false;
            }
        }

        this.defaultImg = defaultImg;
        this.img = img;
        this.imageView = imageView;
        this.url = url;
        // A second tap on the same view while audio plays acts as a toggle: the player stops and
        // IMAGE_STATE clears, so the animation thread exits and restores the default image.
        if (sameView) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                IMAGE_STATE = false;
                mediaPlayer = null;
            } else {
                play(url, null, null, null, state);
            }
        } else {
            // IMAGE_STATE stays set here, so a running animation thread continues on the new
            // imageView, url and img fields, because mythread starts a thread only when none is
            // running.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            play(url, null, null, null, state);
        }


    }

    private AudioPlayListener audioPlayListener;

    public void setAudioPlayListener(AudioPlayListener audioPlayListener) {
        this.audioPlayListener = audioPlayListener;
    }

    public interface AudioPlayListener {
        void onStart();

        void onFinish();
    }

    public interface PlayCompletionListener {
        void OnCompletionListener(ImageView image, Map<String, Object> entity);
    }

    /**
     * state 0 plays the cached file if present and otherwise streams the URL; state 1 writes the
     * sound helper's bytes to a temporary file and plays that.
     */
    public void play(final String url, final PlayCompletionListener playCompletionListener,
                     final ImageView image, final Map<String, Object> entity, final int state) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Calling again with the URL that is still playing stops it instead of restarting it.
        if ((previousUrl != null) && (previousUrl.equals(url)) && (mediaPlayer.isPlaying())) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (playCompletionListener != null) {
                playCompletionListener.OnCompletionListener(image, entity);
            }
        } else {
            // Otherwise the existing player is discarded for a new one, and url is recorded so a
            // later repeat can be detected.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
            previousUrl = url;
            try {
                switch (state) {
                    case 0:
                        String fileName = FileTools.generateFileName(url);
                        String filePath = FileTools.getImageCacheDir() + fileName;
                        File audioFile = new File(filePath);
                        if (audioFile.exists()) {
                            mediaPlayer.setDataSource(filePath);
                        } else {
                            // Not cached yet, so the URL is passed to ImageHelper's load and the
                            // player reads straight from the URL.
                            ImageHelper.getInstance().load(url, null);
                            mediaPlayer.setDataSource(url);

                        }
                        break;
                    case 1:
                        File tempMp3 =
                                File.createTempFile("kurchina", "mp3", SelvotecApplication.getInstance().getCacheDir());
                        tempMp3.deleteOnExit();
                        FileOutputStream fos = new FileOutputStream(tempMp3);
                        byte[] load = HelperFactory.getInstance().getSoundHelper().load(url);
                        if (load != null) {
                            fos.write(load);
                            fos.close();
                            FileInputStream fileInputStream = new FileInputStream(tempMp3);
                            mediaPlayer.setDataSource(fileInputStream.getFD());
                        } else {
                            // With no bytes the method returns before prepare, leaving a fresh
                            // unprepared player and previousUrl already set.
                            return;
                        }
                        break;
                    default:
                        break;
                }

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer arg0) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onStart();
                        }
                    }
                });
                // prepare blocks until the source is ready; its exceptions and those above are
                // caught and printed, skipping start and the completion listener.
                mediaPlayer.prepare();
                // Uses the imageView field rather than the image parameter, so playAudio must have
                // stored a view before play runs.
                muteAudioFocus(imageView.getContext(), true);
                mediaPlayer.start();
                if (entity != null) {
                    entity.put("isPlay", true);
                }
                // Restarts the frame index, then starts the animation thread only if none is
                // running.
                imageValue = 0;
                mythread();

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (audioPlayListener != null) {
                            audioPlayListener.onFinish();
                        }

                        // Clearing the player and IMAGE_STATE ends the animation, and focus is
                        // given back before the completion callback runs.
                        mediaPlayer.release();
                        mediaPlayer = null;
                        IMAGE_STATE = false;
                        muteAudioFocus(imageView.getContext(), false);
                        if (playCompletionListener != null) {
                            playCompletionListener.OnCompletionListener(image, entity);
                        }
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    int imageValue = 0;

    int[] img;

    String url;

    void mythread() {
        if (!IMAGE_STATE) {
            new Thread(ImgThread).start();
        }
    }

    int defaultImg;


    // Cycles the animation frames while audio plays, then restores the default image
    private Runnable ImgThread = new Runnable() {

        @Override
        public void run() {
            IMAGE_STATE = true;

            while (IMAGE_STATE) {
                try {
                    Thread.sleep(200);
                    // The tag must be a String; frames are skipped while it differs from url, so a
                    // view reused for another clip does not animate.
                    String imgUrl = (String) imageView.getTag();
                    if (!imgUrl.equals(url)) {
                        continue;
                    }
                    if (!IMAGE_STATE) {
                        continue;
                    }
                    // Wraps the frame index: with three frames it goes 1, 2, 0, 1, one step every
                    // 200 ms.
                    imageValue++;
                    if (img != null) {
                        imageValue = imageValue % img.length;
                        imageView.post(new Runnable() {

                            @Override
                            public void run() {
                                // Checked again on the UI thread because imageValue may have moved
                                // since the post.
                                if (imageValue >= 0 && imageValue < img.length) {
                                    imageView.setImageResource(img[imageValue]);
                                }
                            }
                        });
                    } else {
                        // With no frames the thread returns without restoring the default image.
                        IMAGE_STATE = false;
                        return;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reached once IMAGE_STATE is cleared, putting the default image back.
            imageView.post(new Runnable() {

                @Override
                public void run() {
                    imageView.setImageResource(defaultImg);

                }
            });
        }
    };

    /**
     * Stops only when voiceUrl matches the URL last given to playAudio and the player is playing.
     */
    public void setDestoryVoice(String voiceUrl) {

        if (this.url != null && this.url.equals(voiceUrl)) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                IMAGE_STATE = false;
                mediaPlayer = null;
            }
        }
    }

    /**
     * Only ends the animation; the player keeps running.
     */
    void stop() {
        IMAGE_STATE = false;
    }

    public void stopPlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            IMAGE_STATE = false;
            mediaPlayer = null;
        }
    }

    /**
     * Reports the animation flag, not the player's state, so it is true from the animation
     * thread's start until completion or a stop.
     */
    public boolean isPlaying() {
        return IMAGE_STATE;
    }
}
