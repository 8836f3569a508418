/*
 * Double-dispatch visitor with one overload for each of two option view-model types.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

public interface AuthOptsVisitor {
    void visit(OAuth2AuthOptsVm opts);

    void visit(UnknownAuthOptsVm opts);
}
