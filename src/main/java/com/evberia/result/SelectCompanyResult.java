package com.evberia.result;

/**
 * The auction houses to choose from, grouped by the first letter of their pinyin.
 */
public class SelectCompanyResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * Any letter inside may be null, as in CompanyLetterResult.
	 */
	private CompanyLetterResult companylist;

	public CompanyLetterResult getCompanylist() {
		return companylist;
	}
}
