package com.selvotec.android.base.recording;

/**
 * What a page that records photos, voice and text gives the mode chooser: the title, hint and
 * current text of the text input, and the title of the voice input.
 */
public class FragmentSelectMode {

    public interface IFragmentSelectMode {
        String getInputTitle();

        String getInputContent();

        String getInputTextHit();

        String getVoiceTitle();
    }
}
