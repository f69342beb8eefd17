package com.misano.mfyc.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseResponseTest {

	@Test
	public void onlyTheStringCode000000IsSuccess() {
		BaseResponse response = new BaseResponse();
		assertFalse(response.isSuccess());
		response.code = "000001";
		assertFalse(response.isSuccess());
		response.code = "000000";
		assertTrue(response.isSuccess());
	}
}
