/*
 * Feeds the phone-boost screen from two live values, and type chooses the branch. Type 0 is a
 * label being scanned, shown only for the function with id 3; any other value is the finished item
 * list. The list branch points the activity's items and the adapter's items at the same list,
 * refreshes the whole adapter and shows the item count.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.garvizo.waleclean.R;
import com.garvizo.waleclean.adapter.PhoneBoostAdapter;
import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.ui.activity.PhoneUpActivity;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneUpScanObserver implements Observer {
    public final int type;
    public final PhoneUpActivity activity;

    public PhoneUpScanObserver(PhoneUpActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                {
                    PhoneUpActivity activity = this.activity;
                    String label = (String) obj;
                    {
                        FunctionControl.CONTROLS controls = activity.mFunction;
                        // A null mFunction throws Kotlin's uninitialized-property exception. For
                        // any id other than 3, the label is dropped.
                        if (controls == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mFunction");
                            throw null;
                        } else if (controls.getId() == 3) {
                            TextView textView = activity.getBinding().tvNeedClean;
                            textView.setText("Scan..." + label);
                        }
                        return;
                    }
                }
            default:
                {
                    PhoneUpActivity activity = this.activity;
                    List list = (List) obj;
                    {
                        Intrinsics.checkNotNullExpressionValue(list, "it");
                        activity.items = list;
                        PhoneBoostAdapter phoneAdapter = activity.getPhoneAdapter();
                        // A null adapter throws NullPointerException here, after activity.items
                        // has already been set.
                        Objects.requireNonNull(phoneAdapter);
                        phoneAdapter.items = list;
                        phoneAdapter.notifyDataSetChanged();
                        // An empty list leaves the clean button as it was, because this branch
                        // never hides it.
                        if (!list.isEmpty()) {
                            activity.getBinding().btnClean.setVisibility(View.VISIBLE);
                        }
                        activity.getBinding().tvProgressCount.setVisibility(View.VISIBLE);
                        TextView textView = activity.getBinding().tvProgressCount;
                        String string = activity.getResources().getString(R.string.str_progress_count);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.str_progress_count)");
                        // The count is the list size; for example, seven items format
                        // str_progress_count with 7. The text is shown even for an empty list,
                        // formatted with 0.
                        String format = String.format(string, list.size());
                        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                        textView.setText(format);
                        return;
                    }
                }
        }
    }
}
