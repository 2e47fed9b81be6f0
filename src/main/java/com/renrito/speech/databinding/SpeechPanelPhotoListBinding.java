/*
 * Binds the speech_panel_photo_list layout, whose LinearLayout root holds a required
 * AppCompatImageView and a required TextView. Both inflate overloads go through bind, which throws
 * an exception naming the first absent ID.
 */
package com.renrito.speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.speech.R;

public final class SpeechPanelPhotoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView photoVi;

  @NonNull
  public final TextView photoViTitle;

  private SpeechPanelPhotoListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView photoVi, @NonNull TextView photoViTitle) {
    this.rootView = rootView;
    this.photoVi = photoVi;
    this.photoViTitle = photoViTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechPanelPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPanelPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speech_panel_photo_list, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechPanelPhotoListBinding bind(@NonNull View rootView) {
    int id;
    // There are only two lookups, photo_vi then photo_vi_title, so if both are missing the message
    // names photo_vi.
    missingId: {
      id = R.id.photo_vi;
      AppCompatImageView photoVi = ViewBindings.findChildViewById(rootView, id);
      if (photoVi == null) {
        break missingId;
      }

      id = R.id.photo_vi_title;
      TextView photoViTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoViTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children were found, and it throws
      // ClassCastException if the root has another type.
      return new SpeechPanelPhotoListBinding((LinearLayout) rootView, photoVi, photoViTitle);
    }
    // Reached only by a break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
