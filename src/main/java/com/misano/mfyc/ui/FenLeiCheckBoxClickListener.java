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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                if (activity.checkAll != null && activity.checkAll != v) {
                    activity.checkAll.setChecked(false);
                }
                activity.checkAll = (CheckBox) v;
                if (activity.checkAll.isChecked()) {
                    activity.category = (String) activity.checkAll.getTag();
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
                if (activity.checkThird != null && activity.checkThird != v) {
                    activity.checkThird.setChecked(false);
                }
                activity.checkThird = (CheckBox) v;
                if (activity.checkThird.isChecked()) {
                    activity.keyword = (String) activity.checkThird.getTag();
                } else {
                    activity.keyword = "";
                }
                Logger.logMessage("----------尺码=" + activity.keyword);
                break;

            case R.id.refeshCheck:
            case R.id.newcomerCheck:
            case R.id.freeTryCheck:
            case R.id.activeCheck1:
            case R.id.giftCheck:
            case R.id.otherSortCheck:
                if (activity.checkSecond != null && activity.checkSecond != v) {
                    activity.checkSecond.setChecked(false);
                }
                activity.checkSecond = (CheckBox) v;
                if (activity.checkSecond.isChecked()) {
                    activity.sortKey = (String) activity.checkSecond.getTag();
                } else {
                    activity.sortKey = "";
                }
                Logger.logMessage("----------样式=" + activity.sortKey);
                break;
        }
    }
}
