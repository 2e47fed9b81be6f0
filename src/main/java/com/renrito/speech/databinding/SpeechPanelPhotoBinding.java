/*
 * Binds the views of the speech_panel_photo layout into one object. Its back and close buttons,
 * progress bar and three top buttons share their IDs with the opening panel binding. Both inflate
 * overloads reach bind, which resolves nine required children in a fixed order and throws an
 * exception naming the first missing ID. Only a complete set reaches the private constructor.
 * getRoot and speechPanelPhotoLayout refer to the same RelativeLayout.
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

public final class SpeechPanelPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar openingProgressBar;

  /**
   * The binding only finds this RecyclerView and configures nothing on it, such as an adapter or
   * layout manager, so that is left to the caller.
   */
  @NonNull
  public final RecyclerView panelPhoto;

  @NonNull
  public final RelativeLayout panelPhotoNavigation;

  @NonNull
  public final RelativeLayout panelPhotoRl;

  @NonNull
  public final RelativeLayout speechPanelPhotoLayout;

  @NonNull
  public final TextView topMaterialButton;

  @NonNull
  public final TextView topOpenButton;

  @NonNull
  public final TextView topPhotoButton;

  /**
   * Stores the already resolved views without checking them; bind is the only caller.
   */
  private SpeechPanelPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView closeButton, @NonNull ProgressBar openingProgressBar,
      @NonNull RecyclerView panelPhoto, @NonNull RelativeLayout panelPhotoNavigation,
      @NonNull RelativeLayout panelPhotoRl, @NonNull RelativeLayout speechPanelPhotoLayout,
      @NonNull TextView topMaterialButton, @NonNull TextView topOpenButton,
      @NonNull TextView topPhotoButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.openingProgressBar = openingProgressBar;
    this.panelPhoto = panelPhoto;
    this.panelPhotoNavigation = panelPhotoNavigation;
    this.panelPhotoRl = panelPhotoRl;
    this.speechPanelPhotoLayout = speechPanelPhotoLayout;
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
  public static SpeechPanelPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and carries no container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPanelPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters match it; attachToParent is passed as false
    // here so the layout's root, not the parent, is what gets returned and bound.
    View root = inflater.inflate(R.layout.speech_panel_photo, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechPanelPhotoBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves id set to that lookup's ID and jumps past the return
    // to the error path. For example, if panel_photo is missing, bind reports panel_photo even
    // when later views are missing too.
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

      id = R.id.openingProgressBar;
      ProgressBar openingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (openingProgressBar == null) {
        break missingId;
      }

      id = R.id.panel_photo;
      // Assigning to RecyclerView forces a runtime cast, so a plain view under panel_photo ends
      // binding with ClassCastException.
      RecyclerView panelPhoto = ViewBindings.findChildViewById(rootView, id);
      if (panelPhoto == null) {
        break missingId;
      }

      id = R.id.panel_photo_navigation;
      RelativeLayout panelPhotoNavigation = ViewBindings.findChildViewById(rootView, id);
      if (panelPhotoNavigation == null) {
        break missingId;
      }

      id = R.id.panel_photo_rl;
      RelativeLayout panelPhotoRl = ViewBindings.findChildViewById(rootView, id);
      if (panelPhotoRl == null) {
        break missingId;
      }

      // The root is reused directly for this field; the cast fails if the root is not a
      // RelativeLayout.
      RelativeLayout speechPanelPhotoLayout = (RelativeLayout) rootView;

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

      // Reached only after all nine lookups succeed, so every constructor argument is non-null.
      return new SpeechPanelPhotoBinding((RelativeLayout) rootView, backButton, closeButton,
          openingProgressBar, panelPhoto, panelPhotoNavigation, panelPhotoRl, speechPanelPhotoLayout,
          topMaterialButton, topOpenButton, topPhotoButton);
    }
    // getResourceName turns the failing numeric id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
