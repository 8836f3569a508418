package com.syratec.cc.vm.common;

/**
 * Which rows of a query to return: skip the first, return at most max.
 */
@lombok.Value
public class Selector<F> {
    int first;
    int max;
}
