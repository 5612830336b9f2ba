/*
 * Holds the circle home page: recommended industry circles, hot topics as TopicBean, and one host
 * circle with its news items. Each list is read as-is through its getter.
 */
package com.cy.zhile.data.beans;

import java.util.List;

/**
 * 圈子首页
 */
public class CircleHome {

	private List<Circle> industry_recommend;
	private List<TopicBean> host_topic;
	private HostBean host;

	public List<Circle> getIndustry_recommend() {
		return industry_recommend;
	}

	public List<TopicBean> getHost_topic() {
		return host_topic;
	}

	public HostBean getHost() {
		return host;
	}

	/**
	 * 热门圈子
	 */
	public static class Circle {

		/**
		 * A Circle carries only a name and an icon, with no id.
		 */
		private String name;
		private String icon;

		public String getName() {
			return name;
		}

		public String getIcon() {
			return icon;
		}
	}

	/**
	 * 热门圈子及其资讯
	 */
	public static class HostBean {

		private String id;
		private String name;
		private List<AroundInfoBean> aroundInfo;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public List<AroundInfoBean> getAroundInfo() {
			return aroundInfo;
		}

		/**
		 * 热门圈子的资讯
		 */
		public static class AroundInfoBean {

			/**
			 * Here id is a String, unlike the int id of CircleDetailBean.AroundInfoBean.
			 */
			private String id;
			private String title;
			private String cover;

			public String getId() {
				return id;
			}

			public String getTitle() {
				return title;
			}

			public String getCover() {
				return cover;
			}
		}
	}
}
