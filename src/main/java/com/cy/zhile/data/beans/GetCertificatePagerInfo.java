/*
 * Wraps a single DataBean in a private data field with a getter and setter; the DataBean holds
 * nine String fields about a certificate and its holder, each with a plain accessor pair.
 */
package com.cy.zhile.data.beans;

import java.io.Serializable;

public class GetCertificatePagerInfo {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Implements Serializable and holds only String fields, so a DataBean can be written with
	 * default Java serialization wherever a Serializable value is required; the outer wrapper does
	 * not implement it.
	 */
	public static class DataBean implements Serializable {

		private String cer_code;
		private String business_name;
		private String business_type;
		private String business_type_code;
		private String org_code;
		/**
		 * auth_time and end_time are kept as raw Strings; nothing here parses them or checks their
		 * order.
		 */
		private String auth_time;
		private String end_time;
		private String auth_person;
		private String mobile;

		public String getCer_code() {
			return cer_code;
		}

		public void setCer_code(String cer_code) {
			this.cer_code = cer_code;
		}

		public String getBusiness_name() {
			return business_name;
		}

		public void setBusiness_name(String business_name) {
			this.business_name = business_name;
		}

		public String getBusiness_type() {
			return business_type;
		}

		public void setBusiness_type(String business_type) {
			this.business_type = business_type;
		}

		public String getBusiness_type_code() {
			return business_type_code;
		}

		public void setBusiness_type_code(String business_type_code) {
			this.business_type_code = business_type_code;
		}

		public String getOrg_code() {
			return org_code;
		}

		public void setOrg_code(String org_code) {
			this.org_code = org_code;
		}

		public String getAuth_time() {
			return auth_time;
		}

		public void setAuth_time(String auth_time) {
			this.auth_time = auth_time;
		}

		public String getEnd_time() {
			return end_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public String getAuth_person() {
			return auth_person;
		}

		public void setAuth_person(String auth_person) {
			this.auth_person = auth_person;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
	}
}
