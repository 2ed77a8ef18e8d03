/*
 * Id and class name of a discount class row, the base of CategoryProject and ProjectBean.Project.
 */
package com.selvotor.app.publish.bean;

public class ViewDiscountClassBean {
	int Id;
	String ClassName;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}
}
