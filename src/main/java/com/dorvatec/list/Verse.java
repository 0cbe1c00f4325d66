package com.dorvatec.list;

import java.io.Serializable;

/**
 * Serializable so a verse can be passed as an Intent extra to the detail screen.
 */
public class Verse implements Serializable {
	
	@com.google.gson.annotations.SerializedName("sunder_id")
	public String verseId;
	@com.google.gson.annotations.SerializedName("sunder_desc")
	public String description;
	@com.google.gson.annotations.SerializedName("sunder_title")
	public String title;
	

}
