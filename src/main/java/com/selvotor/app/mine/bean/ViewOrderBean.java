/*
 * Plain data holder for one order as shown in a view: ids, a state name, fee and price amounts,
 * text bodies and date strings, each read and written with no checks.
 */
package com.selvotor.app.mine.bean;

public class ViewOrderBean {
	int Id;
	int StateId;
	String StateName;
	/**
	 * TotalFee and GuidedPrice are ints, stored exactly as given with no conversion.
	 */
	int TotalFee;
	String Body;
	String BodyContent;
	/**
	 * Both date fields stay as the strings they were set to; nothing here parses them.
	 */
	String CheckDateStr;
	int DiscountId;
	String EndDateStr;
	int GuidedPrice;
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getStateId() {
		return StateId;
	}
	public void setStateId(int stateId) {
		StateId = stateId;
	}
	public String getStateName() {
		return StateName;
	}
	public void setStateName(String stateName) {
		StateName = stateName;
	}
	public int getTotalFee() {
		return TotalFee;
	}
	public void setTotalFee(int totalFee) {
		TotalFee = totalFee;
	}
	public String getBody() {
		return Body;
	}
	public void setBody(String body) {
		Body = body;
	}
	public String getBodyContent() {
		return BodyContent;
	}
	public void setBodyContent(String bodyContent) {
		BodyContent = bodyContent;
	}
	public String getCheckDateStr() {
		return CheckDateStr;
	}
	public void setCheckDateStr(String checkDateStr) {
		CheckDateStr = checkDateStr;
	}
	public int getDiscountId() {
		return DiscountId;
	}
	public void setDiscountId(int discountId) {
		DiscountId = discountId;
	}
	public String getEndDateStr() {
		return EndDateStr;
	}
	public void setEndDateStr(String endDateStr) {
		EndDateStr = endDateStr;
	}
	public int getGuidedPrice() {
		return GuidedPrice;
	}
	public void setGuidedPrice(int guidedPrice) {
		GuidedPrice = guidedPrice;
	}
	 
}
