/*
 * Binds the one-key login privacy alert layout: a ConstraintLayout root with horizontal and
 * vertical divider views and a cancel TextView. bind resolves the three children in order and
 * throws if any is absent; both inflate overloads end in bind.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class LayoutLoginOneKeyPrivacyAlertBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divisionHorizontal;

    @NonNull
    public final View divisionVertical;

    @NonNull
    public final TextView tvCancel;

    public LayoutLoginOneKeyPrivacyAlertBinding(@NonNull ConstraintLayout rootView,
                @NonNull View divisionHorizontal, @NonNull View divisionVertical,
                @NonNull TextView tvCancel) {
          this.rootView = rootView;
          this.divisionHorizontal = divisionHorizontal;
          this.divisionVertical = divisionVertical;
          this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
          return rootView;
    }

    @NonNull
    public static LayoutLoginOneKeyPrivacyAlertBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginOneKeyPrivacyAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflates without attaching so the parent can still supply layout params. Attachment
            // happens by addView below, which needs a non-null parent.
            View root = inflater.inflate(R.layout.layout_login_one_key_privacy_alert, parent, false);
        if (attachToParent) {
                  parent.addView(root);
        }
            return bind(root);
    }

    @NonNull
    public static LayoutLoginOneKeyPrivacyAlertBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break from this block carries the id of the first
        // missing child to the error code after it.
        missingId: {
              id = R.id.divisionHorizontal;
              View divisionHorizontal = ViewBindings.findChildViewById(rootView, id);
        if (divisionHorizontal == null) {
                    break missingId;
        }

              id = R.id.divisionVertical;
              View divisionVertical = ViewBindings.findChildViewById(rootView, id);
        if (divisionVertical == null) {
                    break missingId;
        }

              id = R.id.tvCancel;
              TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
                    break missingId;
        }

            // Reached only after all three lookups returned non-null. The cast needs the root to
            // be a ConstraintLayout; otherwise it throws a ClassCastException.
            return new LayoutLoginOneKeyPrivacyAlertBinding((ConstraintLayout) rootView, divisionHorizontal,
                    divisionVertical, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the fixed prefix followed by the full resource name, for example
        // the tvCancel entry when only that view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
