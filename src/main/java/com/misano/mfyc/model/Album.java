/*
 * Holds an album's id, title, cover, description, creation time and a raw list of images.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Album implements Serializable {

	public String id;
	public String title;
	public String cover;
	public String description;
	public String createTime;
	public ArrayList images;

}
