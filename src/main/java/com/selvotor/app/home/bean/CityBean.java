/*
 * Holds the response of the area lookup: a Data list of area entries, each with its id, parent id,
 * level, sort position, enabled flag, remark and pinyin. AddressMode turns the response into this
 * class with response.model. The field names are capitalised to match the JSON keys listed in the
 * inner comment.
 */
package com.selvotor.app.home.bean;

import java.util.List;

public class CityBean {
    List<CityDataBean> Data;

    public List<CityDataBean> getData() {
        return Data;
    }

    public void setData(List<CityDataBean> data) {
        Data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CityBean. ParentId names
     * the parent area, the same kind of id that AddressMode.getCity sends as pid.
     */
    public class CityDataBean {
        /**
         * "Id": "string",
         * "AreaName": "string",
         * "ParentId": "string",
         * "SortIndex": 0,
         * "Enabled": true,
         * "Lvl": 0,
         * "Remark": "string",
         * "Pinyin": "string"
         */
        String Id;
        String AreaName;
        String ParentId;
        /**
         * SortIndex, Lvl and Enabled are primitives, so they stay 0, 0 and false when the JSON
         * leaves them out.
         */
        int SortIndex;
        boolean Enabled;
        int Lvl;
        String Remark;
        String Pinyin;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String areaName) {
            AreaName = areaName;
        }

        public String getParentId() {
            return ParentId;
        }

        public void setParentId(String parentId) {
            ParentId = parentId;
        }

        public int getSortIndex() {
            return SortIndex;
        }

        public void setSortIndex(int sortIndex) {
            SortIndex = sortIndex;
        }

        public boolean isEnabled() {
            return Enabled;
        }

        public void setEnabled(boolean enabled) {
            Enabled = enabled;
        }

        public int getLvl() {
            return Lvl;
        }

        public void setLvl(int lvl) {
            Lvl = lvl;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getPinyin() {
            return Pinyin;
        }

        public void setPinyin(String pinyin) {
            Pinyin = pinyin;
        }
    }

}
