/*
 * Bust, waist and hip measurements as strings, carried in the reply envelope.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

/**
 * 服装测试 实体对象封装
 */
public class DressTest extends BaseResponse implements Serializable {
    public String bust;
    public String waist;
    public String hip;


	@Override
	public String toString() {
		// Printed under labels A, B and C.
		return "DressTest [A=" + bust + ", B=" + waist + ", C=" + hip + "]";
	}
}
