/*
 * Generic mutable event payload that carries a result code and typed data, plus paging counts, a
 * points total, and api and event-name labels so subscribers can tell callbacks apart. Most
 * setters return this, so fields can be chained after construction, e.g. new MyEvents<T>(code,
 * data).setApi(api).setPage(1). The setters for code, data and points_total return void, so a
 * chain ends at them.
 */
package com.selvotor.commets;

public class MyEvents<T> {

	public Object oj;
	/**
	 * Stays -1 when built through the data-only or empty constructor, so an unset code can be told
	 * apart from 0.
	 */
	public int code = -1;
	public int type;
	public T data;

	public int points_total;

	/**
	 * Paging fields start at 0 until a setter or a direct field write changes them.
	 */
	public int count = 0;
	public int maxPage = 0;
	public int page = 0;
	public String Api = "NO Api";// 该事件对应的api，为了区别于多个回调事件
	public String eventsName = "no events";// 事件名

	private String gc;

	public MyEvents(int code, T data) {
		super();
		this.code = code;
		this.data = data;

	}

	public MyEvents(int code, T data, int points_total) {
		super();
		this.code = code;
		this.data = data;
		this.setPoints_total(points_total);
	}

	public MyEvents(T data) {
		this.data = data;

	}

	public MyEvents() {

	}

	public int getCode() {
		return code;
	}

	public MyEvents<T> setType(int type) {
		this.type = type;
		return this;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public MyEvents<T> setCount(int count) {
		this.count = count;
		return this;
	}

	public MyEvents<T> setMaxPage(int maxPage) {
		this.maxPage = maxPage;
		return this;
	}

	public MyEvents<T> setPage(int page) {
		this.page = page;
		return this;
	}

	public int getCount() {
		return count;
	}

	public int getMaxPage() {
		return maxPage;
	}

	public int getPage() {
		return page;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getApi() {
		return Api;
	}

	public MyEvents<T> setApi(String api) {
		Api = api;
		return this;
	}

	public String getEventsName() {
		return eventsName;
	}

	public MyEvents<T> setEventsName(String eventsName) {
		this.eventsName = eventsName;
		return this;
	}

	public Object getOj() {
		return oj;
	}

	public MyEvents<T> setOj(Object oj) {
		this.oj = oj;
		return this;
	}

	public int getType() {
		return type;
	}

	public int getPoints_total() {
		return points_total;
	}

	public void setPoints_total(int points_total) {
		this.points_total = points_total;
	}

	public MyEvents<T> setGc(String gc) {
		this.gc = gc;
		return this;
	}

	public String getGc() {
		return gc;
	}

}
