/*
 * Binds the pxalert_bubble_attach_popup_view layout, whose single root BubbleLayout is exposed as
 * both root and bubbleView. The one-argument inflate leaves the view unattached, while the
 * three-argument form can attach it. Both end in bind, which does only a null check and a cast.
 */
package com.pelvofen.pxwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvofen.pxwidget.R;
import com.pelvofen.pxwidget.alert.widget.BubbleLayout;

public final class PxalertBubbleAttachPopupViewBinding implements ViewBinding {
  @NonNull
  public final BubbleLayout root;

  @NonNull
  public final BubbleLayout bubbleView;

  public PxalertBubbleAttachPopupViewBinding(@NonNull BubbleLayout root,
      @NonNull BubbleLayout bubbleView) {
    this.root = root;
    this.bubbleView = bubbleView;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return root;
  }

  @NonNull
  public static PxalertBubbleAttachPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PxalertBubbleAttachPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; attaching happens in the next step so that the
    // returned view stays the BubbleLayout.
    View root = inflater.inflate(R.layout.pxalert_bubble_attach_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PxalertBubbleAttachPopupViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive this same cast view, so changes made through either one affect a single
    // object.
    BubbleLayout bubbleView = (BubbleLayout) rootView;

    return new PxalertBubbleAttachPopupViewBinding((BubbleLayout) rootView, bubbleView);
  }
}
