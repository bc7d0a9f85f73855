package com.selvotec.android.base.components.dialog;

import android.app.Activity;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.base.DialogHorizontalButton;
import com.selvotec.android.base.recording.SelectModeHelper;

/**
 * Makes the app's common dialogs.
 */
public final class Dialog {

    private Dialog() {
    }

    /**
     * A dialog with a title, a text and two buttons side by side.
     */
    public static DialogHorizontalButton getDialogHorizontalButton() {
        return new DialogHorizontalButton();
    }

    /**
     * Asks over the top activity how to add to a record: a photo, a voice note or text (the text
     * input starts from inputContent).
     */
    public static void showSelectMode(final String inputContent) {
        Activity activity = HelperFactory.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new GeneralSheetDialog(activity).builder()
                .addSheetItem("照片", GeneralSheetDialog.SheetItemColor.Blue, new GeneralSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        SelectModeHelper.gotoPhoto();
                    }
                })
                .addSheetItem("语音", GeneralSheetDialog.SheetItemColor.Blue, new GeneralSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        SelectModeHelper.gotoVoice("");
                    }
                })
                .addSheetItem("文字", GeneralSheetDialog.SheetItemColor.Blue, new GeneralSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        SelectModeHelper.gotoInput("", inputContent, "");
                    }
                })
                .show();
    }
}
