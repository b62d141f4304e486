/*
 * Serves a SuiteService through the remote stub, answering getToken with the string that
 * detectDefault returns.
 */
package com.ai.suite.codec;

import com.eltenor.appiron.suite.service.SuiteService;

public class SuiteServiceWrapper extends RemoteServiceStub {
    public final SuiteService service;

    public SuiteServiceWrapper(SuiteService service) {
        this.service = service;
    }

    @Override
    public String getToken() {
        return service.detectDefault();
    }

}
