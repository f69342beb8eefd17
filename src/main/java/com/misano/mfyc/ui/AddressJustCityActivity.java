/*
 * Picks only a city and saves it as an address for prefs.getTempNo() through AddCityAddressTask.
 * Contact, phone and detail are preset to "", so the region returned from CitiesActivity is the
 * only thing filled in. The header button becomes 跳过, which closes the page without saving.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.util.ToastUtil;

/**
 * 地址选择 页面 只有城市
 * 
 */
public class AddressJustCityActivity extends BaseActivity {

	private Button cityButton;

	Address address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address__just_city);

		setTitleText("选择城市");

		cityButton = (Button) findViewById(R.id.province);
		Button tvHeadRight = (Button) findViewById(R.id.handbutton);
		tvHeadRight.setBackgroundColor(Color.TRANSPARENT);
		tvHeadRight.setText("跳过");
		tvHeadRight.setVisibility(View.VISIBLE);

		address = new Address();
		address.userId = prefs.getTempNo();
		// 设置不需要的信息
		address.linkman = "";
		address.tel = "";
		address.address = "";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.province:
			Intent i = new Intent(this, CitiesActivity.class);
			i.putExtra("Provice", "北京");
			i.putExtra("City", address.city);
			i.putExtra("Area", address.area);
			// Unlike AddressChangeActivity, the picker is also given JustBeiJing set to true.
			i.putExtra("JustBeiJing", true);
			startActivityForResult(i, 0);
			break;
		case R.id.bottomsubmit:
			// Submit stays blocked until the picker has returned RESULT_OK at least once, since
			// province and city start null.
			if (address.province == null || address.city == null) {
				ToastUtil.show(this, "地区不能为空");
				break;
			}

			new AddCityAddressTask(this).execute(new String[0]);
			break;
		case R.id.handbutton:
			// Skipping finishes without a result, so the caller gets RESULT_CANCELED.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			address.province = data.getStringExtra("Provice");
			address.city = data.getStringExtra("City");
			address.area = data.getStringExtra("Area");
			cityButton.setText(address.province + "、" + address.city + "、"
					+ address.area);
		}
	}

}
