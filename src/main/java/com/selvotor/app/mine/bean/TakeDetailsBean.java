/*
 * Holds the detail of one record under Data. TakeDetailsData carries a state id and name, body
 * text, several dates as preformatted strings, complaint state and ids, a discount id, a guided
 * price and two fee amounts, plus nested discount and Br user views. It is a flat holder: each
 * getter returns its field and each setter overwrites it, with no validation or cross-field rules.
 * Unlike the list entries in TakeRecordBean, DiscountId here is an int.
 */
package com.selvotor.app.mine.bean;

import com.selvotor.app.publish.bean.ViewDiscountBean;
import com.selvotor.app.publish.bean.ViewUserInfoBrBean;

public class TakeDetailsBean {
    TakeDetailsData Data;

    public TakeDetailsData getData() {
        return Data;
    }

    /**
     * Replaces the payload reference outright; passing null clears it.
     */
    public void setData(TakeDetailsData data){
        Data=data;
    }

    /**
     * Non-static inner class, so it is built through an enclosing TakeDetailsBean instance.
     */
    public class TakeDetailsData {

        int Id;
        /**
         * StateId and StateName are set independently; nothing keeps the name in step with the id.
         */
        int StateId;
        String StateName;
        String BodyContent;
        /**
         * All date fields here are strings, so ordering or arithmetic on them needs parsing first.
         */
        String EndDateStr;
        String Body;
        /**
         * FinishtDateStr is spelt as it stands, and its getter and setter use the same spelling.
         */
        String FinishtDateStr;


        String ComplaintStateName;
        String PreDateTimeStr;
        String CheckDateStr;


        /**
         * ComplaintStateId and ComplaintId default to 0 when unset, which cannot be told apart
         * from an explicit 0.
         */
        int ComplaintStateId;
        int ComplaintId;
        /**
         * DiscountId is stored apart from ViewDiscount; setting one leaves the other unchanged.
         */
        int DiscountId;
        /**
         * GuidedPrice, TotalFee and TotalFeeYuan are independent ints. TotalFeeYuan is not
         * computed from TotalFee here, so both must be set.
         */
        int GuidedPrice;
        int TotalFee;
        int TotalFeeYuan;


        ViewDiscountBean ViewDiscount;
        /**
         * ViewDiscountBean and ViewUserInfoBrBean come from the publish package.
         */
        ViewUserInfoBrBean ViewUserInfoBr;


        public String getPreDateTimeStr() {
            return PreDateTimeStr;
        }

        public void setPreDateTimeStr(String preDateTimeStr) {
            PreDateTimeStr = preDateTimeStr;
        }

        public ViewUserInfoBrBean getViewUserInfoBr() {
            return ViewUserInfoBr;
        }

        public void setViewUserInfoBr(ViewUserInfoBrBean viewUserInfoBr) {
            ViewUserInfoBr = viewUserInfoBr;
        }

        public ViewDiscountBean getViewDiscount() {
            return ViewDiscount;
        }

        public void setViewDiscount(ViewDiscountBean viewDiscount) {
            ViewDiscount = viewDiscount;
        }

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

        public int getComplaintStateId() {
            return ComplaintStateId;
        }

        public void setComplaintStateId(int complaintStateId) {
            ComplaintStateId = complaintStateId;
        }

        public String getComplaintStateName() {
            return ComplaintStateName;
        }

        public void setComplaintStateName(String complaintStateName) {
            ComplaintStateName = complaintStateName;
        }

        public int getTotalFee() {
            return TotalFee;
        }

        public void setTotalFee(int totalFee) {
            TotalFee = totalFee;
        }

        public int getTotalFeeYuan() {
            return TotalFeeYuan;
        }

        public void setTotalFeeYuan(int totalFeeYuan) {
            TotalFeeYuan = totalFeeYuan;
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

        public String getFinishtDateStr() {
            return FinishtDateStr;
        }

        public void setFinishtDateStr(String finishtDateStr) {
            FinishtDateStr = finishtDateStr;
        }

        public int getGuidedPrice() {
            return GuidedPrice;
        }

        public void setGuidedPrice(int guidedPrice) {
            GuidedPrice = guidedPrice;
        }

        public int getComplaintId() {
            return ComplaintId;
        }

        public void setComplaintId(int complaintId) {
            ComplaintId = complaintId;
        }
    }
}
