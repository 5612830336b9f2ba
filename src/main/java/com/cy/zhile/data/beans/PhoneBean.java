/*
 * Two private String fields with plain accessors; message_unread_count is text, so callers must
 * parse it to use it as a number.
 */
package com.cy.zhile.data.beans;

public class PhoneBean {

	private String message_unread_count;
	private String contact;

	public String getMessage_unread_count() {
		return message_unread_count;
	}

	public void setMessage_unread_count(String message_unread_count) {
		this.message_unread_count = message_unread_count;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}
