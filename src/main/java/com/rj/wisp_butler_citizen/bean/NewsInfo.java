/*
 * Holds one news item as title, time, content and type strings, serializable with a fixed id.
 * newsType has no accessor, so only code in this package can read or set it.
 */
package com.rj.wisp_butler_citizen.bean;

import java.io.Serializable;

/**
 * 最新动态
 */
public class NewsInfo implements Serializable {

	private static final long serialVersionUID = 1853235527740595676L;
	// 标题
	String newsTitle;
	// 时间
	String newsTime;
	// 内容
	String content;
	// 类型
	String newsType;

	public String getContent() {
		return content;
	}

	public String getNewsTime() {
		return newsTime;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNewsTime(String newsTime) {
		this.newsTime = newsTime;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}
}
