/*
 * Routes a click in a guide dialog to the dialog's listener and closes the dialog, with the mode
 * given at construction choosing which callback fires.
 */
package dialog.click;

import android.view.View;

import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;

public final class NotifyGuideClickListener implements View.OnClickListener {
    public final int mode;
    public final NotifyGuideDialog dialog;

    public NotifyGuideClickListener(NotifyGuideDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    // Mode 0 notifies onConfirm and then dismisses; any other mode dismisses and then notifies onClose.
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The listener is read from the dialog at click time, so one set after this object
                // was built is still used, and a null listener just skips the callback.
                NotifyGuideDialog.GuideListener guideListener = dialog.listener;
                if (guideListener != null) {
                    guideListener.onConfirm();
                }

                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                guideListener = dialog.listener;
                if (guideListener != null) {
                    guideListener.onClose();
                }

        }
    }
}
