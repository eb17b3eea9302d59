/*
 * Extends BaseComment with a job title, reply content, a reply time, a nickname, an avatar URL and
 * a company id. Its companyName accessors repeat the inherited ones and read and write the
 * protected field from BaseComment, so both classes see the same value.
 */
package com.melvetro.personal.main.model;

public class PToCComment extends BaseComment{

	private String jobTitle;
    private String replyContent;
    private String nickName;
    private String avatarUrl;
    /**
     * replyTime is a separate long from the inherited createTime, and nothing here links the two.
     */
    private long replyTime;
    private String companyId;
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public String getNickName() {
		return nickName;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public long getReplyTime() {
		return replyTime;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}
    
    
}
