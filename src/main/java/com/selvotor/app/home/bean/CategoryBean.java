package com.selvotor.app.home.bean;

import java.util.List;

public class CategoryBean {
	List<CategoryProject> Data;

	public List<CategoryProject> getData() {
		return Data;
	}

	public void setData(List<CategoryProject> data) {
		Data = data;
	}

	public class CategoryProject {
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
}
