/*
 * Binds the math_input_view layout's twenty-three named views: text views button0 to button9,
 * buttonDiv, buttonEq, buttonMinus, buttonMult, buttonPlus and doneButton; the backspace and view
 * FrameLayouts with their image views; a ConstraintLayout; and two Barrier views. The layout is
 * inflated straight into a parent supplied by the caller, and that parent becomes the binding's
 * root. As a result, getRoot returns the container rather than a view created from the layout.
 * bind resolves the children in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws with the resource name of the first missing id.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

public final class MathInputViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind; no cast is applied,
   * so any container type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout backspaceButton;

  @NonNull
  public final AppCompatImageView backspaceIcon;

  @NonNull
  public final AppCompatTextView button0;

  @NonNull
  public final AppCompatTextView button1;

  @NonNull
  public final AppCompatTextView button2;

  @NonNull
  public final AppCompatTextView button3;

  @NonNull
  public final AppCompatTextView button4;

  @NonNull
  public final AppCompatTextView button5;

  @NonNull
  public final AppCompatTextView button6;

  @NonNull
  public final AppCompatTextView button7;

  @NonNull
  public final AppCompatTextView button8;

  @NonNull
  public final AppCompatTextView button9;

  @NonNull
  public final AppCompatTextView buttonDiv;

  @NonNull
  public final AppCompatTextView buttonEq;

  @NonNull
  public final AppCompatTextView buttonMinus;

  @NonNull
  public final AppCompatTextView buttonMult;

  @NonNull
  public final AppCompatTextView buttonPlus;

  @NonNull
  public final AppCompatTextView doneButton;

  /**
   * Filled from the view with id R.id.layout; the field name differs from the id name.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  /**
   * Barriers are looked up like any other child, so removing either barrier id from the layout
   * makes bind throw.
   */
  @NonNull
  public final Barrier rowBarrier;

  @NonNull
  public final Barrier rowBarrier3;

  @NonNull
  public final FrameLayout viewButton;

  @NonNull
  public final AppCompatImageView viewIcon;

  /**
   * The parameter layout2 is stored in the field layout_2; every other parameter maps to the field
   * of the same name.
   */
  private MathInputViewBinding(@NonNull View rootView, @NonNull FrameLayout backspaceButton,
      @NonNull AppCompatImageView backspaceIcon, @NonNull AppCompatTextView button0,
      @NonNull AppCompatTextView button1, @NonNull AppCompatTextView button2,
      @NonNull AppCompatTextView button3, @NonNull AppCompatTextView button4,
      @NonNull AppCompatTextView button5, @NonNull AppCompatTextView button6,
      @NonNull AppCompatTextView button7, @NonNull AppCompatTextView button8,
      @NonNull AppCompatTextView button9, @NonNull AppCompatTextView buttonDiv,
      @NonNull AppCompatTextView buttonEq, @NonNull AppCompatTextView buttonMinus,
      @NonNull AppCompatTextView buttonMult, @NonNull AppCompatTextView buttonPlus,
      @NonNull AppCompatTextView doneButton, @NonNull ConstraintLayout layout2,
      @NonNull Barrier rowBarrier, @NonNull Barrier rowBarrier3, @NonNull FrameLayout viewButton,
      @NonNull AppCompatImageView viewIcon) {
    this.rootView = rootView;
    this.backspaceButton = backspaceButton;
    this.backspaceIcon = backspaceIcon;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonDiv = buttonDiv;
    this.buttonEq = buttonEq;
    this.buttonMinus = buttonMinus;
    this.buttonMult = buttonMult;
    this.buttonPlus = buttonPlus;
    this.doneButton = doneButton;
    this.layout_2 = layout2;
    this.rowBarrier = rowBarrier;
    this.rowBarrier3 = rowBarrier3;
    this.viewButton = viewButton;
    this.viewIcon = viewIcon;
  }

  /**
   * Returns the parent that received the inflated children, not a view created from
   * math_input_view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: the layout's views always go into
   * the given parent, so a parent is required.
   */
  @NonNull
  public static MathInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs despite @NonNull, because the annotation is not enforced at run time. The
    // exception message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent because parent
    // is non-null, so no addView call follows.
    inflater.inflate(R.layout.math_input_view, parent);
    // bind runs against parent, so the lookups search the container that now holds the keypad
    // views.
    return bind(parent);
  }

  @NonNull
  public static MathInputViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from backspace_button through view_icon in field order. For example, if button_5
    // and done_button are both absent, the block exits at button_5, and only that name is
    // reported.
    missingId: {
      id = R.id.backspace_button;
      FrameLayout backspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (backspaceButton == null) {
        break missingId;
      }

      id = R.id.backspace_icon;
      AppCompatImageView backspaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (backspaceIcon == null) {
        break missingId;
      }

      id = R.id.button_0;
      AppCompatTextView button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_1;
      AppCompatTextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      AppCompatTextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      AppCompatTextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button_4;
      AppCompatTextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button_5;
      AppCompatTextView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_6;
      AppCompatTextView button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button_7;
      AppCompatTextView button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button_8;
      AppCompatTextView button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button_9;
      AppCompatTextView button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      id = R.id.button_div;
      AppCompatTextView buttonDiv = ViewBindings.findChildViewById(rootView, id);
      if (buttonDiv == null) {
        break missingId;
      }

      id = R.id.button_eq;
      AppCompatTextView buttonEq = ViewBindings.findChildViewById(rootView, id);
      if (buttonEq == null) {
        break missingId;
      }

      id = R.id.button_minus;
      AppCompatTextView buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.button_mult;
      AppCompatTextView buttonMult = ViewBindings.findChildViewById(rootView, id);
      if (buttonMult == null) {
        break missingId;
      }

      id = R.id.button_plus;
      AppCompatTextView buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.row_barrier;
      Barrier rowBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rowBarrier == null) {
        break missingId;
      }

      id = R.id.row_barrier3;
      Barrier rowBarrier3 = ViewBindings.findChildViewById(rootView, id);
      if (rowBarrier3 == null) {
        break missingId;
      }

      id = R.id.view_button;
      FrameLayout viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.view_icon;
      AppCompatImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; rootView is stored without a cast.
      return new MathInputViewBinding(rootView, backspaceButton, backspaceIcon, button0, button1,
          button2, button3, button4, button5, button6, button7, button8, button9, buttonDiv,
          buttonEq, buttonMinus, buttonMult, buttonPlus, doneButton, layout2, rowBarrier,
          rowBarrier3, viewButton, viewIcon);
    }
    // getResourceName gives a package-qualified name, so the message reads in the form
    // package:id/name after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
