/*
 * Holds a page of system messages under Data. MessageData carries page counters and a list of
 * PagedListBean items, each with an id, text, a date string, a URL, a push flag, a message type
 * and an FkId. The classes only store values; unset strings read null, ints read 0 and the flag
 * reads false.
 */
package com.selvotor.app.mine.bean;

import java.util.List;

public class SystemMessageBean {

    MessageData Data;

    public MessageData getData() {
        return Data;
    }

    public void setData(MessageData data) {
        Data = data;
    }

    public class MessageData {
        int PagedCount;
        int TotalItemCount;
        /**
         * The list reference is stored as given; nothing here guards against null.
         */
        List<PagedListBean> PagedList;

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

        public List<PagedListBean> getPagedList() {
            return PagedList;
        }

        public void setPagedList(List<PagedListBean> pagedList) {
            PagedList = pagedList;
        }

        /**
         * Inner class of MessageData, so each message needs an enclosing MessageData instance.
         */
        public class PagedListBean {

            int Id;
            String Context;
            String CheckDateStr;
            /**
             * Url is a raw string with no parsing or validation here.
             */
            String Url;
            /**
             * The getter is named isIsPush, so bean introspection reports the property as isPush
             * rather than IsPush.
             */
            boolean IsPush;
            /**
             * MsgType and FkId are both strings, so type and key values are compared as text.
             */
            String MsgType;
            String FkId;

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

            public boolean isIsPush() {
                return IsPush;
            }

            public void setIsPush(boolean isPush) {
                IsPush = isPush;
            }

            public String getMsgType() {
                return MsgType;
            }

            public void setMsgType(String msgType) {
                MsgType = msgType;
            }

            public String getFkId() {
                return FkId;
            }

            public void setFkId(String fkId) {
                FkId = fkId;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String url) {
                Url = url;
            }
        }


    }
}
