// Stand-in for the host framework.
package kd.ebg.egf.common.context;

public class EBContext {

    private static final ThreadLocal<EBContext> CONTEXT = new ThreadLocal<>();

    private final String charsetName;

    public EBContext(String charsetName) { this.charsetName = charsetName; }

    public static void setContext(EBContext context) {
        CONTEXT.set(context);
    }

    public static EBContext getContext() { return CONTEXT.get(); }

    public String getCharsetName() { return charsetName; }
}
