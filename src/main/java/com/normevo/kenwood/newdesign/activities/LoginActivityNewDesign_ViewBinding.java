/*
 * Binds the login screen's views to fields of a LoginActivityNewDesign by looking each one up by
 * id, and clears those fields on unbind, using Butter Knife. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content view must already be set. Each lookup
 * goes through Utils.findRequiredViewAsType, which throws an exception naming the field if the
 * view is missing or has the wrong type. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.normevo.kenwood.newdesign.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normevo.kenwood.R;
import com.normevo.kenwood.customviews.AnyEditTextView;
import com.normevo.kenwood.customviews.AnyTextView;

public class LoginActivityNewDesign_ViewBinding implements Unbinder {
  private LoginActivityNewDesign target;

  public LoginActivityNewDesign_ViewBinding(LoginActivityNewDesign target) {
    // Delegates with the decor view, so every id is searched for in the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivityNewDesign_ViewBinding(LoginActivityNewDesign target, View source) {
    this.target = target;

    target.imgClubLogo = Utils.findRequiredViewAsType(source, R.id.imgClubLogo, "field 'imgClubLogo'", ImageView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AnyEditTextView.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", AnyEditTextView.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", AnyEditTextView.class);
    target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtEmailAddress, "field 'edtEmailAddress'", AnyEditTextView.class);
    target.edtPhoneNo = Utils.findRequiredViewAsType(source, R.id.edtPhoneNo, "field 'edtPhoneNo'", AnyEditTextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", AnyEditTextView.class);
    target.txtForgotPassword = Utils.findRequiredViewAsType(source, R.id.txtForgotPassword, "field 'txtForgotPassword'", AnyTextView.class);
    // The field name differs from the id: viewLayout is bound to R.id.linFieldsBox and is typed
    // only as ViewGroup.
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.linFieldsBox, "field 'viewLayout'", ViewGroup.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.imgEye, "field 'imgEye'", ImageView.class);
    // Bound as RelativeLayout, so the view with this id in the layout must be a RelativeLayout or
    // the lookup throws.
    target.linBackground = Utils.findRequiredViewAsType(source, R.id.linBackground, "field 'linBackground'", RelativeLayout.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
    target.btnLink1 = Utils.findRequiredViewAsType(source, R.id.btnLink1, "field 'btnLink1'", Button.class);
    target.btnLink2 = Utils.findRequiredViewAsType(source, R.id.btnLink2, "field 'btnLink2'", Button.class);
    target.btnLink3 = Utils.findRequiredViewAsType(source, R.id.btnLink3, "field 'btnLink3'", Button.class);
    target.linGuestLinks = Utils.findRequiredViewAsType(source, R.id.linGuestLinks, "field 'linGuestLinks'", LinearLayout.class);

    target.linLoginInstructions = Utils.findRequiredViewAsType(source, R.id.linLoginInstructions, "field 'linLoginInstructions'", LinearLayout.class);
    // The layout must contain every id looked up here, because each lookup is required and a
    // missing id fails the whole binding at construction.
    target.imgInfo=Utils.findRequiredViewAsType(source,R.id.imgInfo,"field 'imgInfo'",ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a repeated call hits the null check
    // and throws.
    LoginActivityNewDesign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, all twenty-one of them, so the activity no longer
    // holds references to its views.
    target.imgClubLogo = null;
    target.edtUserName = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtEmailAddress = null;
    target.edtPhoneNo = null;
    target.edtPassword = null;
    target.txtForgotPassword = null;
    target.viewLayout = null;
    target.btnSignIn = null;
    target.btnSignUp = null;
    target.imgEye = null;
    target.linBackground = null;
    target.imgBackground = null;
    target.imgSettings = null;
    target.btnLink1 = null;
    target.btnLink2 = null;
    target.btnLink3 = null;
    target.linGuestLinks = null;
    target.linLoginInstructions = null;
    target.imgInfo = null;
  }
}
