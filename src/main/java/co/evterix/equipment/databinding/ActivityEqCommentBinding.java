/*
 * Binds the equipment comment layout: a content container, a flow layout of keyword tags and a
 * toolbar. inflate creates the tree and bind resolves each child by id, throwing a
 * NullPointerException with the first missing id's name if any lookup fails.
 */
package co.evterix.equipment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evterix.app.widget.FlowLayout;
import co.evterix.equipment.R;

/**
 * 装备评论页面视图绑定类
 */
public final class ActivityEqCommentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FlowLayout shoeKeywordTagview;

  @NonNull
  public final View toolbar;

  private ActivityEqCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull FlowLayout shoeKeywordTagview,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.shoeKeywordTagview = shoeKeywordTagview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEqCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEqCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view itself only when attachToParent is true, in which case
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_eq_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEqCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order; a null result breaks out with id still set to that view's id.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.shoe_keyword_tagview;
      FlowLayout shoeKeywordTagview = rootView.findViewById(id);
      if (shoeKeywordTagview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEqCommentBinding((ConstraintLayout) rootView, content, shoeKeywordTagview,
          toolbar);
    }
    // Reached only after a failed lookup; the message carries the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
