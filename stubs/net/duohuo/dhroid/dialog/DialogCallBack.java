// Stand-in for the dhroid framework's DialogCallBack: the button a dialog reports (-1 yes, -2 cancel).
package net.duohuo.dhroid.dialog;

public interface DialogCallBack {
	void onClick(int what);
}
