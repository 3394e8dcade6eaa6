// Stand-in for the host framework.
package kd.ebg.egf.common.log;

import java.util.logging.Logger;

public class EBGLogger {

    private Logger logger = Logger.getGlobal();

    public static EBGLogger getInstance() { return new EBGLogger(); }

    public EBGLogger getLogger(Class<?> type) {
        logger = Logger.getLogger(type.getName());
        return this;
    }

    public void info(String message) { logger.info(message); }
}
