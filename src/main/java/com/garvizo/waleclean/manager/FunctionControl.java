/*
 * Defines the fixed set of cleaning functions the app offers, and the resource IDs each one uses
 * for its icon, texts, colour, backgrounds and dialogs. Each CONTROLS constant carries a numeric
 * id. Other code switches on that id and builds preference keys from it, so the id is what ties a
 * constant to its screen and its stored state. homeFunctions holds four of the five constants in a
 * fixed order and leaves out NOTIFY_MANAGER, and INSTANCE is a shared instance of the outer class.
 */
package com.garvizo.waleclean.manager;

import com.garvizo.waleclean.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class FunctionControl {

    public static final FunctionControl INSTANCE = new FunctionControl();

    /**
     * Mutable list built from a fixed array, in the order PHONE_BOOST, JUNK_FILES, POWER_SAVING,
     * CPU_COOL. This differs from the enum's declaration order, and NOTIFY_MANAGER is not
     * included. Because the list is a shared static, every reader sees any additions or removals
     * made at runtime.
     */
    public static final ArrayList<CONTROLS> homeFunctions =
            new ArrayList<>(Arrays.asList(new CONTROLS[]{
                    CONTROLS.PHONE_BOOST,
                    CONTROLS.JUNK_FILES,
                    CONTROLS.POWER_SAVING,
                    CONTROLS.CPU_COOL
            }));

    /**
     * Enum constants are Serializable, so a constant can be passed whole as an Intent extra, as
     * the notification bar receiver does under function_clean.
     */
    public enum CONTROLS {
        /**
         * Arguments are positional and follow the constructor order, not the field order below:
         * id, icon, title, description, background, color, action, titleResult, doneImg, dialogBg,
         * boostBg, dialogTitle, dialogDetail, dialogBtn, suggestBg. Ids 1 to 5 must stay unique
         * and unchanged, because the receiver dispatches on them and preference keys such as
         * func_last_use_time_3 embed them.
         */
        JUNK_FILES(1, R.mipmap.ic_clean, R.string.title_junk, R.string.detail_junk, R.mipmap.ic_launcher, R.color.colorPrimary, R.string.action_junk, R.string.result_junk, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.string.dialog_title_junk, R.string.dialog_detail_junk, R.string.action_junk, R.mipmap.ic_launcher),
        CPU_COOL(2, R.mipmap.ic_cpu, R.string.title_cool, R.string.detail_cool, R.mipmap.ic_launcher, R.color.colorPrimary, R.string.action_cool, R.string.result_cool, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.string.dialog_title_cool, R.string.dialog_detail_cool, R.string.action_cool, R.mipmap.ic_launcher),
        PHONE_BOOST(3, R.mipmap.ic_boost, R.string.title_boost, R.string.detail_boost, R.mipmap.ic_launcher, R.color.colorPrimary, R.string.action_boost, R.string.result_boost, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.string.dialog_title_boost, R.string.dialog_detail_boost, R.string.action_boost, R.mipmap.ic_launcher),
        POWER_SAVING(4, R.mipmap.ic_power, R.string.title_battery, R.string.detail_battery, R.mipmap.ic_launcher, R.color.colorPrimary, R.string.action_battery, R.string.result_battery, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.string.dialog_title_battery, R.string.dialog_detail_battery, R.string.action_battery, R.mipmap.ic_launcher),
        NOTIFY_MANAGER(5, R.mipmap.ic_notic, R.string.title_notify, R.string.detail_notify, R.mipmap.ic_launcher, R.color.colorPrimary, R.string.action_junk, R.string.title_notify, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.string.title_notify, R.string.title_notify, R.string.action_junk, R.mipmap.ic_launcher);

        private final int action;
        private final int background;
        private final int boostBg;
        private final int color;
        private final int description;
        private final int dialogBg;
        private final int dialogBtn;
        private final int dialogDetail;
        private final int dialogTitle;
        private final int doneImg;
        private final int icon;
        /**
         * Numeric key for the constant; changing it breaks the switch in the notification bar
         * receiver and detaches values already saved under per-function preference keys.
         */
        private final int id;
        private final int suggestBg;
        private final int title;
        private final int titleResult;

        CONTROLS(int id, int icon, int title, int description, int background, int color, int action, int titleResult, int doneImg, int dialogBg, int boostBg, int dialogTitle, int dialogDetail, int dialogBtn, int suggestBg) {
            this.id = id;
            this.icon = icon;
            this.title = title;
            this.description = description;
            this.background = background;
            this.color = color;
            this.action = action;
            this.titleResult = titleResult;
            this.doneImg = doneImg;
            this.dialogBg = dialogBg;
            this.boostBg = boostBg;
            this.dialogTitle = dialogTitle;
            this.dialogDetail = dialogDetail;
            this.dialogBtn = dialogBtn;
            this.suggestBg = suggestBg;
        }

        public final int getAction() {
            return this.action;
        }

        public final int getBackground() {
            return this.background;
        }

        public final int getBoostBg() {
            return this.boostBg;
        }

        public final int getColor() {
            return this.color;
        }

        public final int getDescription() {
            return this.description;
        }

        public final int getDialogBg() {
            return this.dialogBg;
        }

        public final int getDialogBtn() {
            return this.dialogBtn;
        }

        public final int getDialogDetail() {
            return this.dialogDetail;
        }

        public final int getDialogTitle() {
            return this.dialogTitle;
        }

        public final int getDoneImg() {
            return this.doneImg;
        }

        public final int getIcon() {
            return this.icon;
        }

        public final int getId() {
            return this.id;
        }

        public final int getSuggestBg() {
            return this.suggestBg;
        }

        public final int getTitle() {
            return this.title;
        }

        public final int getTitleResult() {
            return this.titleResult;
        }
    }

}
