/*
 * Order of calls matters here: onCreate sets the layout, binds the views, builds the member
 * manager and only then wires the sign-in button. A tap sends the trimmed user name and the
 * password to the server. Success stores the member and replaces this screen with MainActivity.
 * Failure re-enables the button and shows the server's message in a dialog. The remaining bound
 * views are laid out but get no listeners here.
 */
package com.normevo.kenwood.newdesign.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normevo.kenwood.R;
import com.normevo.kenwood.coredata.MemberDetails;
import com.normevo.kenwood.customviews.AnyEditTextView;
import com.normevo.kenwood.customviews.AnyTextView;
import com.normevo.kenwood.dao.WebClient;
import com.normevo.kenwood.dao.member.MemberManager;
import com.normevo.kenwood.utils.BasePreferenceHelper;

/**
 * The launcher screen: signs the member in with the club server, keeps the member and opens
 * MainActivity. A refusal is shown and the screen stays. The fields are bound by the checked-in
 * LoginActivityNewDesign_ViewBinding; only Sign In has behaviour.
 */
public class LoginActivityNewDesign extends Activity {
    ImageView imgClubLogo;
    AnyEditTextView edtUserName;
    AnyEditTextView edtFirstName;
    AnyEditTextView edtLastName;
    AnyEditTextView edtEmailAddress;
    AnyEditTextView edtPhoneNo;
    AnyEditTextView edtPassword;
    AnyTextView txtForgotPassword;
    ViewGroup viewLayout;
    Button btnSignIn;
    Button btnSignUp;
    Button btnLink1;
    Button btnLink2;
    Button btnLink3;
    ImageView imgEye;
    ImageView imgBackground;
    ImageView imgSettings;
    ImageView imgInfo;
    RelativeLayout linBackground;
    LinearLayout linGuestLinks;
    LinearLayout linLoginInstructions;

    private Unbinder unbinder;
    private MemberManager memberManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new_design);
        // Binding must follow setContentView so the views exist; the Unbinder is kept so onDestroy
        // can release them.
        unbinder = ButterKnife.bind(this);
        // Built before the listener is set, so it always exists when signIn runs.
        memberManager = new MemberManager(this);
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    private void signIn() {
        // Disabled so a second tap can't start another request while one is pending. It is
        // re-enabled only on failure, because success leaves this screen.
        btnSignIn.setEnabled(false);
        // The user name is trimmed, but the password is sent as typed, so leading or trailing
        // spaces count.
        memberManager.signIn(edtUserName.getText().toString().trim(), edtPassword.getText().toString(),
                new WebClient.Callback<MemberDetails>() {
                    @Override
                    public void onSuccess(MemberDetails member) {
                        // The member is saved before MainActivity starts, so the screens it opens
                        // can read the member from the preferences.
                        new BasePreferenceHelper(LoginActivityNewDesign.this).setMember(member);
                        startActivity(new Intent(LoginActivityNewDesign.this, MainActivity.class));
                        // Finishing removes this screen from the back stack, so Back from
                        // MainActivity does not return to the login screen.
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A refusal that arrives after the activity is destroyed is dropped,
                        // because a dialog can't be shown once its window is gone.
                        if (isDestroyed()) {
                            return;
                        }
                        btnSignIn.setEnabled(true);
                        new AlertDialog.Builder(LoginActivityNewDesign.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                });
    }
}
