/*
 * Gives typed access to the two views of the speech_panel_material_list layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes the root to bind. bind finds the image and
 * the text view by id, in that order, and creates the object. If either view is missing, bind
 * throws naming that id. Unlike the other layouts, the root is kept only as rootView, with no
 * second field for it.
 */
package com.renrito.speech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrito.speech.R;

public final class SpeechPanelMaterialListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemMaterialIv;

  @NonNull
  public final TextView materialTvContent;

  /**
   * Private, so only bind can create an instance, and only once both views are found.
   */
  private SpeechPanelMaterialListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemMaterialIv, @NonNull TextView materialTvContent) {
    this.rootView = rootView;
    this.itemMaterialIv = itemMaterialIv;
    this.materialTvContent = materialTvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechPanelMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPanelMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off, so the root, not the parent, reaches bind. The three-argument
    // form with false lets a parent supply layout params without attaching the root.
    View root = inflater.inflate(R.layout.speech_panel_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if item_material_iv is found but material_tv_content is not, id holds
   * R.id.material_tv_content and the error names com.renrito.speech:id/material_tv_content.
   */
  @NonNull
  public static SpeechPanelMaterialListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_material_iv;
      AppCompatImageView itemMaterialIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMaterialIv == null) {
        break missingId;
      }

      id = R.id.material_tv_content;
      TextView materialTvContent = ViewBindings.findChildViewById(rootView, id);
      if (materialTvContent == null) {
        break missingId;
      }

      // The root is cast only here. A root of another type throws ClassCastException after both
      // lookups have succeeded.
      return new SpeechPanelMaterialListBinding((RelativeLayout) rootView, itemMaterialIv,
          materialTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
