/*
 * Operand subclass with only the implicit no-arg constructor, so its value starts null.
 */
package com.syratec.cc.interfaces;

public class QueryLastNumberIndex extends QueryOperand {
}
