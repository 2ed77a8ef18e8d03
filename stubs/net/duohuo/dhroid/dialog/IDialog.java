// Stand-in for the dhroid framework's IDialog: toasts and confirm dialogs.
package net.duohuo.dhroid.dialog;

import android.content.Context;

public interface IDialog {
	void showToastShort(Context context, String msg);

	Object showDialog(Context context, String title, String msg, DialogCallBack callBack);
}
