/*
 * Supplies the schedule-checking service for inbound scripts and for autodial scripts.
 */
package com.syratec.cc.ui.ivr;

public interface IvrScriptServiceFactory {

    IvrScriptService createInboundIvrService();

    IvrScriptService createAutodialIvrService();
}
