package com.syratec.cc.interfaces.phoenix;

/**
 * The domain's single sign-on configuration does not allow the change.
 */
public class PhoenixDomainConfigException extends Exception {
}
