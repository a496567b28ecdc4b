/*
 * Sends button clicks from several screens through one listener. The integer actionId given at
 * construction picks the branch that onClick runs, and host is cast to the activity type that
 * branch expects. The branches close a screen, start junk cleaning, delete checked notifications
 * from the listener service's shared cache and refresh the list, or show the notification guide
 * dialog. If the host is not the type its branch casts to, the click fails with
 * ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garvizo.waleclean.adapter.NotifyCleanAdapter;
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.service.NotifyListenerServer;
import com.garvizo.waleclean.service.NotifyManagerService;
import com.garvizo.waleclean.ui.activity.GuidePermissionActivity;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyGuideActivity;
import com.garvizo.waleclean.ui.base.BaseActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;

import bean.NotifyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 各页面按钮的点击处理，按 actionId 区分
 */
public final class ClickHandler implements View.OnClickListener {
    
    /**
     * Picks the branch in onClick. Values 0 to 3 each have their own screen, and any other value
     * finishes the host as a BaseActivity.
     */
    public final int actionId;
    
    /**
     * Held as Object and cast separately in each branch, so the actionId and the activity passed
     * with it must match.
     */
    public final Object host;
    
    public ClickHandler(AppCompatActivity host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }
    
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                GuidePermissionActivity activity = (GuidePermissionActivity) host;
                activity.finish();
                break;
            }
            case 1: {
                JunkCleanActivity activity = (JunkCleanActivity) host;
                // 扫描完成且有垃圾项时才开始清理
                if (JunkCleanManager.status == JunkCleanManager.CleanStatus.SCAN_FINISHED
                        && !activity.getAdapter().isEmpty()) {
                    activity.viewModel.cleanJunk(activity);
                }
                break;
            }
            case 2: {
                NotifyCleanActivity activity = (NotifyCleanActivity) host;
                // 移除选中的通知，有移除时得到剩余的列表
                List<NotifyItem> remaining;
                // remaining stays null when the listener service has no instance or when no item
                // was checked, and in both cases the screen is left as it is.
                if (NotifyListenerServer.instance != null) {
                    ArrayList<NotifyItem> list = new ArrayList<>();
                    boolean removed = false;
                    // Copies only the unchecked items into a new list. For cached items A
                    // (checked), B and C (checked), the list becomes [B] and removed is true.
                    for (NotifyItem item : NotifyListenerServer.cachedNotifications) {
                        if (!item.checked) {
                            list.add(item);
                            continue;
                        }
                        removed = true;
                    }
                    if (removed) {
                        // The shared cache is replaced only when something was removed, so it
                        // keeps the same list object otherwise.
                        NotifyListenerServer.cachedNotifications = list;
                    }
                    if (removed) {
                        remaining = NotifyListenerServer.cachedNotifications;
                    } else {
                        remaining = null;
                    }
                } else {
                    remaining = null;
                }
                if (remaining != null) {
                    activity.items = remaining;
                    NotifyCleanAdapter adapter = activity.getAdapter();
                    List<NotifyItem> notifyList = activity.items;
                    // The adapter's current list is emptied before it is swapped for the filtered
                    // one.
                    adapter.notifications.clear();
                    adapter.notifications = notifyList;
                    adapter.notifyDataSetChanged();
                    activity.updateSelectedCount();
                    // When the manager service is running, it gets the adapter's new item count
                    // through showNotification.
                    NotifyManagerService service = NotifyManagerService.Companion.getInstance();
                    if (service != null) {
                        service.showNotification(null, activity.getAdapter().notifications.size());
                    }
                }
                break;
            }
            case 3: {
                NotifyGuideActivity activity = (NotifyGuideActivity) host;
                // The dialog's confirm goes to NotifyGuideListener, which checks notification
                // access before opening the notification screen.
                new NotifyGuideDialog("open_notification", new NotifyGuideListener(activity))
                        .show(activity.getSupportFragmentManager(), "");
                break;
            }
            default: {
                Activity activity = (BaseActivity) host;
                activity.finish();
            }
        }
    }
}
