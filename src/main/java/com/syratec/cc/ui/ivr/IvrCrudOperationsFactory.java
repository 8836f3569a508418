package com.syratec.cc.ui.ivr;

/**
 * Supplies the create, save and delete operations of scripts; handed in by the caller.
 */
public interface IvrCrudOperationsFactory {
}
