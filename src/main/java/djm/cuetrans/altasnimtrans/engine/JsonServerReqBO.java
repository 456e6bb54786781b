/*
 * Request envelope that RequestBodyGenerator fills and serializes with Gson. Gson's default field
 * naming makes the JSON keys processType, workFlowName, workFlowParams and AuthToken.
 */
package djm.cuetrans.altasnimtrans.engine;

class JsonServerReqBO {
	private String processType;
	private String workFlowName;
	private WorkflowParamsReqBO workFlowParams;



	public String getProcessType() {
		return processType;
	}


	public void setProcessType(String processType) {
		this.processType = processType;
	}

	/**
	 * The capital A carries into the JSON key under Gson's default naming.
	 */
	private String AuthToken;




	public String getAuthToken() {
		return AuthToken;
	}


	public void setAuthToken(String authToken) {
		AuthToken = authToken;
	}

	public String getWorkFlowName() {
		return workFlowName;
	}


	public void setWorkFlowName(String workFlowName) {
		this.workFlowName = workFlowName;
	}



	public void setWorkFlowParams(WorkflowParamsReqBO workFlowParams) {
		this.workFlowParams = workFlowParams;
	}



	/**
	 * Leaves out processType and AuthToken, and prints each of the other two fields only when it
	 * is non-null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JsonServerReqBO [");
		if (workFlowName != null)
			builder.append("workFlowName=").append(workFlowName).append(", ");
		if (workFlowParams != null)
			builder.append("workFlowParams=").append(workFlowParams);
		builder.append("]");
		return builder.toString();
	}


}
