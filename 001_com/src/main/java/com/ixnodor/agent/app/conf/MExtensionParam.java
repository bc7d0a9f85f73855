/*
 * Extends the superclass XML parsing with one integer, paramIndex, read from the child element of
 * that name.
 */
package com.ixnodor.agent.app.conf;

import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Node;

public class MExtensionParam extends MExtensionBase {

	public AtomicInteger paramIndex=new AtomicInteger(0);

	public static void main(String[] args) {
	}

	@Override
	public void parse(Node node) {
		super.parse(node);
		setInt(paramIndex, node, "paramIndex");
	}

}
