/*
 * Stand-in for the Funplus SDK (no registry serves it): the error that an install reports.
 */
package com.funplus.sdk;

public class FunplusError {

    private final String errorMsg;

    public FunplusError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getLocalizedErrorMsg() {
        return errorMsg;
    }
}
