/*
 * Gives typed, non-null handles to the views of the speech_panel_opening layout. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated tree to
 * bind, and both paths end in bind. bind looks up every required child by resource ID and calls
 * the private constructor only when all of them were found. The resulting object holds final
 * references to those view objects. getRoot returns the same RelativeLayout that
 * speechPanelOpeningLayout refers to.
 */
package com.renrito.speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.speech.R;

/**
 * Instances come only from bind, since the constructor is private, and every public field is
 * assigned once there and never reassigned.
 */
public final class SpeechPanelOpeningBinding implements ViewBinding {
  /**
   * This is the root of the inflated panel, and it is the same object as speechPanelOpeningLayout,
   * because bind fills both from the same cast of the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView openingLabelA;

  @NonNull
  public final TextView openingLabelB;

  @NonNull
  public final TextView openingLabelC;

  @NonNull
  public final TextView openingLabelD;

  @NonNull
  public final TextView openingLabelE;

  @NonNull
  public final TextView openingLabelF;

  @NonNull
  public final TextView openingLabelG;

  @NonNull
  public final TextView openingLabelH;

  @NonNull
  public final TextView openingLabelI;

  @NonNull
  public final ProgressBar openingProgressBar;

  @NonNull
  public final RelativeLayout panelMaterialNavigation;

  /**
   * bind only checks that some view carries R.id.speech_opening; the assignment to GridLayout then
   * casts it, so a view of another class under that ID fails with ClassCastException.
   */
  @NonNull
  public final GridLayout speechOpening;

  @NonNull
  public final RelativeLayout speechPanelOpeningLayout;

  @NonNull
  public final TextView topMaterialButton;

  @NonNull
  public final TextView topOpenButton;

  @NonNull
  public final TextView topPhotoButton;

  /**
   * The constructor only stores references and performs no lookups or checks, so each argument
   * must already be resolved and non-null; bind guarantees this before calling it.
   */
  private SpeechPanelOpeningBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView closeButton, @NonNull TextView openingLabelA,
      @NonNull TextView openingLabelB, @NonNull TextView openingLabelC,
      @NonNull TextView openingLabelD, @NonNull TextView openingLabelE,
      @NonNull TextView openingLabelF, @NonNull TextView openingLabelG,
      @NonNull TextView openingLabelH, @NonNull TextView openingLabelI,
      @NonNull ProgressBar openingProgressBar, @NonNull RelativeLayout panelMaterialNavigation,
      @NonNull GridLayout speechOpening, @NonNull RelativeLayout speechPanelOpeningLayout,
      @NonNull TextView topMaterialButton, @NonNull TextView topOpenButton,
      @NonNull TextView topPhotoButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.openingLabelA = openingLabelA;
    this.openingLabelB = openingLabelB;
    this.openingLabelC = openingLabelC;
    this.openingLabelD = openingLabelD;
    this.openingLabelE = openingLabelE;
    this.openingLabelF = openingLabelF;
    this.openingLabelG = openingLabelG;
    this.openingLabelH = openingLabelH;
    this.openingLabelI = openingLabelI;
    this.openingProgressBar = openingProgressBar;
    this.panelMaterialNavigation = panelMaterialNavigation;
    this.speechOpening = speechOpening;
    this.speechPanelOpeningLayout = speechPanelOpeningLayout;
    this.topMaterialButton = topMaterialButton;
    this.topOpenButton = topOpenButton;
    this.topPhotoButton = topPhotoButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechPanelOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPanelOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters suited to
    // that parent, while still returning the layout's own root rather than the parent; attachment
    // then happens by hand below.
    View root = inflater.inflate(R.layout.speech_panel_opening, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechPanelOpeningBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break the shared id still names the view
    // that was absent. Lookups run in a fixed order and stop at the first gap. For example, if
    // close_button and opening_label_c are both absent, only close_button is reported.
    missingId: {
      id = R.id.back_button;
      // findChildViewById is generic, so a view found under this ID but of another class fails at
      // this assignment with ClassCastException rather than with the missing-view error.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.opening_label_a;
      TextView openingLabelA = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelA == null) {
        break missingId;
      }

      id = R.id.opening_label_b;
      TextView openingLabelB = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelB == null) {
        break missingId;
      }

      id = R.id.opening_label_c;
      TextView openingLabelC = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelC == null) {
        break missingId;
      }

      id = R.id.opening_label_d;
      TextView openingLabelD = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelD == null) {
        break missingId;
      }

      id = R.id.opening_label_e;
      TextView openingLabelE = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelE == null) {
        break missingId;
      }

      id = R.id.opening_label_f;
      TextView openingLabelF = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelF == null) {
        break missingId;
      }

      id = R.id.opening_label_g;
      TextView openingLabelG = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelG == null) {
        break missingId;
      }

      id = R.id.opening_label_h;
      TextView openingLabelH = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelH == null) {
        break missingId;
      }

      id = R.id.opening_label_i;
      TextView openingLabelI = ViewBindings.findChildViewById(rootView, id);
      if (openingLabelI == null) {
        break missingId;
      }

      id = R.id.openingProgressBar;
      ProgressBar openingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressBar == null) {
        break missingId;
      }

      id = R.id.panel_material_navigation;
      RelativeLayout panelMaterialNavigation = ViewBindings.findChildViewById(rootView, id);
      if (panelMaterialNavigation == null) {
        break missingId;
      }

      id = R.id.speech_opening;
      GridLayout speechOpening = ViewBindings.findChildViewById(rootView, id);
      if (speechOpening == null) {
        break missingId;
      }

      // The root itself serves as this field without any lookup; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout speechPanelOpeningLayout = (RelativeLayout) rootView;

      id = R.id.top_material_button;
      TextView topMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (topMaterialButton == null) {
        break missingId;
      }

      id = R.id.top_open_button;
      TextView topOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (topOpenButton == null) {
        break missingId;
      }

      id = R.id.top_photo_button;
      TextView topPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (topPhotoButton == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, so rootView and speechPanelOpeningLayout end up as one object.
      return new SpeechPanelOpeningBinding((RelativeLayout) rootView, backButton, closeButton,
          openingLabelA, openingLabelB, openingLabelC, openingLabelD, openingLabelE, openingLabelF,
          openingLabelG, openingLabelH, openingLabelI, openingProgressBar, panelMaterialNavigation,
          speechOpening, speechPanelOpeningLayout, topMaterialButton, topOpenButton, topPhotoButton);
    }
    // Control arrives here only through a break. getResourceName turns the numeric id into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child ends binding with this exception, so callers never receive a
    // partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
