/*
 * Reply model for projects: Data is a list of ViewDiscountClassBean rows, each carrying one more
 * integer, Lvl.
 */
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

	public class Project extends ViewDiscountClassBean {
		int Lvl;

		public int getLvl() {
			return Lvl;
		}

		public void setLvl(int lvl) {
			Lvl = lvl;
		}
	}
}
