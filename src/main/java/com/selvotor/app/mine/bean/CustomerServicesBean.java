/*
 * Reply model for the customer service account, whose fields come entirely from
 * ViewUserInfoBrBean.
 */
package com.selvotor.app.mine.bean;

import com.selvotor.app.publish.bean.ViewUserInfoBrBean;

public class CustomerServicesBean {
	CustomerServicesData Data;

	public CustomerServicesData getData() {
		return Data;
	}

	public void setData(CustomerServicesData data) {
		Data = data;
	}

	// The service account, a user like the patients (OpenId, Nickname, ImgId).
	public class CustomerServicesData extends ViewUserInfoBrBean {
	}
}
