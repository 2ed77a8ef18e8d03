/*
 * Login reply model whose Data is the User object itself.
 */
package com.selvotor.app.mine.bean;

public class LoginBean {
	User Data;

	public User getData() {
		return Data;
	}

	public void setData(User data) {
		Data = data;
	}
}
