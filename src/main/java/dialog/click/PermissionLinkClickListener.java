/*
 * Opens a web page through an ACTION_VIEW intent when a link in the permission dialog is clicked,
 * with the mode given at construction choosing which page.
 */
package dialog.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvizo.waleclean.R;
import com.garvizo.waleclean.ui.dialog.PermissionDialog;

public final class PermissionLinkClickListener implements View.OnClickListener {
    public final int mode;
    public final PermissionDialog dialog;

    public PermissionLinkClickListener(PermissionDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    // Mode 0 opens the terms page; any other mode opens the privacy page.
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The address is read from a string resource through the dialog, and the dialog
                // itself launches the intent.
                dialog.startActivity((new Intent(Intent.ACTION_VIEW)).setData(Uri.parse(dialog.getString(R.string.url_term))));

                return;
            default:
                dialog.startActivity((new Intent(Intent.ACTION_VIEW)).setData(Uri.parse(dialog.getString(R.string.url_privacy))));
        }
    }
}
