/*
 * Pushed message with a title and a description; Gson fills the two fields by name.
 */
package com.selvotor.baidu.push.bean;

/**
 * A pushed message, parsed from the push service's JSON message string.
 */
public class Message {
	String title;
	String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
