// Stand-in for the host's protocol library: reads what MarshalContainer writes into the caller's map.
package com.yy.mobile.yyprotocol.core;

import java.util.Map;

public class UnmarshalContainer {
    public static void unmarshalMapStringString(Unpack unpack, Map<String, String> out) {
        long size = unpack.popUint32().longValue();
        for (long i = 0; i < size; i++) {
            out.put(unpack.popString(), unpack.popString());
        }
    }
}
