/*
 * Sort condition type with no state or behaviour of its own.
 */
package com.syratec.cc.interfaces;

public class CrmSortCondition {
}
