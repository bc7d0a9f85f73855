// Stand-in for an internal type of Alipay's security module: the sender that the tree's
// module/c/b hands a log report to; a(payload) says whether it was sent. The module supplies it.
package com.alipay.security.mobile.module.http.v2;

public interface a {
	boolean a(String payload);
}
