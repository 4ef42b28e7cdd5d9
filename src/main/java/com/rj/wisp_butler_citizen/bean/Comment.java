/*
 * Holds one comment's text, posting time, author name and author image URL as strings. Each starts
 * as "", so getters return null only if a setter was given null.
 */
package com.rj.wisp_butler_citizen.bean;

public class Comment {
	private String content = "";// 内容
	/**
	 * Posting time is stored as text, and no parsing happens here.
	 */
	private String commentTime = "";// 发表时间
	private String commentName = "";// 发表者
	private String commentatorImgUrl = "";// 发表者头像url

	public String getCommentName() {
		return commentName;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public String getCommentatorImgUrl() {
		return commentatorImgUrl;
	}

	public String getContent() {
		return content;
	}

	public void setCommentName(String commentName) {
		this.commentName = commentName;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public void setCommentatorImgUrl(String commentatorImgUrl) {
		this.commentatorImgUrl = commentatorImgUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
