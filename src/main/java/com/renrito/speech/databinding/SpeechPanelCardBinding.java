/*
 * Gives typed access to the views of the speech_panel_card layout, whose root is a
 * ConstraintLayout. inflate creates the tree and passes the root to bind. bind resolves five
 * children by id, in order, and builds the object through the private constructor. If any child is
 * missing, bind throws, naming the first missing id. The root is held twice, as rootView and as
 * speechPannelLayout.
 */
package com.renrito.speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renrito.speech.R;

public final class SpeechPanelCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button pauseButton;

  /**
   * Refers to the root itself, filled by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout speechPannelLayout;

  @NonNull
  public final TextView writingText;

  /**
   * Private, so only bind, which has found every view, can create an instance.
   */
  private SpeechPanelCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull MaterialCardView card, @NonNull ImageView closeButton, @NonNull Button pauseButton,
      @NonNull ConstraintLayout speechPannelLayout, @NonNull TextView writingText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.card = card;
    this.closeButton = closeButton;
    this.pauseButton = pauseButton;
    this.speechPannelLayout = speechPannelLayout;
    this.writingText = writingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechPanelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPanelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand. With attaching requested, the inflater would
    // return the parent instead of the root that bind expects. A parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.speech_panel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable is set before each search, so it always names the lookup that failed when
   * control leaves the block.
   */
  @NonNull
  public static SpeechPanelCardBinding bind(@NonNull View rootView) {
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

      id = R.id.pauseButton;
      Button pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      // Cast, not looked up. A root of another type throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout speechPannelLayout = (ConstraintLayout) rootView;

      id = R.id.writingText;
      TextView writingText = ViewBindings.findChildViewById(rootView, id);
      if (writingText == null) {
        break missingId;
      }

      return new SpeechPanelCardBinding((ConstraintLayout) rootView, backButton, card, closeButton,
          pauseButton, speechPannelLayout, writingText);
    }
    // Example: if pauseButton is absent, id holds R.id.pauseButton and the message names
    // com.renrito.speech:id/pauseButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
