/*
 * Holds one page of news items as read from a server reply: EventsBean wraps one EventsData, which
 * carries the page count, the total item count and the list of PagedListEventBean entries. The
 * capitalised field names stay as they are because EventsMode builds this class with
 * response.model and then reads getData().getTotalItemCount().
 */
package com.selvotor.app.events.bean;

import java.util.List;

/**
 * <p>
 * 资讯实体类
 */
public class EventsBean {
	EventsData Data;

	public EventsData getData() {
		return Data;
	}

	public void setData(EventsData data) {
		Data = data;
	}

	/**
	 * EventsData is a non-static inner class, so each instance holds a reference to an enclosing
	 * EventsBean and cannot be created without one.
	 */
	public class EventsData {
		int PagedCount;
		/**
		 * EventsMode posts this value as the event count for the whole result set, not just this
		 * page.
		 */
		int TotalItemCount;
		/**
		 * Stays null until set, so callers reading it must handle a missing list.
		 */
		List<PagedListEventBean> PagedList;

		public List<PagedListEventBean> getPagedList() {
			return PagedList;
		}

		public void setPagedList(List<PagedListEventBean> pagedList) {
			PagedList = pagedList;
		}

		public int getPagedCount() {
			return PagedCount;
		}

		public void setPagedCount(int pagedCount) {
			PagedCount = pagedCount;
		}

		public int getTotalItemCount() {
			return TotalItemCount;
		}

		public void setTotalItemCount(int totalItemCount) {
			TotalItemCount = totalItemCount;
		}

		/**
		 * PagedListEventBean is also a non-static inner class, bound to an enclosing EventsData.
		 */
		public class PagedListEventBean {

			int Id;
			String Title;
			String Context;
			String CheckDateStr;
			String Url;
			String ImgId;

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

			public String getContext() {
				return Context;
			}

			public void setContext(String context) {
				Context = context;
			}

			public String getCheckDateStr() {
				return CheckDateStr;
			}

			public void setCheckDateStr(String checkDateStr) {
				CheckDateStr = checkDateStr;
			}

			public String getUrl() {
				return Url;
			}

			public void setUrl(String url) {
				Url = url;
			}

			public String getImgId() {
				return ImgId;
			}

			public void setImgId(String imgId) {
				ImgId = imgId;
			}

		}

	}

}
