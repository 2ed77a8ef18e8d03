/*
 * AlertDialog subclass with no added behavior; its protected constructor limits creation to
 * subclasses and the same package.
 */
package com.selvotor.app.publish.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class CheckProjectDialog extends AlertDialog {

	protected CheckProjectDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	

}
