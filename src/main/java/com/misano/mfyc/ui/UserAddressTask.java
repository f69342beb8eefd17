/*
 * Loads the user's saved addresses without a loading dialog and fills MFBStartActivity's contact
 * and address fields and views from the first entry. MagicBagConfirmTask later sends those same
 * fields with the order.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.PageResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;

class UserAddressTask extends AsyncTask<String, Void, PageResult> {
    final MFBStartActivity activity;

    UserAddressTask(MFBStartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected PageResult doInBackground(String... params) {
        String s = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/getUserAddress.do",
                RequestBuilder.userIdRaw(activity.prefs.getTempNo()));
        return ResponseParser.parseAddressList(s);
    }

    @Override
    protected void onPostExecute(PageResult pageResult) {
        if (pageResult == null) {
            ToastUtil.showNetworkError(activity);
        } else if(!pageResult.isSuccess()) {
            ToastUtil.show(activity, pageResult.message);
        } else if(pageResult.items != null && pageResult.items.size() > 0) {
            // Only the first address is used; any others on the page are ignored.
            Address address = (Address)pageResult.items.get(0);
            activity.contactName = address.linkman;
            activity.contactPhone = address.tel;
            // The parts are joined by single spaces: province "Zhejiang", city "Hangzhou", area
            // "Xihu" and address "1 Lake Rd" give "Zhejiang Hangzhou Xihu 1 Lake Rd".
            activity.addressDetail = address.province + " " + address.city + " " + address.area + " " + address.address;

            activity.contactNameView.setText(activity.contactName);
            activity.contactPhoneView.setText(activity.contactPhone);
            activity.addressView.setText(activity.addressDetail);
        } else {
            // With no saved address the contact fields keep their old values, and only the address
            // view shows a prompt.
            activity.addressView.setText("请点击“修改”添加收货地址");
        }
    }
}
