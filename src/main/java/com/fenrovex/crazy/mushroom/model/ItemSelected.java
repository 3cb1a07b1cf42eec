/*
 * Concrete BaseItemSelected with an empty draw; the base constructor does all setup.
 */
package com.fenrovex.crazy.mushroom.model;

import android.content.Context;

public class ItemSelected extends BaseItemSelected
{

	public ItemSelected(Context context, int index) {
		super(context, index);
	}

	@Override
	public void draw() {
	}

}
