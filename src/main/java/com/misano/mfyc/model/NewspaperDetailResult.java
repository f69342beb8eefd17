/*
 * Reply envelope with one Newspaper, a shareUrl string and a raw items list.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewspaperDetailResult extends BaseResponse implements Serializable {
	
	public Newspaper newspaper;//当前的资讯
	public String shareUrl;
	public ArrayList items;
	
	

}
