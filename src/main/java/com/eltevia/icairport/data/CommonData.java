package com.eltevia.icairport.data;

/**
 * One row of a plain list popup: its title.
 */
public class CommonData {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
