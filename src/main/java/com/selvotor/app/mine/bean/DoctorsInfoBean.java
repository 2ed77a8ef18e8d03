/*
 * Reply model for a doctor's page; Data adds a hospital name and three integer figures to the
 * ViewUserInfoYsBean fields.
 */
package com.selvotor.app.mine.bean;

public class DoctorsInfoBean {
	/**
	 * Null until the reply or setData fills it.
	 */
	DoctorsInfoData Data;

	public DoctorsInfoData getData() {
		return Data;
	}

	public void setData(DoctorsInfoData data) {
		Data = data;
	}

	// ViewUserInfoYs plus the doctor page's figures.
	public class DoctorsInfoData extends ViewUserInfoYsBean {
		int RankSum;
		String HospitalName;
		int OrderSum;
		int Praise;

		public int getRankSum() {
			return RankSum;
		}

		public void setRankSum(int rankSum) {
			RankSum = rankSum;
		}

		public String getHospitalName() {
			return HospitalName;
		}

		public void setHospitalName(String hospitalName) {
			HospitalName = hospitalName;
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
	}
}
