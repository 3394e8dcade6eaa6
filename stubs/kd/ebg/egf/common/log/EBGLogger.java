// Stand-in for the host framework.
package kd.ebg.egf.common.log;

import java.util.logging.Logger;

public class EBGLogger {

    private final Logger logger;

    private EBGLogger(Logger logger) { this.logger = logger; }

    public static EBGLogger getInstance() { return new EBGLogger(Logger.getGlobal()); }

    public EBGLogger getLogger(Class<?> type) { return new EBGLogger(Logger.getLogger(type.getName())); }

    public void info(String message) {
        logger.info(message);
    }
}
