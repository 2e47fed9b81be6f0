/*
 * Gives typed, non-null access to the views of the speech_main layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands its root to bind. bind looks up each
 * required child by id in a fixed order. If every child is found, bind passes them all to the
 * private constructor; otherwise it throws for the first one absent. The resulting object holds
 * only final references fixed at bind time. The root is reachable through getRoot and also through
 * the constraintLayout field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.speech.R;

/**
 * Holds one reference per required view. Nothing is looked up again after construction, so a view
 * swapped into the tree later is not reflected in these fields.
 */
public final class SpeechMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object that bind also stores in
   * constraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnA;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnData;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView btnExperience;

  @NonNull
  public final TextView btnGuideCall;

  @NonNull
  public final TextView btnGuideToStore;

  @NonNull
  public final TextView btnPaste;

  @NonNull
  public final TextView btnResonance;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView btnSpecial;

  @NonNull
  public final TextView btnStyle;

  @NonNull
  public final TextView btnVideo;

  @NonNull
  public final TextView btnXHS;

  /**
   * Not found by a child lookup: bind assigns the cast root here, so this equals getRoot() rather
   * than a nested layout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout layoutTool;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView topMaterialButton;

  @NonNull
  public final TextView topOpenButton;

  @NonNull
  public final TextView topPhotoButton;

  /**
   * Private, so instances only come from bind, which has already checked every argument against
   * null. The constructor itself only stores them.
   */
  private SpeechMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnA,
      @NonNull TextView btnClear, @NonNull TextView btnData, @NonNull ImageView btnDelete,
      @NonNull TextView btnExperience, @NonNull TextView btnGuideCall,
      @NonNull TextView btnGuideToStore, @NonNull TextView btnPaste, @NonNull TextView btnResonance,
      @NonNull TextView btnSend, @NonNull TextView btnSpecial, @NonNull TextView btnStyle,
      @NonNull TextView btnVideo, @NonNull TextView btnXHS, @NonNull ConstraintLayout constraintLayout,
      @NonNull RelativeLayout layoutTool, @NonNull ImageView profileImage,
      @NonNull ProgressBar progressBar, @NonNull TextView topMaterialButton,
      @NonNull TextView topOpenButton, @NonNull TextView topPhotoButton) {
    this.rootView = rootView;
    this.btnA = btnA;
    this.btnClear = btnClear;
    this.btnData = btnData;
    this.btnDelete = btnDelete;
    this.btnExperience = btnExperience;
    this.btnGuideCall = btnGuideCall;
    this.btnGuideToStore = btnGuideToStore;
    this.btnPaste = btnPaste;
    this.btnResonance = btnResonance;
    this.btnSend = btnSend;
    this.btnSpecial = btnSpecial;
    this.btnStyle = btnStyle;
    this.btnVideo = btnVideo;
    this.btnXHS = btnXHS;
    this.constraintLayout = constraintLayout;
    this.layoutTool = layoutTool;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.topMaterialButton = topMaterialButton;
    this.topOpenButton = topOpenButton;
    this.topPhotoButton = topPhotoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToParent as false and attaches by hand below, because LayoutInflater returns
    // the parent instead of the inflated root when asked to attach, and bind needs the layout's
    // own root. Supplying the parent still lets the inflater build matching layout params for the
    // root.
    View root = inflater.inflate(R.layout.speech_main, parent, false);
    // The parent is dereferenced here, so when attachToParent is true it must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that already holds this layout, whether just inflated or inflated elsewhere. Each
   * step writes the id before searching, so after a break, id names exactly the view that was
   * absent. Only the first missing view is reported even when several are absent.
   */
  @NonNull
  public static SpeechMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnA;
      // findChildViewById searches below the root for the id and yields null when nothing matches.
      // The null is what routes control to the error path after the block.
      TextView btnA = ViewBindings.findChildViewById(rootView, id);
      if (btnA == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnData;
      TextView btnData = ViewBindings.findChildViewById(rootView, id);
      if (btnData == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnExperience;
      TextView btnExperience = ViewBindings.findChildViewById(rootView, id);
      if (btnExperience == null) {
        break missingId;
      }

      id = R.id.btnGuideCall;
      TextView btnGuideCall = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideCall == null) {
        break missingId;
      }

      id = R.id.btnGuideToStore;
      TextView btnGuideToStore = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideToStore == null) {
        break missingId;
      }

      id = R.id.btnPaste;
      TextView btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btnResonance;
      TextView btnResonance = ViewBindings.findChildViewById(rootView, id);
      if (btnResonance == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSpecial;
      TextView btnSpecial = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecial == null) {
        break missingId;
      }

      id = R.id.btnStyle;
      TextView btnStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnStyle == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      TextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btnXHS;
      TextView btnXHS = ViewBindings.findChildViewById(rootView, id);
      if (btnXHS == null) {
        break missingId;
      }

      // Taken by casting the root rather than by id lookup. A root of any other type throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.layout_tool;
      RelativeLayout layoutTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutTool == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // Reached only when all twenty lookups succeed. The root appears twice in the argument list,
      // once as rootView and once as constraintLayout.
      return new SpeechMainBinding((ConstraintLayout) rootView, btnA, btnClear, btnData, btnDelete,
          btnExperience, btnGuideCall, btnGuideToStore, btnPaste, btnResonance, btnSend,
          btnSpecial, btnStyle, btnVideo, btnXHS, constraintLayout, layoutTool, profileImage,
          progressBar, topMaterialButton, topOpenButton, topPhotoButton);
    }
    // Example: if btnA is found but btnClear is not, id still holds R.id.btnClear when the block
    // is left. getResourceName then yields the package:type/entry form,
    // com.renrito.speech:id/btnClear, which the message below reports.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw happens before any binding object is built, so a caller never receives a partly
    // filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
