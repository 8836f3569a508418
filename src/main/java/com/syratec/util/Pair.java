/*
 * Mutable pair with public fields; equality and hash cover both fields.
 */
package com.syratec.util;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode
public class Pair<A, B> {
    public A first;
    public B second;
}
