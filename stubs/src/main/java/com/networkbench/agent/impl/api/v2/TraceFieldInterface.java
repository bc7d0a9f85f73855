// Stand-in for the NetworkBench (Tingyun) APM agent: the marker interface its byte-code
// instrumentation puts on traced classes; it has no members that the app calls.
package com.networkbench.agent.impl.api.v2;

public interface TraceFieldInterface {
}
