// Stand-in for Umeng's Huawei push channel: the vendor's push service is not here, so
// registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
	public static void register(Application application) {
	}
}
