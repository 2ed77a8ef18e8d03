// Stand-in for the dhroid framework's DialogImpl: short Toasts and an AlertDialog with 确定 (-1) / 取消 (-2).
package net.duohuo.dhroid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class DialogImpl implements IDialog {
	@Override
	public void showToastShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public Object showDialog(Context context, String title, String msg, final DialogCallBack callBack) {
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// BUTTON_POSITIVE is -1 and BUTTON_NEGATIVE is -2.
				if (callBack != null)
					callBack.onClick(which);
			}
		};
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", l).setNegativeButton("取消", l).show();
	}
}
