// Stand-in for the dhroid framework's BaseActivity: an Activity that injects its fields once its layout is set.
package net.duohuo.dhroid.activity;

import android.app.Activity;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.ioc.InjectUtil;

public class BaseActivity extends Activity {
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		if (Const.auto_inject)
			InjectUtil.inject(this);
	}
}
