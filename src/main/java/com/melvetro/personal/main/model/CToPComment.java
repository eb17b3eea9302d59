package com.melvetro.personal.main.model;

/**
 * A company's comment on the user (my/ui/MyCommentAC type 1): BaseComment plus the company, the job
 * and the name of the user it is about.
 */
public class CToPComment extends BaseComment {

	private String companyId;
	private String jobId;
	private String userName;

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
