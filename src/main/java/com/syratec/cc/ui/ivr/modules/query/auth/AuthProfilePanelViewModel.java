/*
 * Exposes the enabled flag of an AuthProfileValueHolderModel as the panel's selected state, and
 * passes the holder's change events on to this model's listeners. Only build registers the view
 * model as a listener on the holder, so instances should come from the builder.
 */
package com.syratec.cc.ui.ivr.modules.query.auth;

import com.syratec.ui.mvc.AbstractModel;
import com.syratec.ui.mvc.ModelListener;

import lombok.Builder;
import lombok.Getter;

import org.apache.commons.lang.Validate;

@Builder
public class AuthProfilePanelViewModel extends AbstractModel implements ModelListener {

    @Getter
    private AuthProfileValueHolderModel valueHolderModel;

    public boolean isAuthProfileSelected() {
        return valueHolderModel.isEnabled();
    }

    public void setAuthProfileSelected(boolean authProfileSelected) {
        // The holder is written and listeners notified only on a real change; setting the current
        // value again fires nothing.
        if (valueHolderModel.isEnabled() != authProfileSelected) {
            valueHolderModel.setEnabled(authProfileSelected);
            notifyListeners();
        }
    }

    @Override
    public void changed() {
        notifyListeners();
    }

    public static class AuthProfilePanelViewModelBuilder {

        public AuthProfilePanelViewModel build() {
            Validate.notNull(valueHolderModel, "valueHolderModel");

            AuthProfilePanelViewModel viewModel = new AuthProfilePanelViewModel(valueHolderModel);
            valueHolderModel.addListener(viewModel);
            return viewModel;
        }
    }
}
