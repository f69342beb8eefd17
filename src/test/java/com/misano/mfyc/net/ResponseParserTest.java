/*
 * Checks ResponseParser on the reply envelope: code "000000" is success carrying its result, any
 * other code is failure carrying its message, null or empty input gives null, non-JSON gives a
 * response that is not success while parseConfigItem gives null for it, and parseMagicValues takes
 * totalCount as given rather than counting dataList.
 */
package com.misano.mfyc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.misano.mfyc.model.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The reply envelope {"body":{"code":...,"message":...,"result":...}}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseParserTest {

	@Test
	public void code000000IsSuccessWithItsResult() {
		BaseResponse r = ResponseParser.parseBaseResponse(
				"{\"body\":{\"code\":\"000000\",\"message\":\"\",\"result\":\"42\"}}");
		assertTrue(r.isSuccess());
		assertEquals("42", r.result);
	}

	@Test
	public void otherCodeIsFailureWithItsMessage() {
		BaseResponse r = ResponseParser.parseBaseResponse(
				"{\"body\":{\"code\":\"100001\",\"message\":\"密码错误\",\"result\":\"\"}}");
		assertFalse(r.isSuccess());
		assertEquals("密码错误", r.message);
	}

	@Test
	public void noReplyIsNullAndGarbageIsNoSuccess() {
		assertNull(ResponseParser.parseBaseResponse(null));
		assertNull(ResponseParser.parseBaseResponse(""));
		assertFalse(ResponseParser.parseBaseResponse("<html>").isSuccess());
		// parsers that need the body give null for garbage
		assertNull(ResponseParser.parseConfigItem("<html>"));
	}

	@Test
	public void magicValueListKeepsTheServersTotal() {
		// totalCount 12 with an empty dataList gives 12, not 0.
		assertEquals(12, ResponseParser.parseMagicValues(
				"{\"body\":{\"code\":\"000000\",\"result\":{\"totalCount\":12,\"dataList\":[]}}}").total);
	}
}
