/*
 * Holds one paged response of complaint records. The outer object carries a message, an integer
 * code, a cache timeout kept as text and a ComplainsData payload. That payload holds page counters
 * and a list of PagedListData items, and each item links a complaint to nested user, order and
 * hospital views. Every class is a plain holder with no logic: getters return the stored
 * references and setters replace them, so lists and nested beans are shared with whoever set them
 * rather than copied.
 */
package com.selvotor.app.mine.bean;

import com.selvotor.app.publish.bean.ViewUserInfoBrBean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other response holders in this package, this one keeps Msg, Code and CacheTimeOut
 * beside Data. All fields start at null, 0 or false until set.
 */
public class ComplainsBean {
    String Msg;
    int Code;
    /**
     * Kept as a String, so a numeric timeout has to be parsed by the caller.
     */
    String CacheTimeOut;
    ComplainsData Data;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getCacheTimeOut() {
        return CacheTimeOut;
    }

    public void setCacheTimeOut(String cacheTimeOut) {
        CacheTimeOut = cacheTimeOut;
    }

    public ComplainsData getData() {
        return Data;
    }

    public void setData(ComplainsData data) {
        Data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing ComplainsBean and is created as
     * bean.new ComplainsData().
     */
    public class ComplainsData{
        /**
         * The two counters are stored as given and are never checked against the size of
         * PagedList.
         */
        int PagedCount;
        int TotalItemCount;
        List<PagedListData> PagedList;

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

        public List<PagedListData> getPagedList() {
            return PagedList;
        }

        public void setPagedList(List<PagedListData> pagedList) {
            PagedList = pagedList;
        }

        /**
         * Declared Serializable with a fixed serialVersionUID of 1, so changing the field set
         * keeps the same stream version number.
         */
        public class PagedListData implements Serializable {
            private static final long serialVersionUID = 1L;
            int Id;
            String Context;
            String CheckDateStr;
            int StateId;
            String StateName;
            int OrderId;
            ViewUserInfoBrBean ViewUserInfoBr;
            ViewOrderBean ViewOrder;
            /**
             * Held as a boolean and read through isComplaintType(), so only two kinds can be told
             * apart; unset, it reads false.
             */
            boolean ComplaintType;
            ViewHospitalBean ViewHospital;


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

            public boolean isComplaintType() {
                return ComplaintType;
            }

            public void setComplaintType(boolean complaintType) {
                ComplaintType = complaintType;
            }

            public ViewHospitalBean getViewHospital() {
                return ViewHospital;
            }

            public void setViewHospital(ViewHospitalBean viewHospital) {
                ViewHospital = viewHospital;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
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

            public int getOrderId() {
                return OrderId;
            }

            public void setOrderId(int orderId) {
                OrderId = orderId;
            }


        }
    }

}
