/*
 * Visitable side: accept hands an AuthOptsVisitor to the implementation.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

public interface AuthOptsVm {
    void accept(AuthOptsVisitor visitor);
}
