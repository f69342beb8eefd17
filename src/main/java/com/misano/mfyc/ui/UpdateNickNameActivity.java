/*
 * Lets the user change their nickname: a click reads the text field, rejects an empty value with a
 * toast, and otherwise passes the name to UpdateNickNameTask, keeping a copy in the nickName
 * field.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.util.ToastUtil;

/**
 * 修改昵称
 * 
 *
 */
public class UpdateNickNameActivity extends BaseActivity{

	private EditText nickNameInput;
	
	String nickName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_nick_name_activity);
		
		setTitleText("修改昵称");

		nickNameInput = (EditText) findViewById(R.id.old_password_input);
	}
	
	
	@Override
	public void onClick(View view) {
		// Any click runs this; only the exact empty string is rejected, so a name made only of
		// spaces is accepted.
		nickName = nickNameInput.getText().toString();
		if( nickName == null || "".equals(nickName)){
			ToastUtil.show(this, "昵称不能为空");
			return;
		}

		// 异步提交新的昵称
		new UpdateNickNameTask(this).execute(new String[]{nickName});
		
	}
	
	
}
