/*
 * Reply model for adverts: Data holds a list, and each entry has an id, a title, an image id and a
 * link.
 */
package com.selvotor.app.events.bean;

import java.util.List;

public class AdvertBean {
	List<AdvertData> Data;

	public List<AdvertData> getData() {
		return Data;
	}

	public void setData(List<AdvertData> data) {
		Data = data;
	}

	/**
	 * Non-static inner class, so every AdvertData belongs to an enclosing AdvertBean instance.
	 */
	public class AdvertData {
		int Id;
		String Title;
		String ImgId;
		String Url;

		public int getId() {
			return Id;
		}

		public void setId(int id) {
			Id = id;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public String getImgId() {
			return ImgId;
		}

		public void setImgId(String imgId) {
			ImgId = imgId;
		}

		public String getUrl() {
			return Url;
		}

		public void setUrl(String url) {
			Url = url;
		}
	}
}
