package com.syratec.inf;

/** A secret, such as a password. */
@lombok.Value
public class SecureValue {
    String value;
}
