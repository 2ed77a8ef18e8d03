package com.selvotor.app.publish.bean;

import java.util.List;

public class ProjectBean {
	List<Project> Data;

	public List<Project> getData() {
		return Data;
	}

	public void setData(List<Project> data) {
		Data = data;
	}

	public class Project {
		int Id;
		String ClassName;
		int Lvl;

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

		public int getLvl() {
			return Lvl;
		}

		public void setLvl(int lvl) {
			Lvl = lvl;
		}
	}
}
