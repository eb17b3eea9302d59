package com.easemob.chatuidemo.domain;

/**
 * 好友邀请、好友同意、加群申请等通知
 */
public class InviteMessage {

	private String from;

	private long time;

	private String reason;

	private InviteMesageStatus status;

	private String groupId;

	private String groupName;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public enum InviteMesageStatus {
		/** 被邀请加好友 */
		BEINVITEED,
		/** 对方同意了好友请求 */
		BEAGREED,
		/** 收到加群申请 */
		BEAPPLYED
	}
}
