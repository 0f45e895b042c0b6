package com.tormerel.handler;

import com.tormerel.log.ELogCode;
import com.tormerel.log.ILog;

/**
 * Error and log handling of the calling program; the library throws what {@link #getUncheckedException} returns.
 */
public interface IContext {

    /**
     * @param cause   the cause, may be null
     * @param code    the log code of the error
     * @param message the message, its <code>%s</code> filled by the args
     */
    RuntimeException getUncheckedException(Throwable cause, ELogCode code, String message, Object... args);

    ILog getLog();
}
