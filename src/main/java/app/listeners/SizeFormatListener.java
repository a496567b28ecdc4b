/*
 * Shows a size reported by a junk callback in MainActivity's unit text, and stores the size given
 * at construction as the activity's junkSize.
 */
package app.listeners;

import android.widget.TextView;

import com.garvizo.waleclean.ui.activity.MainActivity;

import app.callback.JunkCallbacks;

import java.text.DecimalFormat;

public final class SizeFormatListener implements JunkCallbacks.SizeListener {
    public final MainActivity activity;
    public final Long size;

    public SizeFormatListener(MainActivity mainActivity, Long size) {
        this.activity = mainActivity;
        this.size = size;
    }

    @Override
    public final void onSizeChanged(int i) {
        TextView sizeText = this.activity.getBinding().tvUnit;
        long l = i;
        String text;
        // A negative input shows an empty label and zero shows 0 MB; in both cases junkSize is
        // still updated below.
        if (l < 0L) {
            text = "";
        } else if (l == 0L) {
            text = "0 MB";
        } else {
            // Units step by a factor of 1024
            String[] units = {"KB", "MB", "GB", "TB"};
            double d = l;
            // The index is the base-1024 exponent. For example, 2048 gives a log ratio of 1.1, so
            // index 1, value 2 and text 2MB. Inputs below 1024 stay at index 0 and show KB.
            int unitIndex = (int) (Math.log10(d) / Math.log10(1024.0));
            text = new DecimalFormat("#,##0.#").format(d / Math.pow(1024.0, unitIndex)) + units[unitIndex];
        }
        sizeText.setText(text);
        this.activity.junkSize = this.size.longValue();
    }
}
