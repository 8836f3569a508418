/*
 * Checks three IVR model types built from plain values, with no server involved. The script test
 * expects a holder made from a full value to write each setter straight into that value and to
 * hand back the same object. It also expects HTML descriptions to become text with one paragraph
 * per line and with tags and head content dropped, and a holder made from a light value to refuse
 * to give a full one. The resource test expects setting content to make a light holder full and to
 * mark only that field as updated, and the permission test expects EDIT to cover VIEW but not the
 * reverse.
 */
package com.syratec.cc.ui.ivr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syratec.cc.interfaces.IvrResourceFullValue;
import com.syratec.cc.interfaces.IvrResourceLightValue;
import com.syratec.cc.interfaces.IvrScriptLightValue;
import com.syratec.cc.interfaces.IvrScriptValue;
import com.syratec.ui.mvc.ModelException;

import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class IvrValueHoldersTest {

    @Test
    void scriptHolderWritesThroughAndGivesPlainDescription() throws ModelException {
        IvrScriptValue value = new IvrScriptValue();
        IvrScriptValueHolder holder = IvrScriptValueHolder.createFromFullValue(value);
        holder.setName("Main");
        holder.setAttribute("k", 1);
        holder.setDescription("<p>Hello</p><p>World</p>");
        assertEquals("Main", value.getName());
        assertEquals(1, value.getAttribute("k"));
        assertSame(value, holder.getFullScriptValue());
        // Paragraph texts are joined by a single newline with none trailing, so
        // "<p>Hello</p><p>World</p>" gives "Hello\nWorld".
        assertEquals("Hello\nWorld", holder.getDescriptionAsPlainText());
        holder.setDescription("<p>Press <b>1</b> for sales</p>");
        assertEquals("Press 1 for sales", holder.getDescriptionAsPlainText());
        holder.setDescription("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
                + "</head><body><p>Main menu</p><p>Routes callers</p></body></html>");
        assertEquals("Main menu\nRoutes callers", holder.getDescriptionAsPlainText());
        IvrScriptValueHolder light = IvrScriptValueHolder.createFromLightValue(new IvrScriptLightValue());
        assertThrows(ModelException.class, light::getFullScriptValue);
    }

    @Test
    void resourceHolderRecordsSetFields() {
        IvrResourceLightValue light = new IvrResourceLightValue();
        light.setName("greeting");
        IvrResourceValueHolder holder = IvrResourceValueHolder.createFromLightValue(light);
        assertFalse(holder.isFullValue());
        holder.setContent("data");
        assertTrue(holder.isFullValue());
        // The name arrived with the light value, so it must not count as updated; only CONTENT
        // does.
        assertEquals(EnumSet.of(IvrResourceFullValue.Field.CONTENT), holder.getUpdatedFields());
        IvrResourceFullValue full = holder.getFullValue();
        assertEquals("greeting", full.getName());
        assertEquals("data", full.getContent());
        assertTrue(IvrResourceValueHolder.createFromFullValue(full).isFullValue());
    }

    @Test
    void permissionsHeldOrImplied() {
        IvrScriptOwnershipValue editor = new IvrScriptOwnershipValue(1L, 2L, "ann",
                IvrScriptOwnershipValue.OwningState.OWNER, EnumSet.of(IvrScriptPermission.EDIT));
        assertTrue(editor.hasPermissions(IvrScriptPermission.EDIT, IvrScriptPermission.VIEW));
        editor.setPermissions(EnumSet.of(IvrScriptPermission.VIEW));
        assertFalse(editor.hasPermissions(IvrScriptPermission.EDIT));
        editor.setPermissions(List.of());
        assertFalse(editor.hasPermissions(IvrScriptPermission.VIEW));
        // A default-constructed value must give an empty set rather than null, since isEmpty is
        // called on the result directly.
        assertTrue(new IvrScriptOwnershipValue().getPermissions().isEmpty());
    }
}
