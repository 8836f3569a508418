package com.syratec.cc.vm.common;

/**
 * The query selection (rows, order) handed to the server unchanged.
 */
public class Selector<F> {
}
