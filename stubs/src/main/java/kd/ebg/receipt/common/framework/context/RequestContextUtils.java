// Stand-in for the host's request context: running parameters of the current thread.
package kd.ebg.receipt.common.framework.context;

import java.util.HashMap;
import java.util.Map;

public class RequestContextUtils {
    private static final ThreadLocal<Map<String, String>> PARAMS = ThreadLocal.withInitial(HashMap::new);

    public static void setRunningParam(String name, String value) {
        PARAMS.get().put(name, value);
    }

    public static String getRunningParam(String name) {
        return PARAMS.get().get(name);
    }

    public static String getCharset() {
        return System.getProperty("charset");
    }
}
