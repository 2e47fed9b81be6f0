/*
 * Wraps the speech_tool layout, whose root is a ConstraintLayout, and exposes that root both
 * through getRoot and through the constraintLayout field. No children are looked up, so bind
 * cannot fail for a missing view; it fails only on a null root or a root of another type.
 */
package com.renrito.speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renrito.speech.R;

public final class SpeechToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private SpeechToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speech_tool, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechToolBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what turns a null
    // argument into an error named for the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // constraintLayout and rootView end up pointing to the same object.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    return new SpeechToolBinding((ConstraintLayout) rootView, constraintLayout);
  }
}
