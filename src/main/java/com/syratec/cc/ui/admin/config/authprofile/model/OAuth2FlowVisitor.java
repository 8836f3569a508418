/*
 * Visitor with one overload for each of three OAuth2 flow view models.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

public interface OAuth2FlowVisitor {
    void visit(ClientCredentialsFlowVm flow);

    void visit(JwtFlowVm flow);

    void visit(JwtKeyStoreFlowVm flow);
}
