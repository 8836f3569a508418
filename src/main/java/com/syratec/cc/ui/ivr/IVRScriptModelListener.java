/*
 * Callbacks for changes to a script graph and its view state: modules, connections, selection,
 * user variables and labels. Of these, IVRScriptModel fires only onModuleAdded and
 * onModuleRemoved.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.ivr.common.Module;

import java.util.Collection;

/**
 * Told about changes of a script graph and its view state.
 */
public interface IVRScriptModelListener {

    void onModuleAdded(Module module, IVRBranchType branchType);

    void onModuleUpdated(Module module);

    void onModuleRemoved(Module module);

    void onConnectionAdded(Module parent, Module child);

    void onConnectionRemoved(Module parent, Module child);

    void onConditionalConnectionAdded(Module parent, Module child, String condition);

    void onConditionalConnectionRemoved(Module parent, Module child, String condition);

    void onExceptionRemoved(Module parent, Module child);

    void onSelectedModuleChange();

    void onMoveSelectedModules(int dx, int dy);

    /**
     * A raw Collection, so listeners must cast its elements.
     */
    void onUserVariablesUpdated(Collection vars);

    void onDestroy();

    void onShowLabelsChange(boolean showLabels);
}
