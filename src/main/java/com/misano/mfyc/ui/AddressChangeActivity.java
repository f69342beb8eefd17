/*
 * Edits one address, new or existing, and saves it through a background task chosen by the From
 * extra. onCreate sets the title and button text from From. It fills the form from an Address
 * passed as a serializable extra, or starts a blank one tied to prefs.getTempNo(). The region
 * comes back from CitiesActivity in onActivityResult and the other fields are read from the text
 * boxes on submit. Only then are AddAddressTask or AddressUpdateTask started with this activity.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.util.ToastUtil;

/**
 * 新增/修改地址
 * 
 */
public class AddressChangeActivity extends BaseActivity {

	/**
	 * 控件列表
	 */
	private Button areaButton, submitButton;
	private EditText detailEdit, contactEdit, phoneEdit;

	/**
	 * 0.新增个人地址 1.新增送货地址 2.新增取货地址 3.修改个人地址 4.修改送货地址 5.修改取货地址
	 */
	private int from;

	/**
	 * 保存地址
	 */
	Address address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);

		// 绑定控件
		areaButton = (Button) findViewById(R.id.province);
		submitButton = (Button) findViewById(R.id.bottomsubmit);
		detailEdit = (EditText) findViewById(R.id.details);
		contactEdit = (EditText) findViewById(R.id.contact);
		phoneEdit = (EditText) findViewById(R.id.phonenumber);

		// Defaults to 0. Values outside 0–5 leave the layout's own title and button text, and a
		// submit then does nothing after validation.
		from = getIntent().getIntExtra("From", 0);
		switch (from) {
		case 0:
			setTitleText("新增地址");
			submitButton.setText("确认");
			break;
		case 1:
			setTitleText("新增选择送货地址");
			submitButton.setText("确认");
			break;
		case 2:
			setTitleText("新增选择取货地址");
			submitButton.setText("确认");
			break;
		case 3:
			setTitleText("修改地址");
			submitButton.setText("提交");
			break;
		case 4:
			setTitleText("修改选择送货地址");
			submitButton.setText("提交");
			break;
		case 5:
			setTitleText("修改选择取货地址");
			submitButton.setText("提交");
			break;
		default:
			break;
		}

		address = (Address) getIntent().getSerializableExtra("Address");
		// Null means the caller passed no Address, which is the adding case.
		if (address == null) {
			address = new Address();
			address.userId = prefs.getTempNo();
		} else {
			// The region is shown as province、city、area, for example A、B、C.
			areaButton.setText(address.province + "、" + address.city + "、"
					+ address.area);
			detailEdit.setText(address.address);
			contactEdit.setText(address.linkman);
			phoneEdit.setText(address.tel);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.province:
			Intent i = new Intent(this, CitiesActivity.class);
			// The province is always sent as 北京. For a new address, city and area are still null
			// here.
			i.putExtra("Provice", "北京");
			i.putExtra("City", address.city);
			i.putExtra("Area", address.area);
			startActivityForResult(i, 0);
			break;
		case R.id.bottomsubmit:
			// Region is required, and is set only by a passed Address or a RESULT_OK from the
			// picker.
			if (address.province == null || address.city == null) {
				ToastUtil.show(this, "地区不能为空");
				break;
			}

			// Each field is written into address before its check, so a failed later check leaves
			// the earlier fields already updated.
			address.address = detailEdit.getText().toString();
			if (address.address == null || "".equals(address.address)) {
				ToastUtil.show(this, "详细地址不能为空");
				break;
			}
			address.linkman = contactEdit.getText().toString();
			if (address.linkman == null || "".equals(address.linkman)) {
				ToastUtil.show(this, "联系人不能为空");
				break;
			}
			address.tel = phoneEdit.getText().toString();
			if (address.tel == null || "".equals(address.tel)) {
				ToastUtil.show(this, "联系电话不能为空");
				break;
			}
			// Only the length is checked: any 11 characters pass, while 10 or 12 are rejected.
			if (address.tel.length() != 11) {
				ToastUtil.show(this, "请填写正确的11位手机号码");
				break;
			}

			// From 0–2 creates and 3–5 updates; after validation any other From leaves the click
			// with no effect.
			switch (from) {
			case 0:
			case 1:
			case 2:
				new AddAddressTask(this).execute(new String[0]);
				return;
			case 3:
			case 4:
			case 5:
				new AddressUpdateTask(this).execute(new String[0]);
				return;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On a cancelled picker the previous region stays. On RESULT_OK all three parts are
		// replaced together.
		if (resultCode == RESULT_OK) {
			address.province = data.getStringExtra("Provice");
			address.city = data.getStringExtra("City");
			address.area = data.getStringExtra("Area");
			areaButton.setText(address.province + "、" + address.city + "、"
					+ address.area);
		}
	}

}
