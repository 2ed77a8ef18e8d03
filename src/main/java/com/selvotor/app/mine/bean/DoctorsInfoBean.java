package com.selvotor.app.mine.bean;

public class DoctorsInfoBean {
	DoctorsInfoData Data;

	public DoctorsInfoData getData() {
		return Data;
	}

	public void setData(DoctorsInfoData data) {
		Data = data;
	}

	public class DoctorsInfoData {
		String ImgId;
		String Name;
		int Rank;
		int RankSum;
		String HospitalName;
		int OrderSum;
		int Praise;
		String Introduce;
		String[] Skills;

		public String getImgId() {
			return ImgId;
		}

		public void setImgId(String imgId) {
			ImgId = imgId;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public int getRank() {
			return Rank;
		}

		public void setRank(int rank) {
			Rank = rank;
		}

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

		public String getIntroduce() {
			return Introduce;
		}

		public void setIntroduce(String introduce) {
			Introduce = introduce;
		}

		public String[] getSkills() {
			return Skills;
		}

		public void setSkills(String[] skills) {
			Skills = skills;
		}
	}
}
