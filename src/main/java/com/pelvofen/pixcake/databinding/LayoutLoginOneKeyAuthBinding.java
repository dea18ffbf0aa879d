/*
 * Holds typed references to the five named children of the one-key login layout, plus its
 * ConstraintLayout root. inflate creates the tree from layout_login_one_key_auth and passes it to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all five
 * are found; otherwise it throws, naming the first missing id.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvofen.pixcake.R;

public final class LayoutLoginOneKeyAuthBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View division;

    @NonNull
    public final ImageView ivAppLogo;

    @NonNull
    public final ImageView ivTopBg;

    @NonNull
    public final TextView tvMerchant;

    @NonNull
    public final TextView tvOtherPhoneNumber;

    public LayoutLoginOneKeyAuthBinding(@NonNull ConstraintLayout rootView, @NonNull View division,
                @NonNull ImageView ivAppLogo, @NonNull ImageView ivTopBg, @NonNull TextView tvMerchant,
                @NonNull TextView tvOtherPhoneNumber) {
          this.rootView = rootView;
          this.division = division;
          this.ivAppLogo = ivAppLogo;
          this.ivTopBg = ivTopBg;
          this.tvMerchant = tvMerchant;
          this.tvOtherPhoneNumber = tvOtherPhoneNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
          return rootView;
    }

    @NonNull
    public static LayoutLoginOneKeyAuthBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginOneKeyAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflating with attachToRoot false means the parent only supplies layout params here.
            // Attaching happens by addView below, so a true attachToParent with a null parent
            // fails there.
            View root = inflater.inflate(R.layout.layout_login_one_key_auth, parent, false);
        if (attachToParent) {
                  parent.addView(root);
        }
            return bind(root);
    }

    @NonNull
    public static LayoutLoginOneKeyAuthBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of this labeled block leaves id
        // holding the view that was not found and skips the constructor call.
        missingId: {
              id = R.id.division;
              View division = ViewBindings.findChildViewById(rootView, id);
        if (division == null) {
                    break missingId;
        }

              id = R.id.ivAppLogo;
              ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivAppLogo == null) {
                    break missingId;
        }

              id = R.id.ivTopBg;
              ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
        if (ivTopBg == null) {
                    break missingId;
        }

              id = R.id.tvMerchant;
              TextView tvMerchant = ViewBindings.findChildViewById(rootView, id);
        if (tvMerchant == null) {
                    break missingId;
        }

              id = R.id.tvOtherPhoneNumber;
              TextView tvOtherPhoneNumber = ViewBindings.findChildViewById(rootView, id);
        if (tvOtherPhoneNumber == null) {
                    break missingId;
        }

            return new LayoutLoginOneKeyAuthBinding((ConstraintLayout) rootView, division, ivAppLogo,
                    ivTopBg, tvMerchant, tvOtherPhoneNumber);
        }
        // getResourceName turns the int id into its package:type/name form. For example, if
        // division and ivAppLogo are found but ivTopBg is not, id is R.id.ivTopBg and the message
        // ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
