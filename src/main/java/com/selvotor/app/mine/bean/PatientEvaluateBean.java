/*
 * Holds a page of patient evaluations under Data. PatientEvaluateData carries the page counters
 * and a list of PatientEvaluatePagedList entries. Each entry keeps a rank, text and date, the ids
 * of the Ys user, Br user and order, and the matching nested view beans. Getters and setters only
 * store and return references, so nested beans and the list are shared with the caller.
 */
package com.selvotor.app.mine.bean;

import com.selvotor.app.publish.bean.ViewUserInfoBrBean;

import java.util.List;

public class PatientEvaluateBean {
    PatientEvaluateData Data;

    public PatientEvaluateData getData() {
        return Data;
    }

    public void setData(PatientEvaluateData data) {
        Data = data;
    }

    /**
     * Non-static inner class, created through an enclosing PatientEvaluateBean instance.
     */
    public class PatientEvaluateData{
        int PagedCount;
        int TotalItemCount;
        List<PatientEvaluatePagedList> PagedList;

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

        public List<PatientEvaluatePagedList> getPagedList() {
            return PagedList;
        }

        public void setPagedList(List<PatientEvaluatePagedList> pagedList) {
            PagedList = pagedList;
        }

        /**
         * Each entry is a non-static inner class of PatientEvaluateData, so building one needs a
         * data instance first.
         */
        public class PatientEvaluatePagedList{
            int Id;
            /**
             * CheckDate here is a plain string, named without the Str suffix the other beans use.
             */
            String CheckDate;
            String Content;
            /**
             * Rank is an unbounded int; nothing here limits it to a scale, and an unset rank reads
             * 0.
             */
            int Rank;
            /**
             * The three id fields are stored apart from the nested views below. Setting
             * ViewUserInfoYs does not update UserInfoYsId, so the two can differ.
             */
            int UserInfoYsId;
            int UserInfoBrId;
            int OrderId;
            /**
             * ViewUserInfoBrBean comes from the publish package, while the order and Ys views are
             * from this package.
             */
            ViewUserInfoBrBean ViewUserInfoBr;
            ViewOrderBean ViewOrder;
            ViewUserInfoYsBean ViewUserInfoYs;


            public ViewUserInfoYsBean getViewUserInfoYs() {
                return ViewUserInfoYs;
            }

            public void setViewUserInfoYs(ViewUserInfoYsBean viewUserInfoYs) {
                ViewUserInfoYs = viewUserInfoYs;
            }

            public ViewUserInfoBrBean getViewUserInfoBr() {
                return ViewUserInfoBr;
            }

            public void setViewUserInfoBr(ViewUserInfoBrBean viewUserInfoBr) {
                ViewUserInfoBr = viewUserInfoBr;
            }

            public ViewOrderBean getViewOrder() {
                return ViewOrder;
            }

            public void setViewOrder(ViewOrderBean viewOrder) {
                ViewOrder = viewOrder;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getCheckDate() {
                return CheckDate;
            }

            public void setCheckDate(String checkDate) {
                CheckDate = checkDate;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public int getRank() {
                return Rank;
            }

            public void setRank(int rank) {
                Rank = rank;
            }

            public int getUserInfoYsId() {
                return UserInfoYsId;
            }

            public void setUserInfoYsId(int userInfoYsId) {
                UserInfoYsId = userInfoYsId;
            }

            public int getUserInfoBrId() {
                return UserInfoBrId;
            }

            public void setUserInfoBrId(int userInfoBrId) {
                UserInfoBrId = userInfoBrId;
            }

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int orderId) {
                OrderId = orderId;
            }
        }

    }
}
