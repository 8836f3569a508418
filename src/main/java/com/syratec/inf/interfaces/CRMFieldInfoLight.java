/*
 * Immutable value carrying a CRM field id; Lombok generates its getter, equals and hashCode.
 */
package com.syratec.inf.interfaces;

import lombok.Value;

@Value
public class CRMFieldInfoLight {

    Long id;
}
