// Stand-in for the host framework.
package kd.ebg.egf.common.context;

public class RequestContextUtils {

    public static String getCharset() { return EBContext.getContext().getCharsetName(); }
}
