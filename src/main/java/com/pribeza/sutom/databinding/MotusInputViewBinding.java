/*
 * Binds the views of the motus_input_view layout to typed fields. inflate adds that layout's
 * children straight into a caller-supplied parent and hands the parent to bind. bind looks up
 * thirty child ids in a fixed order and casts each found view to its field's type. Only when every
 * lookup succeeds does bind call the private constructor, so a binding never holds a null field;
 * the first absent id ends the search and is reported in a NullPointerException. Fields keep
 * references to the views in the hierarchy, so work done through them acts on what is displayed.
 */
package com.pribeza.sutom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribeza.sutom.R;

/**
 * Every field is final and set once in the constructor, so binding a different hierarchy takes a
 * new call to bind rather than updating an instance.
 */
public final class MotusInputViewBinding implements ViewBinding {
  /**
   * The view bind was called with; for instances made by inflate this is the parent container,
   * because the layout's children were added directly to it.
   */
  @NonNull
  private final View rootView;

  /**
   * This and the other AppCompatTextView fields hold the view bind found under the matching id, so
   * text or listeners set through them act on the displayed view.
   */
  @NonNull
  public final AppCompatTextView aButton;

  @NonNull
  public final AppCompatTextView bButton;

  /**
   * The only button field typed FrameLayout; bind assigns the view found under backspace_button to
   * this type, so a view of another class there throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout backspaceButton;

  @NonNull
  public final AppCompatTextView cButton;

  @NonNull
  public final AppCompatTextView calendarButton;

  @NonNull
  public final AppCompatTextView dButton;

  @NonNull
  public final AppCompatTextView doneButton;

  @NonNull
  public final AppCompatTextView eButton;

  @NonNull
  public final AppCompatTextView fButton;

  @NonNull
  public final AppCompatTextView gButton;

  @NonNull
  public final AppCompatTextView hButton;

  @NonNull
  public final AppCompatTextView historyButton;

  @NonNull
  public final AppCompatTextView iButton;

  @NonNull
  public final AppCompatTextView jButton;

  @NonNull
  public final AppCompatTextView kButton;

  @NonNull
  public final AppCompatTextView mButton;

  @NonNull
  public final AppCompatTextView nButton;

  @NonNull
  public final AppCompatTextView oButton;

  @NonNull
  public final AppCompatTextView pButton;

  @NonNull
  public final AppCompatTextView qButton;

  /**
   * Both row fields are ConstraintLayout; as with every field, the found view must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final AppCompatTextView sButton;

  @NonNull
  public final AppCompatTextView tButton;

  @NonNull
  public final AppCompatTextView uButton;

  @NonNull
  public final AppCompatTextView vButton;

  @NonNull
  public final AppCompatTextView wButton;

  @NonNull
  public final AppCompatTextView xButton;

  @NonNull
  public final AppCompatTextView yButton;

  @NonNull
  public final AppCompatTextView zButton;

  /**
   * Private, so instances come only from bind, after all thirty lookups succeeded. The parameters
   * are positional and mostly of one type, so a reordering here or in bind's call still compiles
   * but puts views into the wrong fields.
   */
  private MotusInputViewBinding(@NonNull View rootView, @NonNull AppCompatTextView aButton,
      @NonNull AppCompatTextView bButton, @NonNull FrameLayout backspaceButton,
      @NonNull AppCompatTextView cButton, @NonNull AppCompatTextView calendarButton,
      @NonNull AppCompatTextView dButton, @NonNull AppCompatTextView doneButton,
      @NonNull AppCompatTextView eButton, @NonNull AppCompatTextView fButton,
      @NonNull AppCompatTextView gButton, @NonNull AppCompatTextView hButton,
      @NonNull AppCompatTextView historyButton, @NonNull AppCompatTextView iButton,
      @NonNull AppCompatTextView jButton, @NonNull AppCompatTextView kButton,
      @NonNull AppCompatTextView mButton, @NonNull AppCompatTextView nButton,
      @NonNull AppCompatTextView oButton, @NonNull AppCompatTextView pButton,
      @NonNull AppCompatTextView qButton, @NonNull ConstraintLayout row1,
      @NonNull ConstraintLayout row2, @NonNull AppCompatTextView sButton,
      @NonNull AppCompatTextView tButton, @NonNull AppCompatTextView uButton,
      @NonNull AppCompatTextView vButton, @NonNull AppCompatTextView wButton,
      @NonNull AppCompatTextView xButton, @NonNull AppCompatTextView yButton,
      @NonNull AppCompatTextView zButton) {
    this.rootView = rootView;
    this.aButton = aButton;
    this.bButton = bButton;
    this.backspaceButton = backspaceButton;
    this.cButton = cButton;
    this.calendarButton = calendarButton;
    this.dButton = dButton;
    this.doneButton = doneButton;
    this.eButton = eButton;
    this.fButton = fButton;
    this.gButton = gButton;
    this.hButton = hButton;
    this.historyButton = historyButton;
    this.iButton = iButton;
    this.jButton = jButton;
    this.kButton = kButton;
    this.mButton = mButton;
    this.nButton = nButton;
    this.oButton = oButton;
    this.pButton = pButton;
    this.qButton = qButton;
    this.row1 = row1;
    this.row2 = row2;
    this.sButton = sButton;
    this.tButton = tButton;
    this.uButton = uButton;
    this.vButton = vButton;
    this.wButton = wButton;
    this.xButton = xButton;
    this.yButton = yButton;
    this.zButton = zButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MotusInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Although annotated non-null, parent is checked here so a null passed from Java fails with
    // the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's children are added
    // inside parent and its returned view, parent itself, is not needed.
    inflater.inflate(R.layout.motus_input_view, parent);
    // Binding runs on parent, so the ids are searched among parent's descendants, which now
    // include the children just added.
    return bind(parent);
  }

  /**
   * Works on any root that contains the required ids, whether or not it came from inflate; it
   * never returns a partly filled binding.
   */
  @NonNull
  public static MotusInputViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The constructor call is reachable only by falling through every check; any break skips it
    // and lands on the lookup of the failing id's name below.
    missingId: {
      // Lookup order decides which id is reported: with a_button present and b_button absent, id
      // holds R.id.b_button at the break, even if later ids are missing too.
      id = R.id.a_button;
      AppCompatTextView aButton = ViewBindings.findChildViewById(rootView, id);
      if (aButton == null) {
        break missingId;
      }

      id = R.id.b_button;
      AppCompatTextView bButton = ViewBindings.findChildViewById(rootView, id);
      if (bButton == null) {
        break missingId;
      }

      id = R.id.backspace_button;
      FrameLayout backspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (backspaceButton == null) {
        break missingId;
      }

      id = R.id.c_button;
      AppCompatTextView cButton = ViewBindings.findChildViewById(rootView, id);
      if (cButton == null) {
        break missingId;
      }

      id = R.id.calendar_button;
      AppCompatTextView calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.d_button;
      AppCompatTextView dButton = ViewBindings.findChildViewById(rootView, id);
      if (dButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      AppCompatTextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.e_button;
      AppCompatTextView eButton = ViewBindings.findChildViewById(rootView, id);
      if (eButton == null) {
        break missingId;
      }

      id = R.id.f_button;
      AppCompatTextView fButton = ViewBindings.findChildViewById(rootView, id);
      if (fButton == null) {
        break missingId;
      }

      id = R.id.g_button;
      AppCompatTextView gButton = ViewBindings.findChildViewById(rootView, id);
      if (gButton == null) {
        break missingId;
      }

      id = R.id.h_button;
      AppCompatTextView hButton = ViewBindings.findChildViewById(rootView, id);
      if (hButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      AppCompatTextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.i_button;
      AppCompatTextView iButton = ViewBindings.findChildViewById(rootView, id);
      if (iButton == null) {
        break missingId;
      }

      id = R.id.j_button;
      AppCompatTextView jButton = ViewBindings.findChildViewById(rootView, id);
      if (jButton == null) {
        break missingId;
      }

      id = R.id.k_button;
      AppCompatTextView kButton = ViewBindings.findChildViewById(rootView, id);
      if (kButton == null) {
        break missingId;
      }

      id = R.id.m_button;
      AppCompatTextView mButton = ViewBindings.findChildViewById(rootView, id);
      if (mButton == null) {
        break missingId;
      }

      id = R.id.n_button;
      AppCompatTextView nButton = ViewBindings.findChildViewById(rootView, id);
      if (nButton == null) {
        break missingId;
      }

      id = R.id.o_button;
      AppCompatTextView oButton = ViewBindings.findChildViewById(rootView, id);
      if (oButton == null) {
        break missingId;
      }

      id = R.id.p_button;
      AppCompatTextView pButton = ViewBindings.findChildViewById(rootView, id);
      if (pButton == null) {
        break missingId;
      }

      id = R.id.q_button;
      AppCompatTextView qButton = ViewBindings.findChildViewById(rootView, id);
      if (qButton == null) {
        break missingId;
      }

      id = R.id.row1;
      ConstraintLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      ConstraintLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.s_button;
      AppCompatTextView sButton = ViewBindings.findChildViewById(rootView, id);
      if (sButton == null) {
        break missingId;
      }

      id = R.id.t_button;
      AppCompatTextView tButton = ViewBindings.findChildViewById(rootView, id);
      if (tButton == null) {
        break missingId;
      }

      id = R.id.u_button;
      AppCompatTextView uButton = ViewBindings.findChildViewById(rootView, id);
      if (uButton == null) {
        break missingId;
      }

      id = R.id.v_button;
      AppCompatTextView vButton = ViewBindings.findChildViewById(rootView, id);
      if (vButton == null) {
        break missingId;
      }

      id = R.id.w_button;
      AppCompatTextView wButton = ViewBindings.findChildViewById(rootView, id);
      if (wButton == null) {
        break missingId;
      }

      id = R.id.x_button;
      AppCompatTextView xButton = ViewBindings.findChildViewById(rootView, id);
      if (xButton == null) {
        break missingId;
      }

      id = R.id.y_button;
      AppCompatTextView yButton = ViewBindings.findChildViewById(rootView, id);
      if (yButton == null) {
        break missingId;
      }

      id = R.id.z_button;
      AppCompatTextView zButton = ViewBindings.findChildViewById(rootView, id);
      if (zButton == null) {
        break missingId;
      }

      // Reached only when every local is non-null; arguments follow the constructor's parameter
      // order one for one.
      return new MotusInputViewBinding(rootView, aButton, bButton, backspaceButton, cButton,
          calendarButton, dButton, doneButton, eButton, fButton, gButton, hButton, historyButton,
          iButton, jButton, kButton, mButton, nButton, oButton, pButton, qButton, row1, row2,
          sButton, tButton, uButton, vButton, wButton, xButton, yButton, zButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers need no null check on the result but must
    // supply a layout carrying all thirty ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
