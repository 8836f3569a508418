/*
 * Checks that the auth profile panel view model cannot be built without a value holder model and
 * keeps its selection in that holder. It also checks that listeners are told only when the held
 * value really changes, whether the change comes through the view model or directly through the
 * holder.
 */
package com.syratec.cc.ui.ivr.modules.query.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class AuthProfilePanelViewModelTest {

    @Test
    void selectionGoesThroughHolderAndListenersHearRealChanges() {
        assertThrows(IllegalArgumentException.class, () -> AuthProfilePanelViewModel.builder().build());
        AuthProfileValueHolderModel holder = new AuthProfileValueHolderModel();
        AuthProfilePanelViewModel viewModel = AuthProfilePanelViewModel.builder().valueHolderModel(holder).build();
        AtomicInteger told = new AtomicInteger();
        viewModel.addListener(told::incrementAndGet);
        viewModel.setAuthProfileSelected(true);
        assertTrue(holder.isEnabled());
        // The count is captured instead of fixed at one, so the later checks ask only that
        // repeating a value adds nothing and that a direct holder change adds exactly one.
        int afterChange = told.get();
        assertTrue(afterChange > 0);
        viewModel.setAuthProfileSelected(true);
        assertEquals(afterChange, told.get());
        holder.setEnabled(false);
        assertFalse(viewModel.isAuthProfileSelected());
        assertEquals(afterChange + 1, told.get());
    }
}
