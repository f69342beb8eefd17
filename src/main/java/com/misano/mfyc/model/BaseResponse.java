/*
 * Reply envelope of code, message and result that subclasses inherit, plus a success test.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    
	/**
	 * 服务端的错误代码，000000为成功。
	 */
	public String code;
	
	/**
	 * 如果是失败，服务端返回的文字错误信息。如果是成功，有时候返回一些消息。
	 */
	public String message;
	
	/**
	 * 如果有查询结果，服务端返回的数据主体信息。
	 */
	public String result;
	
	public boolean isSuccess() {
		// Calling equals on the literal returns false for a null code instead of throwing.
		return "000000".equals(code);
	}

	@Override
	public String toString() {
		return "BodyZ [codeZ=" + code + ", messageZ=" + message + ", resultZ=" + result + "]";
	}
	
	
}
