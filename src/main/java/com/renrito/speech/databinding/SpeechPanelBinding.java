/*
 * Gives typed, non-null access to the views of the speech_panel layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands its root to bind. bind finds nine children
 * by id in a fixed order and passes them with the root to the private constructor, or throws
 * naming the first id it could not find. The root is kept both as rootView and as
 * speechPanelLayout. The panel's text entry is exposed as an EditText rather than a plain
 * TextView.
 */
package com.renrito.speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renrito.speech.R;

/**
 * Each field is set once by the constructor, so the references describe the tree as it was when
 * bind ran.
 */
public final class SpeechPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as EditText, so a layout that declares a plain TextView under this id would fail the
   * assignment in bind.
   */
  @NonNull
  public final EditText illationContentTv;

  @NonNull
  public final RelativeLayout panelNavigation;

  /**
   * Same object as the root: bind fills it by casting rootView, not by searching for an id.
   */
  @NonNull
  public final ConstraintLayout speechPanelLayout;

  @NonNull
  public final TextView topMaterialButton;

  @NonNull
  public final TextView topOpenButton;

  @NonNull
  public final TextView topPhotoButton;

  @NonNull
  public final TextView writingText;

  /**
   * Private, so callers get instances only through bind, after every view has been checked.
   */
  private SpeechPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull MaterialCardView card, @NonNull ImageView closeButton,
      @NonNull EditText illationContentTv, @NonNull RelativeLayout panelNavigation,
      @NonNull ConstraintLayout speechPanelLayout, @NonNull TextView topMaterialButton,
      @NonNull TextView topOpenButton, @NonNull TextView topPhotoButton,
      @NonNull TextView writingText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.card = card;
    this.closeButton = closeButton;
    this.illationContentTv = illationContentTv;
    this.panelNavigation = panelNavigation;
    this.speechPanelLayout = speechPanelLayout;
    this.topMaterialButton = topMaterialButton;
    this.topOpenButton = topOpenButton;
    this.topPhotoButton = topPhotoButton;
    this.writingText = writingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, because the inflater would otherwise
    // return the parent rather than this layout's root. Passing a non-null parent still sizes the
    // root for that container.
    View root = inflater.inflate(R.layout.speech_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine ids in the order written. Only the first absent one reaches the error, even if
   * later ones are also missing.
   */
  @NonNull
  public static SpeechPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.illation_content_tv;
      EditText illationContentTv = ViewBindings.findChildViewById(rootView, id);
      if (illationContentTv == null) {
        break missingId;
      }

      id = R.id.panel_navigation;
      RelativeLayout panelNavigation = ViewBindings.findChildViewById(rootView, id);
      if (panelNavigation == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error.
      ConstraintLayout speechPanelLayout = (ConstraintLayout) rootView;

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

      id = R.id.writingText;
      TextView writingText = ViewBindings.findChildViewById(rootView, id);
      if (writingText == null) {
        break missingId;
      }

      return new SpeechPanelBinding((ConstraintLayout) rootView, backButton, card, closeButton,
          illationContentTv, panelNavigation, speechPanelLayout, topMaterialButton, topOpenButton,
          topPhotoButton, writingText);
    }
    // Example: if card is absent, id still holds R.id.card, so the message names
    // com.renrito.speech:id/card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
