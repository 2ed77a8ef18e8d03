/*
 * Maps the paged response of HomeMode's patient-need query. The top level wraps a page object,
 * which carries counts and a list of need entries. Each entry nests a discount class and a user
 * summary taken from the publish beans. HomeMode reads getData().getTotalItemCount() to tag its
 * event, so Data and the count field must keep names that match the response keys.
 */
package com.selvotor.app.home.bean;

import com.selvotor.app.publish.bean.ViewDiscountClassBean;
import com.selvotor.app.publish.bean.ViewUserInfoBrBean;

import java.util.List;

public class HomeBean {
    /**
     * Only Data is mapped here; HomeMode reads Code and Msg straight from the JSON and does not
     * store them in this class.
     */
    HomeDataBean Data;

    /**
     * Code : 0
     * Data : {"PagedCount":0,"TotalItemCount":0,"PagedList":[{"Id":0,"ViewDiscountClass":{"Id":0,"PartnerIds":"string","ClassName":"string","Cover":"string","SortIndex":0,"Remark":"string"},"ViewUserInfoBr":{"Id":0,"FullName":"string","HeadIcon":"string","TrueName":"string","Mobile":"string","Age":0,"Sex":0,"AreaId":"string","AreaNamePart":"string","AreaName":"string"},"Price":0,"PriceYuan":0,"BodyContent":"string","StateId":0,"AddDateTimeStr":"string","EndDateStr":"string","Lat":0,"Lng":0,"StateName":"string"}]}
     * Msg : string
     */

    public HomeDataBean getData() {
        return Data;
    }

    public void setData(HomeDataBean data) {
        Data = data;
    }

    /**
     * A non-static inner class tied to an enclosing HomeBean; it describes one page of results.
     */
    public class HomeDataBean {
        /**
         * PagedCount : 0
         * TotalItemCount : 0
         * PagedList : [{"Id":0,"ViewDiscountClass":{"Id":0,"PartnerIds":"string","ClassName":"string","Cover":"string","SortIndex":0,"Remark":"string"},"ViewUserInfoBr":{"Id":0,"FullName":"string","HeadIcon":"string","TrueName":"string","Mobile":"string","Age":0,"Sex":0,"AreaId":"string","AreaNamePart":"string","AreaName":"string"},"Price":0,"PriceYuan":0,"BodyContent":"string","StateId":0,"AddDateTimeStr":"string","EndDateStr":"string","Lat":0,"Lng":0,"StateName":"string"}]
         */

        int PagedCount;
        /**
         * Total number of matching entries across all pages, which HomeMode forwards as the event
         * count; none of the code here reads PagedCount.
         */
        int TotalItemCount;
        /**
         * Entries of the current page; HomeMode requests 10 rows per page.
         */
        List<HomePagedList> PagedList;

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

        public List<HomePagedList> getPagedList() {
            return PagedList;
        }

        public void setPagedList(List<HomePagedList> pagedList) {
            PagedList = pagedList;
        }

        /**
         * One patient need; its nested JSON objects are mapped whole to ViewDiscountClassBean and
         * ViewUserInfoBrBean rather than flattened into this class.
         */
        public class HomePagedList {
            /**
             * Id : 0
             * ViewDiscountClass : {"Id":0,"PartnerIds":"string","ClassName":"string","Cover":"string","SortIndex":0,"Remark":"string"}
             * ViewUserInfoBr : {"Id":0,"FullName":"string","HeadIcon":"string","TrueName":"string","Mobile":"string","Age":0,"Sex":0,"AreaId":"string","AreaNamePart":"string","AreaName":"string"}
             * Price : 0
             * PriceYuan : 0
             * BodyContent : string
             * StateId : 0
             * AddDateTimeStr : string
             * EndDateStr : string
             * Lat : 0
             * Lng : 0
             * StateName : string
             */

            int Id;
            /**
             * The discount class of the need, with its own Id, ClassName, Cover and SortIndex.
             */
            ViewDiscountClassBean ViewDiscountClass;
            /**
             * Summary of the posting user, including the area fields AreaId, AreaNamePart and
             * AreaName.
             */
            ViewUserInfoBrBean ViewUserInfoBr;
            /**
             * Price and PriceYuan are kept as separate ints; nothing here derives one from the
             * other.
             */
            int Price;
            int PriceYuan;
            String BodyContent;
            /**
             * StateId is the numeric state and StateName its text; both come from the server as
             * they are.
             */
            int StateId;
            /**
             * Dates stay as server-formatted strings; nothing here parses them.
             */
            String AddDateTimeStr;
            String EndDateStr;
            /**
             * Coordinates are doubles even though the sample shows 0, so fractional degrees are
             * kept.
             */
            double Lat;
            double Lng;
            String StateName;

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public ViewDiscountClassBean getViewDiscountClass() {
                return ViewDiscountClass;
            }

            public void setViewDiscountClass(ViewDiscountClassBean viewDiscountClass) {
                ViewDiscountClass = viewDiscountClass;
            }

            public ViewUserInfoBrBean getViewUserInfoBr() {
                return ViewUserInfoBr;
            }

            public void setViewUserInfoBr(ViewUserInfoBrBean viewUserInfoBr) {
                ViewUserInfoBr = viewUserInfoBr;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int price) {
                Price = price;
            }

            public int getPriceYuan() {
                return PriceYuan;
            }

            public void setPriceYuan(int priceYuan) {
                PriceYuan = priceYuan;
            }

            public String getBodyContent() {
                return BodyContent;
            }

            public void setBodyContent(String bodyContent) {
                BodyContent = bodyContent;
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

            public String getAddDateTimeStr() {
                return AddDateTimeStr;
            }

            public void setAddDateTimeStr(String addDateTimeStr) {
                AddDateTimeStr = addDateTimeStr;
            }

            public String getEndDateStr() {
                return EndDateStr;
            }

            public void setEndDateStr(String endDateStr) {
                EndDateStr = endDateStr;
            }

            public double getLat() {
                return Lat;
            }

            public void setLat(double lat) {
                Lat = lat;
            }

            public double getLng() {
                return Lng;
            }

            public void setLng(double lng) {
                Lng = lng;
            }
        }
    }
}
