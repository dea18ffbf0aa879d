/*
 * Binds the guide screen's layout with plain view binding and no expression evaluation. It exposes
 * a bottom container, a skip button, a TabLayout and a ViewPager2. inflate always inflates without
 * attaching and then calls bind. bind looks up each required view in turn and builds the holder
 * only when all four are found. Otherwise it throws with the resource name of the first id that
 * was missing.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelvofen.pixcake.R;

public final class FragmentGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final TextView btnSkip;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    public FragmentGuideBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomContainer, @NonNull TextView btnSkip, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.btnSkip = btnSkip;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root is passed only so its layout params apply; attachment is left to the addView call
        // below, which runs only when attachToRoot is true.
        View view = inflater.inflate(R.layout.fragment_guide, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentGuideBinding bind(@NonNull View rootView) {
        // id holds the view id being looked up, so a missing view is reported by its own name
        int id = R.id.bottomContainer;
        // findChildViewById searches rootView's descendants for the id and returns null when no
        // view has it.
        LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomContainer != null) {
            id = R.id.btnSkip;
            TextView btnSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSkip != null) {
                id = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.viewPager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        // The cast requires rootView to be the layout's ConstraintLayout root, as
                        // it is when called from inflate.
                        return new FragmentGuideBinding((ConstraintLayout) rootView, bottomContainer, btnSkip, tabLayout, viewPager);
                    }
                }
            }
        }
        // Example: if bottomContainer and btnSkip are found but tabLayout is not, the viewPager
        // check is skipped and id still equals R.id.tabLayout, so the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received, not a new lookup.
        return this.rootView;
    }
}
