/*
 * Mutable holder for a list of unified communications, starting empty; the setter replaces the
 * list reference instead of copying it.
 */
package com.syratec.cc.ui.admin.config.unifiedcommunication;

import com.syratec.cc.interfaces.UnifiedCommunication;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UnifiedCommunicationModel {
    private List<UnifiedCommunication> communications = new ArrayList<>();
}
