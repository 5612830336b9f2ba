/*
 * Holds the list of quality companies. Each entry has an id, name, logo, secondary industry and
 * introduction, all Strings, with getters only.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 优质企业
 */
public class QualityCompany {

	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	/**
	 * 优质企业
	 */
	public static class ListBean {

		private String id;
		private String name;
		private String logo;
		private String industry_sec;
		private String introduce;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getLogo() {
			return logo;
		}

		public String getIndustry_sec() {
			return industry_sec;
		}

		public String getIntroduce() {
			return introduce;
		}
	}
}
