/*
 * Reply envelope carrying one raw HashMap whose key and value types are undeclared.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 简单Map型数据结果。
 */
public class MapResult extends BaseResponse implements Serializable {

	public HashMap data;

}
