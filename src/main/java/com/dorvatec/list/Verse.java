/*
 * Serializable verse record whose three string fields Gson fills from the sunder_id, sunder_desc
 * and sunder_title keys of the database JSON.
 */
package com.dorvatec.list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Verse implements Serializable {
	
	@SerializedName("sunder_id")
	public String verseId;
	@SerializedName("sunder_desc")
	public String description;
	@SerializedName("sunder_title")
	public String title;
	

}
