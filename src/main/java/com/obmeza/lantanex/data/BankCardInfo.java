/*
 * Plain holder for a bank card's bank name, bank code, city, branch and card number, each read and
 * written through a getter and setter with no checks.
 */
package com.obmeza.lantanex.data;

public class BankCardInfo {

	private String bankName;
	/**
	 * Stored separately from bankName; nothing here keeps the two consistent.
	 */
	private String bankCode;
	private String city;
	private String branch;
	private String cardNumber;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

}
