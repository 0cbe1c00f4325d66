package com.dorvatec.list;

import java.io.Serializable;

/**
 * Serializable so a verse can be passed as an Intent extra to the detail screen.
 */
public class Verse implements Serializable {
	
	@com.google.a.a.b(a="sunder_id")
	public String verseId;
	@com.google.a.a.b(a="sunder_desc")
	public String description;
	@com.google.a.a.b(a="sunder_title")
	public String title;
	

}
