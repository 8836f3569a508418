/*
 * Lists tenant features as enum constants that code can test against.
 */
package com.syratec.inf.acct.interfaces;

public enum TenantFeature {
    TEXT_PROCESSING, VERINT_AGENT_LEVEL_PACKAGES
}
