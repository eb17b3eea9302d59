package com.melvetro.personal.main.model;

/**
 * 培训评论（getTrainingCommentV11 的 root 里的一条）。
 */
public class TrainComment {
	private String id;
	private String userAvatar;
	private String userOpenId;
	private long createTime;
	private String content;
	private String userName;

	public void setId(String id) {
		this.id = id;
	}
	public String getUserAvatar() {
		return userAvatar;
	}
	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}
	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
