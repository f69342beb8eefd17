/*
 * Collects free-text feedback: onClick reads the input into feedbackText and starts a
 * SubmitFeedbackTask with this activity when it is non-empty, otherwise shows a toast.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.util.ToastUtil;

/**
 * 意见反馈
 * 
 */
public class FeedbackActivity extends BaseActivity {

	String feedbackText;

	private EditText feedbackInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_09);
		setTitleText("意见反馈");

		feedbackInput = (EditText) findViewById(R.id.edit1);
	}

	@Override
	public void onClick(View v) {
		// Kept in a field, because execute below receives an empty array and the text is not
		// passed as a task argument.
		feedbackText = feedbackInput.getText().toString();
		if (feedbackText == null || "".equals(feedbackText)) {
			ToastUtil.show(this, "请输入反馈内容");
		} else {
			SubmitFeedbackTask task = new SubmitFeedbackTask(this);
			task.execute(new String[] {});
		}
	}
}
