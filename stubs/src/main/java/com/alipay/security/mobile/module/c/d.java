// Stand-in for an internal logger of Alipay's security module: a(error) reports an error of a
// background run; there is no module log here, so it goes to nowhere.
package com.alipay.security.mobile.module.c;

final class d {
	static void a(Throwable error) {
	}
}
