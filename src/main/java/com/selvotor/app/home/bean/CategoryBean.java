/*
 * Reply model for categories: Data is a list whose rows hold only the Id and ClassName inherited
 * from ViewDiscountClassBean.
 */
package com.selvotor.app.home.bean;

import com.selvotor.app.publish.bean.ViewDiscountClassBean;

import java.util.List;

public class CategoryBean {
	List<CategoryProject> Data;

	public List<CategoryProject> getData() {
		return Data;
	}

	public void setData(List<CategoryProject> data) {
		Data = data;
	}

	// The DiscountClass row, as in ViewDiscountClassBean.
	public class CategoryProject extends ViewDiscountClassBean {
	}
}
