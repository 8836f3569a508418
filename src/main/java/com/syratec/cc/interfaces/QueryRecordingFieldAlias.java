/*
 * A QueryOperand subtype that adds no state or behaviour of its own.
 */
package com.syratec.cc.interfaces;

public class QueryRecordingFieldAlias extends QueryOperand {
}
