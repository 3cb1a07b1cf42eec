/*
 * Callback with one no-argument method, onSucces, for a successful login.
 */
package com.fenrovex.crazy.mushroom.model;

public interface LoginSuccessfullListener {

	public void onSucces();
}
