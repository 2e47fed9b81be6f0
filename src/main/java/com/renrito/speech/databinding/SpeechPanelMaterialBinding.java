/*
 * Gives typed, non-null access to the views of the speech_panel_material layout, whose root is a
 * RelativeLayout rather than a ConstraintLayout. inflate builds the tree and passes its root to
 * bind. bind resolves twelve children by id in a fixed order, among them a RecyclerView and a
 * ProgressBar, and hands them with the root to the private constructor. If any child is absent,
 * bind throws naming the first one that is missing. getRoot returns the RelativeLayout type
 * directly, so callers need no cast.
 */
package com.renrito.speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.speech.R;

/**
 * Fields are final and set once in the constructor, so they keep pointing at the views found when
 * bind ran.
 */
public final class SpeechPanelMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout materialBottom;

  @NonNull
  public final TextView materialClear;

  /**
   * Declared as a RelativeLayout, so bind accepts only that type under this id.
   */
  @NonNull
  public final RelativeLayout materialListLv;

  @NonNull
  public final TextView materialSeed;

  @NonNull
  public final ProgressBar openingProgressBar;

  /**
   * Only the RecyclerView reference is held. Its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView panelMaterial;

  @NonNull
  public final RelativeLayout panelMaterialNavigation;

  /**
   * The root itself, stored a second time. bind fills it by casting rootView, not by searching.
   */
  @NonNull
  public final RelativeLayout speechPanelMaterialLayout;

  @NonNull
  public final TextView topMaterialButton;

  @NonNull
  public final TextView topOpenButton;

  @NonNull
  public final TextView topPhotoButton;

  /**
   * Private, so instances come only from bind, after all twelve lookups have succeeded.
   */
  private SpeechPanelMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView closeButton,
      @NonNull RelativeLayout materialBottom, @NonNull TextView materialClear,
      @NonNull RelativeLayout materialListLv, @NonNull TextView materialSeed,
      @NonNull ProgressBar openingProgressBar, @NonNull RecyclerView panelMaterial,
      @NonNull RelativeLayout panelMaterialNavigation,
      @NonNull RelativeLayout speechPanelMaterialLayout, @NonNull TextView topMaterialButton,
      @NonNull TextView topOpenButton, @NonNull TextView topPhotoButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.materialBottom = materialBottom;
    this.materialClear = materialClear;
    this.materialListLv = materialListLv;
    this.materialSeed = materialSeed;
    this.openingProgressBar = openingProgressBar;
    this.panelMaterial = panelMaterial;
    this.panelMaterialNavigation = panelMaterialNavigation;
    this.speechPanelMaterialLayout = speechPanelMaterialLayout;
    this.topMaterialButton = topMaterialButton;
    this.topOpenButton = topOpenButton;
    this.topPhotoButton = topPhotoButton;
  }

  /**
   * The return type is narrowed to RelativeLayout, matching the cast performed in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechPanelMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root keeps the layout's own params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPanelMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the root afterwards, because an attaching inflate
    // returns the parent, not the root bind needs. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.speech_panel_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in the written order and stops at the first absence. The id variable then holds the
   * id that failed, which the code after the block turns into a name.
   */
  @NonNull
  public static SpeechPanelMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.material_bottom;
      RelativeLayout materialBottom = ViewBindings.findChildViewById(rootView, id);
      if (materialBottom == null) {
        break missingId;
      }

      id = R.id.material_clear;
      TextView materialClear = ViewBindings.findChildViewById(rootView, id);
      if (materialClear == null) {
        break missingId;
      }

      id = R.id.material_list_lv;
      RelativeLayout materialListLv = ViewBindings.findChildViewById(rootView, id);
      if (materialListLv == null) {
        break missingId;
      }

      id = R.id.material_seed;
      TextView materialSeed = ViewBindings.findChildViewById(rootView, id);
      if (materialSeed == null) {
        break missingId;
      }

      id = R.id.openingProgressBar;
      ProgressBar openingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressBar == null) {
        break missingId;
      }

      id = R.id.panel_material;
      // A view found under this id that is not a RecyclerView fails at this assignment rather than
      // at the null check.
      RecyclerView panelMaterial = ViewBindings.findChildViewById(rootView, id);
      if (panelMaterial == null) {
        break missingId;
      }

      id = R.id.panel_material_navigation;
      RelativeLayout panelMaterialNavigation = ViewBindings.findChildViewById(rootView, id);
      if (panelMaterialNavigation == null) {
        break missingId;
      }

      // Cast from the root. A root of another type throws ClassCastException before the remaining
      // lookups run.
      RelativeLayout speechPanelMaterialLayout = (RelativeLayout) rootView;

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

      // Reached only when all twelve lookups have succeeded.
      return new SpeechPanelMaterialBinding((RelativeLayout) rootView, backButton, closeButton,
          materialBottom, materialClear, materialListLv, materialSeed, openingProgressBar,
          panelMaterial, panelMaterialNavigation, speechPanelMaterialLayout, topMaterialButton,
          topOpenButton, topPhotoButton);
    }
    // Example: if material_seed is absent while the earlier views exist, id holds
    // R.id.material_seed and the message names com.renrito.speech:id/material_seed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
