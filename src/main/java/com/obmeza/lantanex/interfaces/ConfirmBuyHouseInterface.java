/*
 * Single-method callback: implementers supply onSuccess, which takes no arguments.
 */
package com.obmeza.lantanex.interfaces;

public interface ConfirmBuyHouseInterface {
	
	public void onSuccess();
}
