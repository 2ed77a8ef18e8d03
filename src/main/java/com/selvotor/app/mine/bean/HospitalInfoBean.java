/*
 * Wraps one hospital record under Data. HospitalData keeps identity, address, area ids, phone,
 * coordinates, state, business times, introduction, praise and order counters, and a list of
 * ViewUserInfoYsBean entries. It has no behaviour beyond getters and setters that store and return
 * the references they are given, so the image array and user list are shared, not copied. Unset
 * numbers read 0 or 0.0, and unset objects read null.
 */
package com.selvotor.app.mine.bean;

import java.util.List;

/**
 * Only the Data field is kept here; no message or code fields sit beside it.
 */
public class HospitalInfoBean {
    HospitalData Data;

    public HospitalData getData() {
        return Data;
    }

    public void setData(HospitalData data) {
        Data = data;
    }

    /**
     * Non-static inner class, so creating one outside this file needs an enclosing instance, as
     * info.new HospitalData().
     */
    public class HospitalData{
        /**
         * Id	number	Id
         Imgs	string[]	多张医院图片
         HospitalName	string	名称
         Addr	string	地址
         AreaId	string	区域id
         AreaId2	string	区域id2
         Tel	string	联系电话
         Lat	number	纬度
         Lng	number	经度
         StateId	number	状态
         */
        String[] Imgs;
        String HospitalName;
        String Addr;
        /**
         * AreaId and AreaId2 are strings, so they compare with equals, not as numbers.
         */
        String AreaId;
        String AreaId2;
        String Tel;


        /**
         * Stored as doubles that default to 0.0, so a missing position reads as latitude 0,
         * longitude 0 rather than as absent.
         */
        double Lat;
        double Lng;
        int StateId;
        int Id;
        /**
         * Both business times are kept as raw strings; no format is parsed or checked.
         */
        String BusDateTime1;
        String BusDateTime2;
        String Introduce;
        /**
         * Praise and OrderSum are plain ints with no bounds; absent values read 0.
         */
        int Praise;
        int OrderSum;
        List<ViewUserInfoYsBean> ViewUserInfoYs;

        public List<ViewUserInfoYsBean> getViewUserInfoYs() {
            return ViewUserInfoYs;
        }

        public void setViewUserInfoYs(List<ViewUserInfoYsBean> viewUserInfoYs) {
            ViewUserInfoYs = viewUserInfoYs;
        }

        public int getOrderSum() {
            return OrderSum;
        }

        public void setOrderSum(int orderSum) {
            OrderSum = orderSum;
        }

        public int getPraise() {
            return Praise;
        }

        public void setPraise(int praise) {
            Praise = praise;
        }

        public String getIntroduce() {
            return Introduce;
        }

        public void setIntroduce(String introduce) {
            Introduce = introduce;
        }

        public String getBusDateTime1() {
            return BusDateTime1;
        }

        public void setBusDateTime1(String busDateTime1) {
            BusDateTime1 = busDateTime1;
        }

        public String getBusDateTime2() {
            return BusDateTime2;
        }

        public void setBusDateTime2(String busDateTime2) {
            BusDateTime2 = busDateTime2;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String[] getImgs() {
            return Imgs;
        }

        /**
         * Stores the caller's array itself, so later edits to that array show through getImgs().
         */
        public void setImgs(String[] imgs) {
            Imgs = imgs;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setHospitalName(String hospitalName) {
            HospitalName = hospitalName;
        }

        public String getAddr() {
            return Addr;
        }

        public void setAddr(String addr) {
            Addr = addr;
        }

        public String getAreaId() {
            return AreaId;
        }

        public void setAreaId(String areaId) {
            AreaId = areaId;
        }

        public String getAreaId2() {
            return AreaId2;
        }

        public void setAreaId2(String areaId2) {
            AreaId2 = areaId2;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String tel) {
            Tel = tel;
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

        public int getStateId() {
            return StateId;
        }

        public void setStateId(int stateId) {
            StateId = stateId;
        }
    }
}
