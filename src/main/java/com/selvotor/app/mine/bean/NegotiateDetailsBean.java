/*
 * Holds a paged list of negotiation entries under Data. NegotiateDetailsData carries the page
 * counters and a list of PagedListData rows. Each row has its own id, a Pid, text, a date string
 * and the id and name of an Xt user. The classes only store values through getters and setters;
 * unset ints read 0 and strings read null.
 */
package com.selvotor.app.mine.bean;

import java.util.List;

public class NegotiateDetailsBean {

    NegotiateDetailsData Data;

    public NegotiateDetailsData getData() {
        return Data;
    }

    public void setData(NegotiateDetailsData data) {
        Data = data;
    }

    /**
     * Non-static inner class, so instances need an enclosing NegotiateDetailsBean.
     */
    public class NegotiateDetailsData{
        /**
         * The list reference is kept as set and may be null; PagedCount and TotalItemCount are not
         * derived from it.
         */
        List<PagedListData> PagedList;
        int PagedCount;
        int TotalItemCount;

        public List<PagedListData> getPagedList() {
            return PagedList;
        }

        public void setPagedList(List<PagedListData> pagedList) {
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

        public class PagedListData{
            int Id;
            /**
             * Pid is a separate int from Id; nothing here links rows to one another through it.
             */
            int Pid;
            String Context;
            /**
             * The date is kept as a preformatted string.
             */
            String CheckDateStr;
            int XtUserId;
            String XtUserName;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public int getPid() {
                return Pid;
            }

            public void setPid(int pid) {
                Pid = pid;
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

            public int getXtUserId() {
                return XtUserId;
            }

            public void setXtUserId(int xtUserId) {
                XtUserId = xtUserId;
            }

            public String getXtUserName() {
                return XtUserName;
            }

            public void setXtUserName(String xtUserName) {
                XtUserName = xtUserName;
            }
        }

    }
}
