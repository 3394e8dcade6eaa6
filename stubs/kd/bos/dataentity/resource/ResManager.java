// Stand-in for the host framework.
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String resId, String project, Object[] params) { return text; }
}
