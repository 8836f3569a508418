/*
 * Keeps the ordered module list of one script and notifies listeners when a module is added or
 * removed. getXml writes the script's domain, id and name, then one element per module in list
 * order.
 */
package com.syratec.cc.ui.ivr;

import com.syratec.cc.ui.admin.AdminObjectsCache;
import com.syratec.ivr.common.Module;
import com.syratec.util.SimpleListenable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

import lombok.Getter;

/**
 * The modules of one script; adding or removing one tells the listeners.
 */
public class IVRScriptModel extends SimpleListenable<IVRScriptModelListener> {
    private final IvrScriptValueHolder script;
    @Getter
    private final AdminObjectsCache objectsCache;
    private final List<Module> modules = new ArrayList<Module>();

    public IVRScriptModel(IvrScriptValueHolder script, AdminObjectsCache objectsCache) {
        this.script = script;
        this.objectsCache = objectsCache;
    }

    /**
     * There is no duplicate check, so adding the same module twice lists and serializes it twice.
     */
    public void addModule(final Module module, final IVRBranchType branchType) {
        modules.add(module);
        notifyListeners(listener -> listener.onModuleAdded(module, branchType));
    }

    public void removeModule(final Module module) {
        // Only the first equal module is removed, and listeners hear of it only when one was
        // found.
        if (modules.remove(module)) {
            notifyListeners(listener -> listener.onModuleRemoved(module));
        }
    }

    /**
     * A null id prints as null. Example: domain 7, id 12, name A&B and one module M give <script
     * domainId="7" id="12" name="A&amp;B"><module name="M"/></script>.
     */
    public String getXml(long domainId) {
        StringBuilder xml = new StringBuilder("<script domainId=\"").append(domainId)
                .append("\" id=\"").append(script.getId())
                .append("\" name=\"").append(StringEscapeUtils.escapeXml(script.getName())).append("\">");
        for (Module module : modules) {
            xml.append("<module name=\"").append(StringEscapeUtils.escapeXml(module.getName())).append("\"/>");
        }
        return xml.append("</script>").toString();
    }
}
