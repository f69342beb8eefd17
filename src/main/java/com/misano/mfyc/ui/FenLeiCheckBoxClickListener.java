/*
 * Keeps at most one checked box in each of the category screen's three filter groups: category,
 * size and style. A click maps the view id to its group's case id, unchecks the group's previous
 * box, records the clicked box, and stores its tag as the filter value or an empty string.
 * FenLeiLoadTask later reads these filter values.
 */
package com.misano.mfyc.ui;

import android.view.View;
import android.widget.CheckBox;

import com.misano.mfyc.R;
import com.misano.mfyc.common.Logger;

/**
 * "分类" 页面筛选项 多选按钮点击事件
 */
class FenLeiCheckBoxClickListener implements View.OnClickListener {

    final FenLeiActivity activity;

    FenLeiCheckBoxClickListener(FenLeiActivity fenLeiActivity) {
        this.activity = fenLeiActivity;
    }

    /** The drawer's checkboxes (FenLeiActivity): categories, sizes, styles. */
    private static final int[] VIEW_IDS = {R.id.check1, R.id.check2, R.id.check3, R.id.check4, R.id.check5,
            R.id.check6, R.id.checkThird1, R.id.checkThird2, R.id.checkThird3, R.id.check4_1, R.id.check4_2,
            R.id.check4_3, R.id.checkFilter_1, R.id.checkFilter_2, R.id.checkFilter_3, R.id.checkFilter_4,
            R.id.checkFilter_5, R.id.checkFilter_6, R.id.checkSort_1, R.id.checkSort_2, R.id.checkSort_3,
            R.id.checkSort_4, R.id.checkSort_5, R.id.checkSort_6};

    /** The case of each of them below, in the same order. */
    private static final int[] CASE_IDS = {R.id.noneCheck, R.id.colthCheck, R.id.shoesCheck,
            R.id.accessoriesCheck, R.id.bagCheck, R.id.digitalCheck, R.id.maleCheck, R.id.femaleCheck,
            R.id.unisexCheck, R.id.childCheck, R.id.oldCheck, R.id.otherCheck, R.id.CM38Check, R.id.CM40Check,
            R.id.CM42Check, R.id.CM44Check, R.id.CMS1Check, R.id.CMM1Check, R.id.refeshCheck,
            R.id.newcomerCheck, R.id.freeTryCheck, R.id.activeCheck1, R.id.giftCheck, R.id.otherSortCheck};

    /**
     * A linear search that returns the CASE_IDS entry at the same index as the clicked id. For
     * example, R.id.checkThird1 sits at index 6 and maps to R.id.maleCheck, the seventh case id.
     */
    private static int caseId(int viewId) {
        for (int i = 0; i < VIEW_IDS.length; i++) {
            if (VIEW_IDS[i] == viewId) {
                return CASE_IDS[i];
            }
        }
        // An id in neither table comes back unchanged, so it is handled only if it is itself a
        // case label; otherwise no case matches and the click is ignored.
        return viewId;
    }

    @Override
    public void onClick(View v) {
        switch (caseId(v.getId())) {
            case R.id.noneCheck:
            case R.id.colthCheck:
            case R.id.shoesCheck:
            case R.id.accessoriesCheck:
            case R.id.bagCheck:
            case R.id.digitalCheck:
            case R.id.maleCheck:
            case R.id.femaleCheck:
            case R.id.unisexCheck:
            case R.id.childCheck:
            case R.id.oldCheck:
            case R.id.otherCheck:
                // Unchecking the group's previous box makes the boxes act like a radio group that
                // can also be cleared. The v comparison skips this when the same box is clicked
                // again, because its own toggle already holds the new state.
                if (activity.categoryCheck != null && activity.categoryCheck != v) {
                    activity.categoryCheck.setChecked(false);
                }
                activity.categoryCheck = (CheckBox) v;
                // By the time the listener runs, the click has already toggled the box, so
                // isChecked is its new state. The tag must be a String, or the cast throws.
                if (activity.categoryCheck.isChecked()) {
                    activity.category = (String) activity.categoryCheck.getTag();
                } else {
                    activity.category = "";
                }
                Logger.logMessage("----------类型=" + activity.category);
                System.out.println();
                break;

            case R.id.CM38Check:
            case R.id.CM40Check:
            case R.id.CM42Check:
            case R.id.CM44Check:
            case R.id.CMS1Check:
            case R.id.CMM1Check:
                // Sizes follow the same one-per-group rule, tracked in sizeCheck and size.
                if (activity.sizeCheck != null && activity.sizeCheck != v) {
                    activity.sizeCheck.setChecked(false);
                }
                activity.sizeCheck = (CheckBox) v;
                if (activity.sizeCheck.isChecked()) {
                    activity.size = (String) activity.sizeCheck.getTag();
                } else {
                    activity.size = "";
                }
                Logger.logMessage("----------尺码=" + activity.size);
                break;

            case R.id.refeshCheck:
            case R.id.newcomerCheck:
            case R.id.freeTryCheck:
            case R.id.activeCheck1:
            case R.id.giftCheck:
            case R.id.otherSortCheck:
                // Styles follow the same rule, tracked in styleCheck and style.
                if (activity.styleCheck != null && activity.styleCheck != v) {
                    activity.styleCheck.setChecked(false);
                }
                activity.styleCheck = (CheckBox) v;
                if (activity.styleCheck.isChecked()) {
                    activity.style = (String) activity.styleCheck.getTag();
                } else {
                    activity.style = "";
                }
                Logger.logMessage("----------样式=" + activity.style);
                break;
        }
    }
}
