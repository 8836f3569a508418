/*
 * Immutable view model that carries only an AuthCfg.UnknownAuthCfg.Reason, built with Lombok and
 * handed to an AuthOptsVisitor through accept.
 */
package com.syratec.cc.ui.admin.config.authprofile.model;

import com.syratec.cc.conf.auth.AuthCfg;

import lombok.Builder;
import lombok.Getter;
import lombok.Value;

@Value
@Builder
public class UnknownAuthOptsVm implements AuthOptsVm {

    @Getter AuthCfg.UnknownAuthCfg.Reason reason;

    @Override public void accept(AuthOptsVisitor visitor) {
        visitor.visit(this);
    }
}
