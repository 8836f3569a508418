/*
 * Another QueryOperand subtype with no fields or methods of its own.
 */
package com.syratec.cc.interfaces;

public class QueryTimePeriod extends QueryOperand {
}
