package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Writes to the client's log. */
public final class Log {

    private static final Logger logger = LoggerFactory.getLogger("Squire");

    private Log() {
    }

    public static void info(String message) {
        logger.info(message);
    }
}
