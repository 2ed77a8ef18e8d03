/*
 * Holds a page of records under Data. TakeData carries the page counters and a list of
 * TakePagedList entries. Each entry mirrors the fields of TakeDetailsBean.TakeDetailsData: state,
 * body, date strings, complaint state and ids, prices and fees, and nested discount and Br user
 * views. Unlike TakeDetailsData, it keeps DiscountId as a String. The classes carry no logic;
 * getters and setters store and return references, so the list and nested views are shared with
 * the caller.
 */
package com.selvotor.app.mine.bean;

import com.selvotor.app.publish.bean.ViewDiscountBean;
import com.selvotor.app.publish.bean.ViewUserInfoBrBean;

import java.util.List;

/**
 * Only Data is held; getData().getPagedList() throws a NullPointerException if Data was never set.
 */
public class TakeRecordBean {
    TakeData Data;

    public TakeData getData() {
        return Data;
    }

    public void setData(TakeData data) {
        Data = data;
    }

    /**
     * Non-static inner class, so instances need an enclosing TakeRecordBean.
     */
    public class TakeData{

        /**
         * The counters are stored as given; nothing ties TotalItemCount to the size of PagedList,
         * so a list of 10 entries can sit beside any total.
         */
        int PagedCount;
        int TotalItemCount;
        List<TakePagedList> PagedList;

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

        public List<TakePagedList> getPagedList() {
            return PagedList;
        }

        /**
         * Stores the caller's list itself, so later additions to that list show up through
         * getPagedList().
         */
        public void setPagedList(List<TakePagedList> pagedList) {
            PagedList = pagedList;
        }

        /**
         * Inner class of TakeData, so each entry needs a TakeData instance to be built.
         */
        public class TakePagedList{

            int Id;
            /**
             * StateId and StateName are set apart and are not kept in step with each other.
             */
            int StateId;
            String StateName;
            String BodyContent;
            /**
             * Dates are preformatted strings; comparing them as times needs parsing first.
             */
            String EndDateStr;
            String Body;
            String FinishtDateStr;

            String ComplaintStateName;
            String PreDateTimeStr;
            String CheckDateStr;

            /**
             * Unset ComplaintStateId and ComplaintId read 0, the same as an explicit 0.
             */
            int ComplaintStateId;
            int ComplaintId;

            /**
             * The fee fields are independent ints; TotalFeeYuan is not derived from TotalFee here.
             */
            int GuidedPrice;
            int TotalFee;
            int TotalFeeYuan;

            /**
             * DiscountId is a String here but an int in TakeDetailsData. Moving a value from this
             * entry to that bean needs Integer.parseInt, and the other way needs String.valueOf.
             */
            String DiscountId;
            /**
             * ViewDiscount is held apart from DiscountId; setting one leaves the other as it was.
             */
            ViewDiscountBean ViewDiscount;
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

            public String getDiscountId() {
                return DiscountId;
            }

            public void setDiscountId(String discountId) {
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



}
